/*
 * Butter Knife binding for SystemMessageActivity: the constructor finds the pull-to-refresh list
 * and the empty-data view in the source view and assigns them to the activity's fields, and unbind
 * sets them back to null.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 系统消息列表
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        // Searches the activity window's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the named type, so both
        // views must be in the layout.
        target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
        target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        // Guards against unbinding twice; target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutListview = null;
        target.layoutNullDataView = null;
    }
}
