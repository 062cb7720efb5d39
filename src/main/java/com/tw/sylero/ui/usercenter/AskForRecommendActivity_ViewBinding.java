/*
 * Connects AskForRecommendActivity's three text fields to views in a layout and wires two
 * clickable views to its askDoctor and sendRequest methods. The clickable views are kept in fields
 * so that unbind can remove their listeners and clear every reference it set.
 */
package com.tw.sylero.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class AskForRecommendActivity_ViewBinding implements Unbinder {
  private AskForRecommendActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View layoutAskForDoctor;

  private View layoutBtnSendRequest;

  @UiThread
  public AskForRecommendActivity_ViewBinding(AskForRecommendActivity target) {
    // With no explicit root view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForRecommendActivity_ViewBinding(final AskForRecommendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing or has the wrong type, so construction
    // succeeds only with a complete layout.
    target.layout_tv_recommend = Utils.findRequiredViewAsType(source, R.id.layout_tv_recommend, "field 'layout_tv_recommend'", TextView.class);
    target.layout_tv_model_content = Utils.findRequiredViewAsType(source, R.id.layout_tv_model_content, "field 'layout_tv_model_content'", TextView.class);
    target.layout_et_word = Utils.findRequiredViewAsType(source, R.id.layout_et_word, "field 'layout_et_word'", EditText.class);
    // The description string names the target method and appears in the failure message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.layout_ask_for_doctor, "method 'askDoctor'");
    layoutAskForDoctor = view;
    // Taps go through DebouncingOnClickListener, which calls askDoctor on the activity from
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askDoctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_send_request, "method 'sendRequest'");
    layoutBtnSendRequest = view;
    // Taps on the send button reach sendRequest the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForRecommendActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_recommend = null;
    target.layout_tv_model_content = null;
    target.layout_et_word = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // back to the activity through their click handlers.
    layoutAskForDoctor.setOnClickListener(null);
    layoutAskForDoctor = null;
    layoutBtnSendRequest.setOnClickListener(null);
    layoutBtnSendRequest = null;
  }
}
