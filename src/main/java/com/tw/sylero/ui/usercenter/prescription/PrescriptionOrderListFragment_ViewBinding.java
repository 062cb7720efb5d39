/*
 * Finds the five views the order list fragment needs in the inflated layout by id and stores them
 * in its fields; unbind clears them again.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class PrescriptionOrderListFragment_ViewBinding implements Unbinder {
    private PrescriptionOrderListFragment target;

    public PrescriptionOrderListFragment_ViewBinding(PrescriptionOrderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
        target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'",RelativeLayout.class);
        target.mLayoutTvTime=Utils.findRequiredViewAsType(source, R.id.layout_tv_time, "field 'mLayoutTvTime'",TextView.class);
        target.mLayoutTvCount=Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'",TextView.class);
    }

    @Override
    public void unbind() {
        PrescriptionOrderListFragment target = this.target;
        // Unbinding works once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutListview = null;
        target.mLayoutNullDataView = null;
        target.mLayoutInfoView = null;
        target.mLayoutTvTime=null;
        target.mLayoutTvCount=null;
    }
}
