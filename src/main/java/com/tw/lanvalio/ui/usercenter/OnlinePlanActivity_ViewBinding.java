/*
 * Looks up the pull-to-refresh list, the null-data view and the tooltip TextView of an
 * OnlinePlanActivity and assigns them to its fields, then nulls them in unbind. The one-argument
 * constructor searches the activity's decor view, and the other searches a given root.
 */
package com.tw.lanvalio.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * describe：在线时间安排
 */

public class OnlinePlanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  private OnlinePlanActivity target;

  @UiThread
  public OnlinePlanActivity_ViewBinding(OnlinePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePlanActivity_ViewBinding(OnlinePlanActivity target, View source) {
    this.target = target;

    // These ids must exist in the layout that initPageLayoutID returns, because
    // findRequiredViewAsType is the required-view lookup.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePlanActivity target = this.target;
    // Each binding can be released only once, and a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutTvTooltip = null;
  }
}
