/*
 * Looks up each inquiry-form view in a root view by its resource ID, checks it is the expected
 * widget type and stores it straight into the matching field of an EditInquiryFormActivity, then
 * clears those same fields when unbound. The one-argument constructor uses the activity's window
 * decor view as the root and hands off to the two-argument one, so the activity's layout must
 * already be set before either runs. The activity reference is the binding's only state, and
 * unbind nulls it first, so a second unbind fails instead of clearing twice.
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

import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.NoShadowButton;
import com.tw.sylero.R;

public class EditInquiryFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private EditInquiryFormActivity target;

  /**
   * The decor view contains the content view, so binding from it finds every ID in the activity's
   * layout once that layout has been set.
   */
  public EditInquiryFormActivity_ViewBinding(EditInquiryFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInquiryFormActivity_ViewBinding(EditInquiryFormActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an IllegalStateException that includes the quoted field
    // description if the ID is missing from source or the view has another type. A failure stops
    // construction partway, with the earlier fields already assigned. The fields are written
    // directly, so the activity must keep them non-private and in this package.
    target.mLayoutRbMe1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_me_1, "field 'mLayoutRbMe1'", RadioButton.class);
    target.mLayoutRvMe2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_me_2, "field 'mLayoutRvMe2'", RadioButton.class);
    target.mLayoutRgMe = Utils.findRequiredViewAsType(source, R.id.layout_rg_me, "field 'mLayoutRgMe'", RadioGroup.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutEtName = Utils.findRequiredViewAsType(source, R.id.layout_et_name, "field 'mLayoutEtName'", EditText.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutTvSex = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex, "field 'mLayoutTvSex'", TextView.class);
    target.mLayoutRbSex1 = Utils.findRequiredViewAsType(source, R.id.layout_rb_sex_1, "field 'mLayoutRbSex1'", RadioButton.class);
    target.mLayoutRvSex2 = Utils.findRequiredViewAsType(source, R.id.layout_rv_sex_2, "field 'mLayoutRvSex2'", RadioButton.class);
    target.mLayoutRgSex = Utils.findRequiredViewAsType(source, R.id.layout_rg_sex, "field 'mLayoutRgSex'", RadioGroup.class);
    target.mLayoutTvAge = Utils.findRequiredViewAsType(source, R.id.layout_tv_age, "field 'mLayoutTvAge'", TextView.class);
    target.mLayoutTvAgeValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_age_value, "field 'mLayoutTvAgeValue'", TextView.class);
    target.mLayoutRbMarryYes = Utils.findRequiredViewAsType(source, R.id.layout_rb_marry_yes, "field 'mLayoutRbMarryYes'", RadioButton.class);
    target.mLayoutRvMarryNo = Utils.findRequiredViewAsType(source, R.id.layout_rv_marry_no, "field 'mLayoutRvMarryNo'", RadioButton.class);
    target.mLayoutRgMarry = Utils.findRequiredViewAsType(source, R.id.layout_rg_marry, "field 'mLayoutRgMarry'", RadioGroup.class);
    target.mLayoutTvAddressTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_address_tooltip, "field 'mLayoutTvAddressTooltip'", TextView.class);
    target.mLayoutTvAddress = Utils.findRequiredViewAsType(source, R.id.layout_tv_address, "field 'mLayoutTvAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mLayoutTvAllergicTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic_tooltip, "field 'mLayoutTvAllergicTooltip'", TextView.class);
    target.mLayoutTvAllergic = Utils.findRequiredViewAsType(source, R.id.layout_tv_allergic, "field 'mLayoutTvAllergic'", TextView.class);
    target.mLayoutAllergic = Utils.findRequiredViewAsType(source, R.id.layout_allergic, "field 'mLayoutAllergic'", RelativeLayout.class);
    target.mLayoutTvMsgTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg_tooltip, "field 'mLayoutTvMsgTooltip'", TextView.class);
    target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
    target.mLayoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'mLayoutMsg'", RelativeLayout.class);
    // MyGridView and NoShadowButton are custom widgets. The layout must declare these classes, or
    // subclasses of them, at these IDs for the type check to pass.
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutBtnSend = Utils.findRequiredViewAsType(source, R.id.layout_btn_send, "field 'mLayoutBtnSend'", NoShadowButton.class);
    target.mLayoutImgAge = Utils.findRequiredViewAsType(source, R.id.layout_img_age, "field 'mLayoutImgAge'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    EditInquiryFormActivity target = this.target;
    // A second call, made after the reference was cleared, throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds the view tree. This list must
    // mirror the constructor's assignments, or any field left out keeps its view.
    target.mLayoutRbMe1 = null;
    target.mLayoutRvMe2 = null;
    target.mLayoutRgMe = null;
    target.mLayoutTvName = null;
    target.mLayoutEtName = null;
    target.mLayoutImgClose = null;
    target.mLayoutTvSex = null;
    target.mLayoutRbSex1 = null;
    target.mLayoutRvSex2 = null;
    target.mLayoutRgSex = null;
    target.mLayoutTvAge = null;
    target.mLayoutTvAgeValue = null;
    target.mLayoutRbMarryYes = null;
    target.mLayoutRvMarryNo = null;
    target.mLayoutRgMarry = null;
    target.mLayoutTvAddressTooltip = null;
    target.mLayoutTvAddress = null;
    target.mLayoutAddress = null;
    target.mLayoutTvAllergicTooltip = null;
    target.mLayoutTvAllergic = null;
    target.mLayoutAllergic = null;
    target.mLayoutTvMsgTooltip = null;
    target.mLayoutTvMsg = null;
    target.mLayoutMsg = null;
    target.mLayoutGridView = null;
    target.mLayoutScrollView = null;
    target.mLayoutBtnSend = null;
    target.mLayoutImgAge = null;
  }
}
