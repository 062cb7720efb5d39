/*
 * Binds the EditText, NoShadowButton and TextView fields of an UploadOrderTextActivity to views
 * under a root view, and nulls them on unbind.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.tw.sylero.R;

public class UploadOrderTextActivity_ViewBinding implements Unbinder {
  private UploadOrderTextActivity target;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be
   * inflated there.
   */
  public UploadOrderTextActivity_ViewBinding(UploadOrderTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadOrderTextActivity_ViewBinding(UploadOrderTextActivity target, View source) {
    this.target = target;

    // Any missing ID or wrong view type throws, naming the field.
    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutBtnNext = Utils.findRequiredViewAsType(source, R.id.layout_btn_next, "field 'mLayoutBtnNext'", NoShadowButton.class);
    target.mLayoutTvScancode = Utils.findRequiredViewAsType(source, R.id.layout_tv_scancode, "field 'mLayoutTvScancode'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadOrderTextActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutEtContent = null;
    target.mLayoutBtnNext = null;
    target.mLayoutTvScancode = null;
  }
}
