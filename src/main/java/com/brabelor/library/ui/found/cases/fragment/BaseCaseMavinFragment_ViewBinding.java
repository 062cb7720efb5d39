/*
 * Connects the empty-data view and pull-to-refresh list of the mavin list fragment to its fields.
 * Both are required, so a layout lacking either id fails when binding. Unbind nulls them and
 * forbids a second unbind.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseCaseMavinFragment_ViewBinding implements Unbinder {
  private BaseCaseMavinFragment target;

  public BaseCaseMavinFragment_ViewBinding(BaseCaseMavinFragment target, View source) {
    this.target = target;

    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    BaseCaseMavinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so this binding holds no fragment
    // reference afterward.
    this.target = null;

    target.layout_null_data_view = null;
    target.layout_listview = null;
  }
}
