/*
 * Attaches three views of the allergy medicine screen's layout to fields of a
 * MedicineAllergicActivity, and detaches them again. A constructor looks up each view by id under
 * a source view and casts it to the field's type. unbind nulls those fields and can run only once,
 * throwing on a second call.
 */
package com.tw.sylero.ui.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class MedicineAllergicActivity_ViewBinding implements Unbinder {
  private MedicineAllergicActivity target;

  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target, View source) {
    this.target = target;

    target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    MedicineAllergicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTvTooltip = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
