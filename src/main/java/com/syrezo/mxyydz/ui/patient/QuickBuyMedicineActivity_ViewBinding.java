/*
 * Connects QuickBuyMedicineActivity's four annotated view fields to the views with the matching
 * IDs, and clears them again on unbind. If a view is missing or has the wrong type, the lookup
 * fails at bind time instead of leaving a null field.
 */
package com.syrezo.mxyydz.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class QuickBuyMedicineActivity_ViewBinding implements Unbinder {
  private QuickBuyMedicineActivity target;

  @UiThread
  public QuickBuyMedicineActivity_ViewBinding(QuickBuyMedicineActivity target) {
    // The activity's decor view is the root that all four IDs are searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickBuyMedicineActivity_ViewBinding(QuickBuyMedicineActivity target, View source) {
    this.target = target;

    target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'", TextView.class);
    target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'", ImageView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyMedicineActivity target = this.target;
    // unbind works only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_area = null;
    target.layout_img_refresh = null;
    target.layout_listview = null;
    target.layout_null_data_view = null;
  }
}
