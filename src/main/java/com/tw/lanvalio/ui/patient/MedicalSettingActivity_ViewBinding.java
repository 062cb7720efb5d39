/*
 * Links the single switch field of MedicalSettingActivity to its view by id, and clears it on
 * unbind. The one-argument constructor searches from the window's decor view. unbind nulls the
 * target first, so calling it twice throws IllegalStateException.
 */
package com.tw.lanvalio.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.switchbutton.SwitchButton;
import com.tw.lanvalio.R;

public class MedicalSettingActivity_ViewBinding implements Unbinder {
  private MedicalSettingActivity target;

  @UiThread
  public MedicalSettingActivity_ViewBinding(MedicalSettingActivity target) {
    // Needs the content view to be set already, or the lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalSettingActivity_ViewBinding(MedicalSettingActivity target, View source) {
    this.target = target;

    target.layout_switch_button = Utils.findRequiredViewAsType(source, R.id.layout_switch_button, "field 'layout_switch_button'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a repeat call fails the check above.
    this.target = null;

    target.layout_switch_button = null;
  }
}
