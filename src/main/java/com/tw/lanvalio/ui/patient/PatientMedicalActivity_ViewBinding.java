/*
 * Assigns the five view fields this activity uses from views found by ID in the given root view or
 * the window's decor view, and unbind sets them back to null. Each lookup throws if the ID is
 * missing or the view has a different type, so the layout in use must provide all five. The two
 * constructors differ only in where the root view comes from.
 */
package com.tw.lanvalio.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class PatientMedicalActivity_ViewBinding implements Unbinder {
  private PatientMedicalActivity target;

  @UiThread
  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target) {
    // The decor view is the root, so the lookups cover the whole window content, including the
    // title area and the list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target, View source) {
    this.target = target;

    target.layout_tv_sex = Utils.findRequiredViewAsType(source, R.id.layout_tv_sex, "field 'layout_tv_sex'", TextView.class);
    target.layout_tv_age = Utils.findRequiredViewAsType(source, R.id.layout_tv_age, "field 'layout_tv_age'", TextView.class);
    target.layout_drug_allergic = Utils.findRequiredViewAsType(source, R.id.layout_drug_allergic, "field 'layout_drug_allergic'", LinearLayout.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshSwipeListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientMedicalActivity target = this.target;
    // target is set to null on the first unbind, so calling it again throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null after unbinding stops the activity from holding onto views it
    // no longer shows.
    target.layout_tv_sex = null;
    target.layout_tv_age = null;
    target.layout_drug_allergic = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
