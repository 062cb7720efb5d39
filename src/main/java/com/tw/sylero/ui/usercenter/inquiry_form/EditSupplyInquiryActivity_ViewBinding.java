/*
 * Binds twelve views from the layout into fields of EditSupplyInquiryActivity and clears them
 * again. The constructor finds each view by its layout ID under a source view and casts it to the
 * field's type. unbind() then nulls every one of those fields and may run only once per binding.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.tw.sylero.R;

public class EditSupplyInquiryActivity_ViewBinding implements Unbinder {
  private EditSupplyInquiryActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * lookups find nothing and fail.
   */
  public EditSupplyInquiryActivity_ViewBinding(EditSupplyInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is absent under source or the view is not of the requested class.
   * The quoted field text only names the field in that error, so a layout lacking any of these
   * twelve IDs fails here rather than leaving a null field.
   */
  public EditSupplyInquiryActivity_ViewBinding(EditSupplyInquiryActivity target, View source) {
    this.target = target;

    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'mLayoutEtName'", EditText.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutTvSex = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex, "field 'mLayoutTvSex'", TextView.class);
    target.mLayoutRbSex1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_sex_1, "field 'mLayoutRbSex1'", RadioButton.class);
    target.mLayoutRvSex2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_sex_2, "field 'mLayoutRvSex2'", RadioButton.class);
    target.mLayoutRgSex = Utils.findRequiredViewAsType(source, R.id.layout_rg_sex, "field 'mLayoutRgSex'", RadioGroup.class);
    target.mLayoutTvAge = Utils.findRequiredViewAsType(source, R.id.layout_tv_age, "field 'mLayoutTvAge'", TextView.class);
    target.mLayoutTvAgeValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_value, "field 'mLayoutTvAgeValue'", TextView.class);
    target.mLayoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'mLayoutAge'", RelativeLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutBtnSend = Utils.findRequiredViewAsType(source, R.id.layout_btn_send, "field 'mLayoutBtnSend'", NoShadowButton.class);
  }

  @Override
  public void unbind() {
    EditSupplyInquiryActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer holds the
    // activity once unbind() returns.
    this.target = null;

    target.mLayoutTvName = null;
    target.mLayoutEtName = null;
    target.mLayoutImgClose = null;
    target.mLayoutTvSex = null;
    target.mLayoutRbSex1 = null;
    target.mLayoutRvSex2 = null;
    target.mLayoutRgSex = null;
    target.mLayoutTvAge = null;
    target.mLayoutTvAgeValue = null;
    target.mLayoutAge = null;
    target.mLayoutScrollView = null;
    target.mLayoutBtnSend = null;
  }
}
