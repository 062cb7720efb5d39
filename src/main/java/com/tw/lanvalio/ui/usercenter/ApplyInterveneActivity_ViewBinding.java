/*
 * Wires the views of `ApplyInterveneActivity` into its fields and clears them again. The
 * one-argument constructor looks the views up from the window's decor view. `unbind` nulls the
 * fields and may run only once.
 */
package com.tw.lanvalio.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.lanvalio.R;
import com.brabelor.library.widgets.MultiEditText;

public class ApplyInterveneActivity_ViewBinding implements Unbinder {
  private ApplyInterveneActivity target;

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails at bind time if the id is missing from the layout or the view
    // has a different type.
    target.layout_et_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'layout_et_remark'", MultiEditText.class);
    target.layout_btn_submit = Utils.findRequiredViewAsType(source, R.id.layout_btn_submit, "field 'layout_btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInterveneActivity target = this.target;
    // A second call throws, because `target` was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_remark = null;
    target.layout_btn_submit = null;
  }
}
