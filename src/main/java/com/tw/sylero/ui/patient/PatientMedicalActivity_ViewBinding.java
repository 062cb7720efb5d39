/*
 * Attaches the tab strip and pager of the prescription record layout to PatientMedicalActivity's
 * fields by id, and nulls them again on unbind.
 */
package com.tw.sylero.ui.patient;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.R;

public class PatientMedicalActivity_ViewBinding implements Unbinder {
  private PatientMedicalActivity target;

  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PatientMedicalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, and the target reference is
    // dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
