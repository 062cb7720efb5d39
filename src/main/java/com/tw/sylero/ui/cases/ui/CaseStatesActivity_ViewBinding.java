/*
 * Connects CaseStatesActivity's three view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup requires the view to
 * exist with the expected type, and unbind nulls the fields so the activity no longer holds the
 * views.
 */
package com.tw.sylero.ui.cases.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity_ViewBinding implements Unbinder {
  private CaseStatesActivity target;

  public CaseStatesActivity_ViewBinding(CaseStatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseStatesActivity_ViewBinding(CaseStatesActivity target, View source) {
    this.target = target;

    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    target.layout_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'layout_tooltip'", RelativeLayout.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  public void unbind() {
    CaseStatesActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNullDataView = null;
    target.layout_tooltip = null;
    target.layout_listview = null;
  }
}
