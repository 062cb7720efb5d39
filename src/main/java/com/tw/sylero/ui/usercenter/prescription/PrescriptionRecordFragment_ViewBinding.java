/*
 * Binds the fragment's five view fields by resource ID inside the inflated root. Each lookup is
 * required and typed, so a missing or wrongly typed view fails at bind time with the field name in
 * the message. unbind nulls those fields and the target; after that, requestListData's callback
 * sees a null count label and returns early.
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

public class PrescriptionRecordFragment_ViewBinding implements Unbinder {
    private PrescriptionRecordFragment target;

    public PrescriptionRecordFragment_ViewBinding(PrescriptionRecordFragment target, View source) {
        this.target = target;
        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
        target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'", RelativeLayout.class);
        target.mLayoutTvTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_time, "field 'mLayoutTvTime'", TextView.class);
        target.mLayoutTvCount=Utils.findRequiredViewAsType(source,R.id.layout_tv_count,"field 'mLayoutTvCount'",TextView.class);
    }

    @Override
    public void unbind() {
        PrescriptionRecordFragment target = this.target;
        // The target is cleared on the first call, so a second unbind is caught here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutListview = null;
        target.mLayoutNullDataView = null;
        target.mLayoutInfoView = null;
        target.mLayoutTvTime = null;
        target.mLayoutTvCount=null;
    }
}
