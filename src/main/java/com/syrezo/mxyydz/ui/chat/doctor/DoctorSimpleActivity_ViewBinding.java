/*
 * Connects DoctorSimpleActivity's annotated view fields and its add-doctor click handler to views
 * in the layout, and undoes this on unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one takes any root view. Each lookup requires the view to exist and
 * be of the stated type. unbind clears the fields and the listener and may be called only once.
 */
package com.syrezo.mxyydz.ui.chat.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSimpleActivity_ViewBinding implements Unbinder {
  private DoctorSimpleActivity target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View addDoctorView;

  @UiThread
  public DoctorSimpleActivity_ViewBinding(DoctorSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSimpleActivity_ViewBinding(final DoctorSimpleActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    View view;
    // The add-doctor view is not stored on the activity; only its click is wired. A debouncing
    // listener drops rapid repeat taps before calling addDoctor.
    view = Utils.findRequiredView(source, R.id.layout_add_doctor, "method 'addDoctor'");
    addDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDoctor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSimpleActivity target = this.target;
    // A second unbind fails fast instead of clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    addDoctorView.setOnClickListener(null);
    addDoctorView = null;
  }
}
