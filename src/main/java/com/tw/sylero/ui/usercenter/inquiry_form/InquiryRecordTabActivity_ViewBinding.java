/*
 * Binds the tab strip and the pager of the record activity by id. The one-argument constructor
 * uses the window's decor view as the root, and unbind clears both fields once.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.R;

public class InquiryRecordTabActivity_ViewBinding implements Unbinder {
  private InquiryRecordTabActivity target;

  public InquiryRecordTabActivity_ViewBinding(InquiryRecordTabActivity target) {
    // The decor view contains the whole content layout, so ids inside the inflated page layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryRecordTabActivity_ViewBinding(InquiryRecordTabActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    InquiryRecordTabActivity target = this.target;
    // Rejects a second unbind, because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
