/*
 * Binds eleven views of the user-info screen to fields on UserInfoActivity by resource id, and
 * clears them again on unbind. The constructor looks up every field at once and fails if any id is
 * missing from the source view. Unbind drops the activity reference, nulls the same fields, and
 * may run only once per binding.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup finds the view under source by id and casts it to the given class. The quoted
    // field name goes into the error raised when the view is missing or has another type.
    target.layout_img_head = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layout_img_head'", PolygonImageView.class);
    target.layout_nick = Utils.findRequiredViewAsType(source, R.id.layout_nick, "field 'layout_nick'", NormalTextImageRightView.class);
    target.layout_sex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layout_sex'", NormalTextImageRightView.class);
    target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
    target.layout_mobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'layout_mobile'", NormalTextImageRightView.class);
    // Looked up without a type check, so any view type with this id is accepted.
    target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    target.layout_wx_login = Utils.findRequiredViewAsType(source, R.id.layout_wx_login, "field 'layout_wx_login'", NormalTextImageRightView.class);
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", RelativeLayout.class);
    target.layout_tv_head_tip = Utils.findRequiredViewAsType(source, R.id.layout_tv_head_tip, "field 'layout_tv_head_tip'", RoundTextView.class);
    target.layout_irv_address = Utils.findRequiredViewAsType(source, R.id.layout_irv_address, "field 'layout_irv_address'", NormalTextImageRightView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so the activity no longer holds them once the layout
    // is gone.
    target.layout_img_head = null;
    target.layout_nick = null;
    target.layout_sex = null;
    target.layout_age = null;
    target.layout_area = null;
    target.layout_mobile = null;
    target.layout_popwindow = null;
    target.layout_wx_login = null;
    target.mLayoutHead = null;
    target.layout_tv_head_tip = null;
    target.layout_irv_address = null;
  }
}
