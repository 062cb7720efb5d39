/*
 * Binds DoctorSimpleActivity's five view fields to views found by ID, by default under the
 * activity window's decor view, and clears them again in unbind. Each lookup is required, so a
 * missing view or one of the wrong type fails with an exception instead of leaving a null field.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSimpleActivity_ViewBinding implements Unbinder {
  private DoctorSimpleActivity target;

  public DoctorSimpleActivity_ViewBinding(DoctorSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorSimpleActivity_ViewBinding(DoctorSimpleActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    target.mLayoutAddDoctor = Utils.findRequiredViewAsType(source, R.id.layout_add_doctor, "field 'mLayoutAddDoctor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DoctorSimpleActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;
    target.mLayoutAddDoctor = null;
  }
}
