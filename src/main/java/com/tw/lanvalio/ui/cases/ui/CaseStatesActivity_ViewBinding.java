/*
 * Binds the three views of CaseStatesActivity onto its fields from an inflated layout and clears
 * them again on unbind. The constructor must run on the UI thread after the layout is set, and
 * unbind may run only once.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity_ViewBinding implements Unbinder {
  private CaseStatesActivity target;

  @UiThread
  public CaseStatesActivity_ViewBinding(CaseStatesActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseStatesActivity_ViewBinding(CaseStatesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    target.layout_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'layout_tooltip'", RelativeLayout.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNullDataView = null;
    target.layout_tooltip = null;
    target.layout_listview = null;
  }
}
