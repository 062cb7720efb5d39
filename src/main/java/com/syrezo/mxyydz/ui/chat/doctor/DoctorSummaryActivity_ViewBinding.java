/*
 * Binds DoctorSummaryActivity's four annotated view fields to the layout and clears them again.
 * Each lookup must find a view of the stated type, and unbind may be called only once. No click
 * handler is wired here; the activity sets its listeners in code.
 */
package com.syrezo.mxyydz.ui.chat.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSummaryActivity_ViewBinding implements Unbinder {
  private DoctorSummaryActivity target;

  @UiThread
  public DoctorSummaryActivity_ViewBinding(DoctorSummaryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSummaryActivity_ViewBinding(DoctorSummaryActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSummaryActivity target = this.target;
    // A second unbind throws instead of clearing fields on a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;
  }
}
