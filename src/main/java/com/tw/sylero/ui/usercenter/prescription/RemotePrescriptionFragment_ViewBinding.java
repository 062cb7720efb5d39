/*
 * Connects RemotePrescriptionFragment's four view fields to views found by ID under the given root
 * view, and clears them again on unbind. The constructor goes through findRequiredViewAsType for
 * every field, so each ID must resolve to a view of the declared type.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.ag.controls.normalview.NormalTitleView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class RemotePrescriptionFragment_ViewBinding implements Unbinder {
  private RemotePrescriptionFragment target;

  public RemotePrescriptionFragment_ViewBinding(RemotePrescriptionFragment target, View source) {
    this.target = target;

    target.mLayoutTitleView = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'mLayoutTitleView'", NormalTitleView.class);
    target.mLayoutGridMethod = Utils.findRequiredViewAsType(source, R.id.layout_grid_method, "field 'mLayoutGridMethod'", MyGridView.class);
    target.mLayoutGridRecord = Utils.findRequiredViewAsType(source, R.id.layout_grid_record, "field 'mLayoutGridRecord'", MyGridView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    RemotePrescriptionFragment target = this.target;
    // unbind works only once: it drops the target reference, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitleView = null;
    target.mLayoutGridMethod = null;
    target.mLayoutGridRecord = null;
    target.mLayoutNullDataView = null;
  }
}
