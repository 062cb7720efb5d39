/*
 * Connects ApplyInterveneActivity's remark and submit fields to views in a layout, and clears them
 * again on unbind.
 */
package com.syrezo.mxyydz.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.MultiEditText;

public class ApplyInterveneActivity_ViewBinding implements Unbinder {
  private ApplyInterveneActivity target;

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target) {
    // With no explicit root view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has the
    // wrong type, so both fields are non-null once construction succeeds.
    target.layout_et_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'layout_et_remark'", MultiEditText.class);
    target.layout_btn_submit = Utils.findRequiredViewAsType(source, R.id.layout_btn_submit, "field 'layout_btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInterveneActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_remark = null;
    target.layout_btn_submit = null;
  }
}
