/*
 * Connects ApplyFriendActivity's eight annotated view fields and its two click handlers to views
 * found in a source view, and undoes both on unbind. The one-argument constructor binds against
 * the activity window's decor view. Each lookup is required, so a missing ID or a wrong view type
 * throws during binding. The ignore and agree views are kept in fields so unbind can detach their
 * listeners. Their clicks go through DebouncingOnClickListener before calling clickIgore or
 * clickAgree.
 */
package com.syrezo.mxyydz.ui.chat.auth;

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
import com.syrezo.mxyydz.R;

public class ApplyFriendActivity_ViewBinding implements Unbinder {
  private ApplyFriendActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View clickIgoreView;
  private View clickAgreeView;

  @UiThread
  public ApplyFriendActivity_ViewBinding(ApplyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFriendActivity_ViewBinding(final ApplyFriendActivity target, View source) {
    this.target = target;

    View view;
    target.layout_img_head = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layout_img_head'", PolygonImageView.class);
    target.layout_img_type = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'layout_img_type'", TextView.class);
    target.layout_tv_nickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'layout_tv_nickname'", TextView.class);
    target.layout_tv_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'layout_tv_userinfo'", TextView.class);
    // The layout ID and the bound type are those of a text view, even though the field name
    // suggests an edit text.
    target.layout_et_valid_message = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_message, "field 'layout_et_valid_message'", TextView.class);
    target.layout_et_valid_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'layout_et_valid_remark'", EditText.class);
    target.layout_tv_source_content = Utils.findRequiredViewAsType(source, R.id.layout_tv_source_content, "field 'layout_tv_source_content'", TextView.class);
    target.layout_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layout_userinfo'", RelativeLayout.class);
    // The local view variable is reused for both click targets. Each view is stored in its field
    // before the next lookup overwrites the variable.
    view = Utils.findRequiredView(source, R.id.layout_igore, "method 'clickIgore'");
    clickIgoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIgore();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agree, "method 'clickAgree'");
    clickAgreeView = view;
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
    // Clearing the target first makes a second unbind throw instead of nulling the fields again.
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

    // Removing the listeners stops these views from calling back into the activity after unbind.
    clickIgoreView.setOnClickListener(null);
    clickIgoreView = null;
    clickAgreeView.setOnClickListener(null);
    clickAgreeView = null;
  }
}
