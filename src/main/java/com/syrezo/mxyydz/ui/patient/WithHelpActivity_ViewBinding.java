/*
 * Connects WithHelpActivity's tooltip text, pull-to-refresh list and empty-data view to the views
 * with the matching IDs, and nulls them again on unbind. A missing view or a wrong type makes
 * binding fail at once instead of leaving a field null.
 */
package com.syrezo.mxyydz.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class WithHelpActivity_ViewBinding implements Unbinder {
  private WithHelpActivity target;

  @UiThread
  public WithHelpActivity_ViewBinding(WithHelpActivity target) {
    // Searches the activity's decor view, so all three IDs must be inside its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithHelpActivity_ViewBinding(WithHelpActivity target, View source) {
    this.target = target;

    target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithHelpActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTvTooltip = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
