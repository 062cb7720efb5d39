/*
 * Copies the user info screen's views out of a view tree into the activity's fields when
 * constructed, and sets those fields back to null when unbind is called. Construction binds and
 * unbind releases, and a second unbind throws.
 */
package com.syrezo.mxyydz.ui.usercenter.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.syrezo.mxyydz.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the tree or the view has a different type,
    // and the quoted field name goes into that error message. Binding therefore fails as soon as
    // the layout lacks any listed view.
    target.layout_img_head = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layout_img_head'", PolygonImageView.class);
    target.layout_nick = Utils.findRequiredViewAsType(source, R.id.layout_nick, "field 'layout_nick'", NormalTextImageRightView.class);
    target.layout_sex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layout_sex'", NormalTextImageRightView.class);
    target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
    target.layout_mobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'layout_mobile'", NormalTextImageRightView.class);
    // The popup layout is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    target.layout_wx_login = Utils.findRequiredViewAsType(source, R.id.layout_wx_login, "field 'layout_wx_login'", NormalTextImageRightView.class);
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", RelativeLayout.class);
    target.layout_normal_address = Utils.findRequiredViewAsType(source, R.id.layout_normal_address, "field 'layout_normal_address'", RelativeLayout.class);
    target.layout_tv_normal_address_value = Utils.findRequiredViewAsType(source, R.id.layout_tv_normal_address_value, "field 'layout_tv_normal_address_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target reference is cleared right after this check, so a second unbind reaches this
    // throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not use them and its views can be
    // released.
    target.layout_img_head = null;
    target.layout_nick = null;
    target.layout_sex = null;
    target.layout_age = null;
    target.layout_area = null;
    target.layout_mobile = null;
    target.layout_popwindow = null;
    target.layout_wx_login = null;
    target.mLayoutHead = null;
    target.layout_normal_address = null;
    target.layout_tv_normal_address_value = null;
  }
}
