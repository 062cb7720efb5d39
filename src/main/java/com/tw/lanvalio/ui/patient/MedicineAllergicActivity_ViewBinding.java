/*
 * Assigns the activity's three view fields from views found by ID in a root view, which defaults
 * to the window's decor view, and unbind sets them to null again. findRequiredViewAsType throws if
 * an ID is missing or the view has another type, so the layout in use must contain all three.
 */
package com.tw.lanvalio.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class MedicineAllergicActivity_ViewBinding implements Unbinder {
  private MedicineAllergicActivity target;

  @UiThread
  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target) {
    // Using the decor view as the root means the lookups search the whole window content.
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
    // The target is set to null on the first unbind, so a second call throws. The fields are then
    // set to null so the activity stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTvTooltip = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
