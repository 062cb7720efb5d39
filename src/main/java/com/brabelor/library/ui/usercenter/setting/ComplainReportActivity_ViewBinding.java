/*
 * Binds ComplainReportActivity's remark editor and submit button by id and clears them on unbind.
 * The one-argument constructor takes the window's decor view as root, so the content view must
 * already be set. Each lookup throws if its id is absent or the view has another type.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.MultiEditText;

public class ComplainReportActivity_ViewBinding implements Unbinder {
  private ComplainReportActivity target;

  public ComplainReportActivity_ViewBinding(ComplainReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainReportActivity_ViewBinding(ComplainReportActivity target, View source) {
    this.target = target;

    target.layout_et_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'layout_et_remark'", MultiEditText.class);
    target.layout_btn_submit = Utils.findRequiredViewAsType(source, R.id.layout_btn_submit, "field 'layout_btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ComplainReportActivity target = this.target;
    // Clearing the target link first makes a repeated unbind throw IllegalStateException instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_remark = null;
    target.layout_btn_submit = null;
  }
}
