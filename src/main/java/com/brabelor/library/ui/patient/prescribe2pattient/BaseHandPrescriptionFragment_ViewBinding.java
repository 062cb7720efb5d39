/*
 * Butter Knife binding that connects BaseHandPrescriptionFragment's view fields to the inflated
 * layout. The constructor looks up each view by id, checks its type, and assigns it to the
 * matching fragment field. unbind later sets all those fields back to null and drops the fragment
 * reference, so the binding can be cleared only once.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseHandPrescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private BaseHandPrescriptionFragment target;

  public BaseHandPrescriptionFragment_ViewBinding(BaseHandPrescriptionFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing from the layout or the
    // view has a different type, so a layout change must keep these ids and view classes.
    target.mLayoutImgIconDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_icon_drug, "field 'mLayoutImgIconDrug'", ImageView.class);
    target.mLayoutTvHandPrescTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_hand_presc_title, "field 'mLayoutTvHandPrescTitle'", TextView.class);
    target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_update, "field 'mLayoutTvUpdate'", TextView.class);
    target.mLayoutDrugList = Utils.findRequiredViewAsType(source, R.id.layout_drug_list, "field 'mLayoutDrugList'", RelativeLayout.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
    target.mLayoutTvPrescTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_presc_tip, "field 'mLayoutTvPrescTip'", TextView.class);
    target.mLayoutPrescTip = Utils.findRequiredViewAsType(source, R.id.layout_presc_tip, "field 'mLayoutPrescTip'", LinearLayout.class);
    target.mLayoutImgTips = Utils.findRequiredViewAsType(source, R.id.layout_img_tips, "field 'mLayoutImgTips'", ImageView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseHandPrescriptionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutImgIconDrug = null;
    target.mLayoutTvHandPrescTitle = null;
    target.mLayoutTvUpdate = null;
    target.mLayoutDrugList = null;
    target.mLayoutGridView = null;
    target.mLayoutTvPrescTip = null;
    target.mLayoutPrescTip = null;
    target.mLayoutImgTips = null;
    target.mLayoutNullDataView = null;
    target.mLayoutContent = null;
  }
}
