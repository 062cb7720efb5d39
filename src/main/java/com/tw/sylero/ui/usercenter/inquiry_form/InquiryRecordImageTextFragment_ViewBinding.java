/*
 * Binds this fragment's list view and empty-data view from its root layout by id. The constructor
 * assigns both fields, and unbind clears them so the fragment no longer holds the views.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class InquiryRecordImageTextFragment_ViewBinding implements Unbinder {
  private InquiryRecordImageTextFragment target;

  public InquiryRecordImageTextFragment_ViewBinding(InquiryRecordImageTextFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    InquiryRecordImageTextFragment target = this.target;
    // Unbinding twice is rejected; the target reference is cleared first so a second call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
