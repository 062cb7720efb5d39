/*
 * Binds the five view fields of QuickBuyMedicineActivity from its layout by ID and clears them
 * again on unbind. The one-argument constructor looks them up in the activity window's decor view,
 * and each lookup throws if the view is missing or has another type.
 */
package com.tw.sylero.ui.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 就近买药
 */

public class QuickBuyMedicineActivity_ViewBinding implements Unbinder {
    private QuickBuyMedicineActivity target;
    
    public QuickBuyMedicineActivity_ViewBinding(QuickBuyMedicineActivity target) {
        // Uses the whole window's decor view as the root for every ID lookup.
        this(target, target.getWindow().getDecorView());
    }
    
    public QuickBuyMedicineActivity_ViewBinding(QuickBuyMedicineActivity target, View source) {
        this.target = target;
        
        target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'", TextView.class);
        target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'", ImageView.class);
        target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
        target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
        target.layout_tv_bottom_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_bottom_tooltip, "field 'layout_tv_bottom_tooltip'", TextView.class);
    }
    
    @Override
    public void unbind() {
        QuickBuyMedicineActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.layout_tv_area = null;
        target.layout_img_refresh = null;
        target.layout_listview = null;
        target.layout_null_data_view = null;
        target.layout_tv_bottom_tooltip = null;
    }
}
