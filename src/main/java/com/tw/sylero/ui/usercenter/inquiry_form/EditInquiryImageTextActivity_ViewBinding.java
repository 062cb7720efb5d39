/*
 * Binds the five views of the image-text edit screen from a root view into
 * EditInquiryImageTextActivity's fields and clears them again on unbind. The one-argument
 * constructor uses the window decor view as that root, so the layout must be set first. unbind
 * throws if it is called after the target has already been cleared.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class EditInquiryImageTextActivity_ViewBinding implements Unbinder {
  private EditInquiryImageTextActivity target;

  public EditInquiryImageTextActivity_ViewBinding(EditInquiryImageTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInquiryImageTextActivity_ViewBinding(EditInquiryImageTextActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the ID is missing or
    // the view has another type, so the layout must contain all five views.
    target.mLayoutIrvTime = Utils.findRequiredViewAsType(source, R.id.layout_irv_time, "field 'mLayoutIrvTime'", NormalTextImageRightView.class);
    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutImgInquiry = Utils.findRequiredViewAsType(source, R.id.layout_img_inquiry, "field 'mLayoutImgInquiry'", ImageView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutBtnDelete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'mLayoutBtnDelete'", NoShadowButton.class);
  }

  @Override
  public void unbind() {
    EditInquiryImageTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments so no view stays referenced after unbinding.
    target.mLayoutIrvTime = null;
    target.mLayoutEtContent = null;
    target.mLayoutImgInquiry = null;
    target.mLayoutScrollView = null;
    target.mLayoutBtnDelete = null;
  }
}
