/*
 * Binds the list and empty-data view of InquiryRecordFragment from a root view the caller passes
 * in, and nulls both fields on unbind(). Unlike the activity bindings, it has no constructor that
 * falls back to a window's decor view.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class InquiryRecordFragment_ViewBinding implements Unbinder {
  private InquiryRecordFragment target;

  public InquiryRecordFragment_ViewBinding(InquiryRecordFragment target, View source) {
    this.target = target;

    // Throws if either ID is missing from source or belongs to another view class.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    InquiryRecordFragment target = this.target;
    // A second unbind() on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
