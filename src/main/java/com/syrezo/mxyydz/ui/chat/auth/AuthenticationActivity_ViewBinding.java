/*
 * Connects AuthenticationActivity to its layout. The constructor finds each required view by id
 * inside a root view, stores it in the matching field of the activity, and gives the send button a
 * click listener that calls clickSendRequest. unbind reverses this: it nulls the fields, removes
 * the listener and drops the target. It throws if called a second time.
 */
package com.syrezo.mxyydz.ui.chat.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.polygon_imageview.PolygonImageView;
import com.syrezo.mxyydz.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Holds on to the send button so unbind can remove its listener later.
   */
  private View view7f0902f3;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.layout_img_head = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layout_img_head'", PolygonImageView.class);
    target.layout_img_type = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'layout_img_type'", TextView.class);
    target.layout_tv_nickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'layout_tv_nickname'", TextView.class);
    target.layout_tv_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'layout_tv_userinfo'", TextView.class);
    target.layout_et_valid_message = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_message, "field 'layout_et_valid_message'", EditText.class);
    target.layout_et_valid_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'layout_et_valid_remark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_send_request, "method 'clickSendRequest'");
    view7f0902f3 = view;
    // ButterKnife's debouncing listener lets through only the first of several rapid clicks, so
    // clickSendRequest is not fired repeatedly by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_img_head = null;
    target.layout_img_type = null;
    target.layout_tv_nickname = null;
    target.layout_tv_userinfo = null;
    target.layout_et_valid_message = null;
    target.layout_et_valid_remark = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}
