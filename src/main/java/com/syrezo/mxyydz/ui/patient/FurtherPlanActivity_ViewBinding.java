/*
 * Binds FurtherPlanActivity's list and empty-data fields to views under a root and clears them on
 * unbind. unbind may be called only once.
 */
package com.syrezo.mxyydz.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class FurtherPlanActivity_ViewBinding implements Unbinder {
  private FurtherPlanActivity target;

  @UiThread
  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target) {
    // With no explicit root, the activity window's decor view is searched, so binding has to
    // happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target, View source) {
    this.target = target;

    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FurtherPlanActivity target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
