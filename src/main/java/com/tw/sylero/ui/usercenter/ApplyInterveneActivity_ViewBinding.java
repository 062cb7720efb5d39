/*
 * Binds the two views that ApplyInterveneActivity uses, finding them by id under a root view and
 * writing them into its package-visible fields, and clears them again in unbind.
 */
package com.tw.sylero.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.MultiEditText;

public class ApplyInterveneActivity_ViewBinding implements Unbinder {
  private ApplyInterveneActivity target;

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target) {
    // With no source view given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType names the field in its error if the id is missing or the view has
    // another type.
    target.layout_et_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'layout_et_remark'", MultiEditText.class);
    target.layout_btn_submit = Utils.findRequiredViewAsType(source, R.id.layout_btn_submit, "field 'layout_btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInterveneActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_remark = null;
    target.layout_btn_submit = null;
  }
}
