/*
 * Binds DoctorSummaryActivity's four view fields to views found by ID, by default under the
 * window's decor view, and nulls them in unbind. A missing view or a view of the wrong type makes
 * the required lookup throw.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSummaryActivity_ViewBinding implements Unbinder {
  private DoctorSummaryActivity target;

  public DoctorSummaryActivity_ViewBinding(DoctorSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorSummaryActivity_ViewBinding(DoctorSummaryActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoctorSummaryActivity target = this.target;
    // Nulling target before the fields makes any later unbind call throw rather than clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;
  }
}
