/*
 * Binds the nine MobileRegFragment view fields by id from a given root view and clears them on
 * unbind. Utils.findRequiredViewAsType throws if an id is missing or its view has the wrong type,
 * and it names the quoted field in the message. unbind clears its own target link first, so a
 * second call throws IllegalStateException.
 */
package com.brabelor.library.ui.usercenter.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class MobileRegFragment_ViewBinding implements Unbinder {
  private MobileRegFragment target;

  /**
   * source must be the fragment's inflated root. Lookups run in order, so if one throws, the
   * fields bound before it stay set.
   */
  public MobileRegFragment_ViewBinding(MobileRegFragment target, View source) {
    this.target = target;

    target.layout_et_mobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'layout_et_mobile'", EditText.class);
    target.layout_et_validcode = Utils.findRequiredViewAsType(source, R.id.layout_et_validcode, "field 'layout_et_validcode'", EditText.class);
    target.layout_et_pwd = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd, "field 'layout_et_pwd'", EditText.class);
    target.layout_et_again_pwd = Utils.findRequiredViewAsType(source, R.id.layout_et_again_pwd, "field 'layout_et_again_pwd'", EditText.class);
    target.layout_get_validcode = Utils.findRequiredViewAsType(source, R.id.layout_get_validcode, "field 'layout_get_validcode'", RelativeLayout.class);
    target.layout_tv_valid_second = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_second, "field 'layout_tv_valid_second'", TextView.class);
    target.layout_checkbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layout_checkbox'", CheckBox.class);
    target.layout_tv_chk_value = Utils.findRequiredViewAsType(source, R.id.layout_tv_chk_value, "field 'layout_tv_chk_value'", TextView.class);
    target.layout_next_step = Utils.findRequiredViewAsType(source, R.id.layout_next_step, "field 'layout_next_step'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MobileRegFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the fragment drop its views once its view is destroyed, while the
    // fragment itself lives on.
    this.target = null;

    target.layout_et_mobile = null;
    target.layout_et_validcode = null;
    target.layout_et_pwd = null;
    target.layout_et_again_pwd = null;
    target.layout_get_validcode = null;
    target.layout_tv_valid_second = null;
    target.layout_checkbox = null;
    target.layout_tv_chk_value = null;
    target.layout_next_step = null;
  }
}
