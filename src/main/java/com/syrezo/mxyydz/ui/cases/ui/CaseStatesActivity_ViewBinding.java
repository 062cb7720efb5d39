/*
 * Binds CaseStatesActivity's three annotated view fields from a source view and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the source. Each
 * lookup is required, so a missing ID or a view of the wrong type throws during binding instead of
 * leaving a null field.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity_ViewBinding implements Unbinder {
  private CaseStatesActivity target;

  @UiThread
  public CaseStatesActivity_ViewBinding(CaseStatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseStatesActivity_ViewBinding(CaseStatesActivity target, View source) {
    this.target = target;

    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    target.layout_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'layout_tooltip'", RelativeLayout.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStatesActivity target = this.target;
    // unbind can run only once. The stored target is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNullDataView = null;
    target.layout_tooltip = null;
    target.layout_listview = null;
  }
}
