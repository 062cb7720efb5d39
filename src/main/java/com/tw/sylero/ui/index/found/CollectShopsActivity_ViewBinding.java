/*
 * Connects CollectShopsActivity's four view fields to views in its layout and releases them again.
 * The single-argument constructor searches the window's decor view. Each lookup throws an
 * exception naming the field if the id is missing or has another type. unbind may run only once:
 * it clears the target and every field, and a second call throws IllegalStateException.
 */
package com.tw.sylero.ui.index.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class CollectShopsActivity_ViewBinding implements Unbinder {
    private CollectShopsActivity target;

    public CollectShopsActivity_ViewBinding(CollectShopsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectShopsActivity_ViewBinding(CollectShopsActivity target, View source) {
        this.target = target;

        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", NormalNullDataView.class);
        target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'", TextView.class);
        target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'", ImageView.class);
        target.layout_listView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'layout_listView'", ListView.class);
    }

    @Override
    public void unbind() {
        CollectShopsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.layout_no_data = null;
        target.layout_tv_area = null;
        target.layout_img_refresh = null;
        target.layout_listView = null;
    }
}
