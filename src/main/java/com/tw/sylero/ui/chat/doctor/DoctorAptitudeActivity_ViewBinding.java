/*
 * Binds DoctorAptitudeActivity's view fields to the views in its layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id in the source view, checks
 * its type, and writes it straight into the activity's package-visible field. unbind clears the
 * stored target and then sets every bound field back to null, so it can be called only once.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.PhotoGridView;

public class DoctorAptitudeActivity_ViewBinding implements Unbinder {
  private DoctorAptitudeActivity target;

  public DoctorAptitudeActivity_ViewBinding(DoctorAptitudeActivity target) {
    // With no source view given, the lookup root is the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorAptitudeActivity_ViewBinding(DoctorAptitudeActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has the wrong type,
    // and the quoted field name appears in that error.
    target.layout_certified = Utils.findRequiredViewAsType(source, R.id.layout_certified, "field 'layout_certified'", RelativeLayout.class);
    target.layout_truename = Utils.findRequiredViewAsType(source, R.id.layout_truename, "field 'layout_truename'", NormalTextImageRightView.class);
    target.layout_institute = Utils.findRequiredViewAsType(source, R.id.layout_institute, "field 'layout_institute'", NormalTextImageRightView.class);
    target.layout_department = Utils.findRequiredViewAsType(source, R.id.layout_department, "field 'layout_department'", NormalTextImageRightView.class);
    target.layout_professor = Utils.findRequiredViewAsType(source, R.id.layout_professor, "field 'layout_professor'", NormalTextImageRightView.class);
    target.layout_gridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'layout_gridview'", PhotoGridView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_scrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layout_scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DoctorAptitudeActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and any later access to
    // them will fail.
    target.layout_certified = null;
    target.layout_truename = null;
    target.layout_institute = null;
    target.layout_department = null;
    target.layout_professor = null;
    target.layout_gridview = null;
    target.layout_null_data_view = null;
    target.layout_scrollView = null;
  }
}
