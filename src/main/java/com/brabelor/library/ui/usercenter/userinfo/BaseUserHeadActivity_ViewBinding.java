/*
 * Binds BaseUserHeadActivity's head-image and change-button fields from the layout, using the
 * window's decor view when no root is given. unbind sets those fields back to null.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.brabelor.library.R;

public class BaseUserHeadActivity_ViewBinding implements Unbinder {
  private BaseUserHeadActivity target;

  public BaseUserHeadActivity_ViewBinding(BaseUserHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseUserHeadActivity_ViewBinding(BaseUserHeadActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here at bind time rather than
    // later.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", ImageView.class);
    target.mLayoutBtnChange = Utils.findRequiredViewAsType(source, R.id.layout_btn_change, "field 'mLayoutBtnChange'", NoShadowButton.class);
  }

  @Override
  public void unbind() {
    BaseUserHeadActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutImgHead = null;
    target.mLayoutBtnChange = null;
  }
}
