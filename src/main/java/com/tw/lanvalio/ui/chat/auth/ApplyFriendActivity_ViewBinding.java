/*
 * Binds ApplyFriendActivity's annotated views into its fields and wires the ignore and agree
 * buttons to clickIgore and clickAgree. unbind reverses all of it and may run only once.
 */
package com.tw.lanvalio.ui.chat.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;

public class ApplyFriendActivity_ViewBinding implements Unbinder {
  private ApplyFriendActivity target;

  /**
   * Buttons kept here so unbind can detach their listeners; the activity has no fields for them.
   */
  private View igoreView;
  private View agreeView;

  @UiThread
  public ApplyFriendActivity_ViewBinding(ApplyFriendActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFriendActivity_ViewBinding(final ApplyFriendActivity target, View source) {
    this.target = target;

    target.layout_img_head = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layout_img_head'", PolygonImageView.class);
    target.layout_img_type = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'layout_img_type'", TextView.class);
    target.layout_tv_nickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'layout_tv_nickname'", TextView.class);
    target.layout_tv_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'layout_tv_userinfo'", TextView.class);
    // The message field is bound to the layout_tv_valid_message id as a TextView, so the field
    // name and the id differ.
    target.layout_et_valid_message = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_message, "field 'layout_et_valid_message'", TextView.class);
    target.layout_et_valid_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'layout_et_valid_remark'", EditText.class);
    target.layout_tv_source_content = Utils.findRequiredViewAsType(source, R.id.layout_tv_source_content, "field 'layout_tv_source_content'", TextView.class);
    target.layout_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layout_userinfo'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_igore, "method 'clickIgore'");
    igoreView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIgore();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agree, "method 'clickAgree'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFriendActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_img_head = null;
    target.layout_img_type = null;
    target.layout_tv_nickname = null;
    target.layout_tv_userinfo = null;
    target.layout_et_valid_message = null;
    target.layout_et_valid_remark = null;
    target.layout_tv_source_content = null;
    target.layout_userinfo = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the buttons no
    // longer reference it.
    igoreView.setOnClickListener(null);
    igoreView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
