/*
 * Butter Knife view binding for MedicalSettingActivity. It looks up the switch by id in the given
 * view, by default the window's decor view, assigns it to the activity field and clears the field
 * again on unbind.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.switchbutton.SwitchButton;
import com.tw.sylero.R;

public class MedicalSettingActivity_ViewBinding implements Unbinder {
  private MedicalSettingActivity target;

  public MedicalSettingActivity_ViewBinding(MedicalSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalSettingActivity_ViewBinding(MedicalSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a SwitchButton.
    target.layout_switch_button = Utils.findRequiredViewAsType(source, R.id.layout_switch_button, "field 'layout_switch_button'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    MedicalSettingActivity target = this.target;
    // target is nulled after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_switch_button = null;
  }
}
