/*
 * Fills the fragment's page-layout view fields by resource ID when constructed and clears them on
 * unbind; the footer views are not bound here.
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

public class BaseHerbMedicineListFragment_ViewBinding implements Unbinder {
    private BaseHerbMedicineListFragment target;

    /**
     * Each lookup fails at construction if the view is missing or of another type.
     */
    public BaseHerbMedicineListFragment_ViewBinding(BaseHerbMedicineListFragment target, View source) {
        this.target = target;

        target.mLayoutImgIconDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_icon_drug, "field 'mLayoutImgIconDrug'", ImageView.class);
        target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_update, "field 'mLayoutTvUpdate'", TextView.class);
        target.mLayoutDrugList = Utils.findRequiredViewAsType(source, R.id.layout_drug_list, "field 'mLayoutDrugList'", RelativeLayout.class);
        target.mLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mLayoutRecyclerView'", SwipeRecyclerView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        BaseHerbMedicineListFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fields are nulled so the fragment no longer holds the destroyed views.
        this.target = null;

        target.mLayoutImgIconDrug = null;
        target.mLayoutTvUpdate = null;
        target.mLayoutDrugList = null;
        target.mLayoutRecyclerView = null;
        target.mLayoutNullDataView = null;
    }
}
