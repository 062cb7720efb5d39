/*
 * Binds SearchDoctorActivity's ten view fields by id from a view tree and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the root, so the layout must
 * already be set. Each lookup uses a required-view helper, which fails when an id is missing, and
 * the typed calls also fail when the view has another class. unbind drops the target first and
 * then nulls each field; a second call throws IllegalStateException.
 */
package com.tw.sylero.ui.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * SearchDoctorActivity_ViewBinding
 */

public class SearchDoctorActivity_ViewBinding implements Unbinder{
    private SearchDoctorActivity target;

    @android.support.annotation.UiThread
    public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @android.support.annotation.UiThread
    public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target, View source) {
        this.target = target;

        target.layout_tv_area_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_area_title, "field 'layout_tv_area_title'", TextView.class);
        target.layout_img_area = Utils.findRequiredViewAsType(source, R.id.layout_img_area, "field 'layout_img_area'", ImageView.class);
        target.layout_tv_school_search_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_school_search_title, "field 'layout_tv_school_search_title'", TextView.class);
        // The field layout_school_area is filled from the layout_doctor_area id, so both names
        // must stay paired when either changes.
        target.layout_school_area = Utils.findRequiredViewAsType(source, R.id.layout_doctor_area, "field 'layout_school_area'", ImageView.class);
        target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", RelativeLayout.class);
        // This one uses the untyped lookup, so any View class in the layout is accepted.
        target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
        target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
        target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
        target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
        target.mLayoutDoctorSearch = Utils.findRequiredViewAsType(source, R.id.layout_doctor_search, "field 'mLayoutDoctorSearch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchDoctorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a later unbind reach the exception
        // above.
        this.target = null;
        target.layout_tv_area_title = null;
        target.layout_img_area = null;
        target.layout_tv_school_search_title = null;
        target.layout_school_area = null;
        target.layout_buttons = null;
        target.layout_popwindow = null;
        target.layoutListview = null;
        target.layoutNullDataView = null;
        target.mLayoutArea = null;
        target.mLayoutDoctorSearch = null;
    }
}
