/*
 * Fills the activity's annotated view fields by finding each ID under a root view and casting it
 * to the field's type, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the layout is set. Every lookup is
 * required: a missing view or a wrong type makes Butterknife throw while binding.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyListView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class ChoiceVisitDoctorActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private ChoiceVisitDoctorActivity target;

    public ChoiceVisitDoctorActivity_ViewBinding(ChoiceVisitDoctorActivity target) {
        // The decor view contains the whole content layout, so every ID is searched from the top
        // of the window.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceVisitDoctorActivity_ViewBinding(ChoiceVisitDoctorActivity target, View source) {
        this.target = target;

        // The field-name string only appears in Butterknife's error message when this ID is
        // missing or is not a TextView.
        target.mLayoutTvOnline = Utils.findRequiredViewAsType(source, R.id.layout_tv_online, "field 'mLayoutTvOnline'", TextView.class);
        target.mLayoutListViewOnline = Utils.findRequiredViewAsType(source, R.id.layout_listView_online, "field 'mLayoutListViewOnline'", MyListView.class);
        target.mLayoutTvOffline = Utils.findRequiredViewAsType(source, R.id.layout_tv_offline, "field 'mLayoutTvOffline'", TextView.class);
        target.mLayoutListViewOffline = Utils.findRequiredViewAsType(source, R.id.layout_listView_offline, "field 'mLayoutListViewOffline'", MyListView.class);
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
        target.mLayoutAllDepartment = Utils.findRequiredViewAsType(source, R.id.layout_all_department, "field 'mLayoutAllDepartment'", LinearLayout.class);
        target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'", RelativeLayout.class);
        target.mLayoutTvDepartment = Utils.findRequiredViewAsType(source, R.id.layout_tv_department, "field 'mLayoutTvDepartment'", TextView.class);
        target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
        target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", RoundTextView.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
        target.mLayoutImgDel = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'mLayoutImgDel'", ImageView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        ChoiceVisitDoctorActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; the activity must not
        // touch them after this.
        target.mLayoutTvOnline = null;
        target.mLayoutListViewOnline = null;
        target.mLayoutTvOffline = null;
        target.mLayoutListViewOffline = null;
        target.mLayoutScrollView = null;
        target.mLayoutAllDepartment = null;
        target.mLayoutInfoView = null;
        target.mLayoutTvDepartment = null;
        target.mLayoutEtContent = null;
        target.mLayoutTvCancel = null;
        target.mLayoutSearch = null;
        target.mLayoutImgDel = null;
        target.mLayoutNullDataView = null;
    }
}
