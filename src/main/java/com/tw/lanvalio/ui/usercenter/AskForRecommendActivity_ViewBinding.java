/*
 * Binds the three text views of `AskForRecommendActivity` and attaches click handlers that call
 * `askDoctor` and `sendRequest`. The two clickable views are kept in fields so that `unbind` can
 * detach their listeners as well as clear the fields. Calling `unbind` twice throws.
 */
package com.tw.lanvalio.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tw.lanvalio.R;

public class AskForRecommendActivity_ViewBinding implements Unbinder {
  private AskForRecommendActivity target;

  /**
   * Kept only so that `unbind` can remove the listener from this view.
   */
  private View view2131296692;

  private View view2131296725;

  @UiThread
  public AskForRecommendActivity_ViewBinding(AskForRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForRecommendActivity_ViewBinding(final AskForRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tv_recommend = Utils.findRequiredViewAsType(source, R.id.layout_tv_recommend, "field 'layout_tv_recommend'", TextView.class);
    target.layout_tv_model_content = Utils.findRequiredViewAsType(source, R.id.layout_tv_model_content, "field 'layout_tv_model_content'", TextView.class);
    target.layout_et_word = Utils.findRequiredViewAsType(source, R.id.layout_et_word, "field 'layout_et_word'", EditText.class);
    // Fails at bind time if the layout lacks this id. The description string names the method, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.layout_ask_for_doctor, "method 'askDoctor'");
    view2131296692 = view;
    // `DebouncingOnClickListener` drops taps that arrive too close after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askDoctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_send_request, "method 'sendRequest'");
    view2131296725 = view;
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
    // Clearing `target` first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_recommend = null;
    target.layout_tv_model_content = null;
    target.layout_et_word = null;

    // Removes the listeners so the views no longer hold references to the activity through the
    // anonymous classes.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
