/*
 * Wires DoctorSimpleActivity's annotated view fields and its add-doctor click handler to views
 * found under a root view, and clears them again on unbind.
 */
package com.tw.lanvalio.ui.chat.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSimpleActivity_ViewBinding implements Unbinder {
  private DoctorSimpleActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View layoutAddDoctorView;

  @UiThread
  public DoctorSimpleActivity_ViewBinding(DoctorSimpleActivity target) {
    // Searches from the activity window's decor view, so the activity's content must already be
    // set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSimpleActivity_ViewBinding(final DoctorSimpleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_doctor, "method 'addDoctor'");
    layoutAddDoctorView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls addDoctor only
    // once.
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
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    layoutAddDoctorView.setOnClickListener(null);
    layoutAddDoctorView = null;
  }
}
