/*
 * Fills and clears the fragment's five @BindView fields. The constructor looks each view up by ID
 * in the source view through Utils.findRequiredViewAsType, and unbind sets the fields back to
 * null.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BasePatentMedicineListFragment_ViewBinding implements Unbinder {
  private BasePatentMedicineListFragment target;

  /**
   * Each lookup passes a field description that names the field in the error raised when the view
   * is missing or has the wrong type.
   */
  public BasePatentMedicineListFragment_ViewBinding(BasePatentMedicineListFragment target,
      View source) {
    this.target = target;

    target.mLayoutImgIconDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_icon_drug, "field 'mLayoutImgIconDrug'", ImageView.class);
    target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_update, "field 'mLayoutTvUpdate'", TextView.class);
    target.mLayoutDrugList = Utils.findRequiredViewAsType(source, R.id.layout_drug_list, "field 'mLayoutDrugList'", RelativeLayout.class);
    target.mLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mLayoutRecyclerView'", SwipeRecyclerView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    BasePatentMedicineListFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops referencing these views.
    target.mLayoutImgIconDrug = null;
    target.mLayoutTvUpdate = null;
    target.mLayoutDrugList = null;
    target.mLayoutRecyclerView = null;
    target.mLayoutNullDataView = null;
  }
}
