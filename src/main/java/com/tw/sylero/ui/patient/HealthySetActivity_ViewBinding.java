/*
 * Binds HealthySetActivity's two setting rows by id, searching the window decor view unless
 * another source view is given, and clears them again in unbind.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class HealthySetActivity_ViewBinding implements Unbinder {
  private HealthySetActivity target;

  public HealthySetActivity_ViewBinding(HealthySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthySetActivity_ViewBinding(HealthySetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not a NormalTextImageRightView.
    target.mLayoutDrugSetting = Utils.findRequiredViewAsType(source, R.id.layout_drug_setting, "field 'mLayoutDrugSetting'", NormalTextImageRightView.class);
    target.mLayoutDrugAllergic = Utils.findRequiredViewAsType(source, R.id.layout_drug_allergic, "field 'mLayoutDrugAllergic'", NormalTextImageRightView.class);
  }

  @Override
  public void unbind() {
    HealthySetActivity target = this.target;
    // unbind may run only once per binding; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDrugSetting = null;
    target.mLayoutDrugAllergic = null;
  }
}
