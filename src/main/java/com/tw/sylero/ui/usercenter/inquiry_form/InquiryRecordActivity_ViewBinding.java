/*
 * Binds the pull-to-refresh list and the empty-data view of InquiryRecordActivity to its two
 * package-visible fields, and nulls them again on unbind().
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class InquiryRecordActivity_ViewBinding implements Unbinder {
  private InquiryRecordActivity target;

  /**
   * Looks the views up under the window's decor view, so the activity's layout must already be
   * set.
   */
  public InquiryRecordActivity_ViewBinding(InquiryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryRecordActivity_ViewBinding(InquiryRecordActivity target, View source) {
    this.target = target;

    // If either ID is missing from the layout, or belongs to another view class, the lookup
    // throws.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    InquiryRecordActivity target = this.target;
    // Calling unbind() twice on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
