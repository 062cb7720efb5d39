/*
 * Assigns DiagnoseRecordFragment's null-data view and pull-refresh list from the fragment's root
 * view, and clears both in unbind.
 */
package com.syrezo.mxyydz.ui.usercenter.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class DiagnoseRecordFragment_ViewBinding implements Unbinder {
  private DiagnoseRecordFragment target;

  @UiThread
  public DiagnoseRecordFragment_ViewBinding(DiagnoseRecordFragment target, View source) {
    this.target = target;

    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseRecordFragment target = this.target;
    // target is set to null just below, so a second unbind reaches this throw instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_null_data_view = null;
    target.layout_listview = null;
  }
}
