/*
 * Binds the views of SufferInfoActivity for ButterKnife. The constructor looks up each @BindView
 * target in the source view by resource ID, checks its type and stores it in the activity's field.
 * unbind clears those fields again.
 */
package com.tw.sylero.ui.chat.suffer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.UserTopView;

public class SufferInfoActivity_ViewBinding implements Unbinder {
  private SufferInfoActivity target;

  public SufferInfoActivity_ViewBinding(SufferInfoActivity target) {
    // With no source given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SufferInfoActivity_ViewBinding(SufferInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and it names
    // the field in the message.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", NormalTextImageRightView.class);
    // The menu field is a plain View, so no type is checked for it.
    target.layout_img_menu = Utils.findRequiredView(source, R.id.layout_img_menu, "field 'layout_img_menu'");
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    target.mLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layout_send_message, "field 'mLayoutSendMessage'", NoShadowButton.class);
  }

  @Override
  public void unbind() {
    SufferInfoActivity target = this.target;
    // A second unbind throws. target is cleared first, so only the first call nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_age = null;
    target.layout_area = null;
    target.layout_remark = null;
    target.layout_img_menu = null;
    target.layout_img_back = null;
    target.mLayoutSendMessage = null;
  }
}
