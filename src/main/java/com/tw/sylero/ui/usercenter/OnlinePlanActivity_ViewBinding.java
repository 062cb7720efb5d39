/*
 * Connects three fields of OnlinePlanActivity (the pull-to-refresh list, the empty-data view and
 * the tooltip text) to their layout views, and releases them on unbind.
 */
package com.tw.sylero.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class OnlinePlanActivity_ViewBinding implements Unbinder {
  private OnlinePlanActivity target;

  @UiThread
  public OnlinePlanActivity_ViewBinding(OnlinePlanActivity target) {
    // Searches from the window's decor view, so the layout must be in place before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePlanActivity_ViewBinding(OnlinePlanActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, and the quoted field name
    // appears in the error.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePlanActivity target = this.target;
    // Bindings clear only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutTvTooltip = null;
  }
}
