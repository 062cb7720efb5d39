/*
 * Binds the three view fields of MedicineAllergicActivity to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, and each lookup carries the field's description for the error raised when the
 * view is missing or has another type.
 */
package com.syrezo.mxyydz.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class MedicineAllergicActivity_ViewBinding implements Unbinder {
  private MedicineAllergicActivity target;

  @UiThread
  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target, View source) {
    this.target = target;

    target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineAllergicActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTvTooltip = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
