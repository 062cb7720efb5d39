/*
 * Binds the layout views of HospitalChooseActivity into its package-visible fields and clears them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor looks the views
 * up in the activity's window decor view, so it must run after the content view is set. The
 * two-argument form accepts any root view. unbind works once per binding.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 单位搜索页面
 */

public class HospitalChooseActivity_ViewBinding implements Unbinder {
    private HospitalChooseActivity target;

    public HospitalChooseActivity_ViewBinding(HospitalChooseActivity target) {
        // Delegating to the decor view means every id below is searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public HospitalChooseActivity_ViewBinding(HospitalChooseActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws if the id is absent or, for the typed form, the view has
        // a different class, so a layout missing any of these ids fails at bind time instead of
        // leaving a null field.
        target.layout_tv_area_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_area_title, "field 'layout_tv_area_title'", TextView.class);
        target.layout_img_area = Utils.findRequiredViewAsType(source, R.id.layout_img_area, "field 'layout_img_area'", ImageView.class);
        target.layout_tv_school_search_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_school_search_title, "field 'layout_tv_school_search_title'", TextView.class);
        target.layout_school_area = Utils.findRequiredViewAsType(source, R.id.layout_school_area, "field 'layout_school_area'", ImageView.class);
        target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", RelativeLayout.class);
        target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
        target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
        target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
        target.layout_area = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area'");
        target.layout_school_search = Utils.findRequiredView(source, R.id.layout_school_search, "field 'layout_school_search'");
    }

    @Override
    public void unbind() {
        HospitalChooseActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once binding
        // ends.
        target.layout_tv_area_title = null;
        target.layout_img_area = null;
        target.layout_tv_school_search_title = null;
        target.layout_school_area = null;
        target.layout_buttons = null;
        target.layout_popwindow = null;
        target.layoutListview = null;
        target.layoutNullDataView = null;
        target.layout_area = null;
        target.layout_school_search = null;
    }
}
