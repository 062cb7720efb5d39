/*
 * Binds WithHelpActivity's tooltip, pull-to-refresh list and empty-data view by ID, and clears
 * them on unbind. The one-argument constructor searches the activity window's decor view, and each
 * lookup throws when a view is missing or has the wrong type.
 */
package com.tw.sylero.ui.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 疾病互助
 */

public class WithHelpActivity_ViewBinding implements Unbinder {
    private WithHelpActivity target;
    
    public WithHelpActivity_ViewBinding(WithHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    public WithHelpActivity_ViewBinding(WithHelpActivity target, View source) {
        this.target = target;
        
        target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
        target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
        target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    }
    
    @Override
    public void unbind() {
        WithHelpActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.layoutTvTooltip = null;
        target.layoutListview = null;
        target.layoutNullDataView = null;
    }
}
