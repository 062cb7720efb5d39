/*
 * Binds the four views HealthyShopActivity needs to its fields, ButterKnife style, and clears them
 * on unbind. It binds fields only; no listeners are set here, since the activity attaches them
 * itself.
 */
package com.tw.lanvalio.ui.index.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class HealthyShopActivity_ViewBinding implements Unbinder
{
    private HealthyShopActivity target;

    @UiThread
    public HealthyShopActivity_ViewBinding(HealthyShopActivity target)
    {
        // For an activity, the window's decor view is the root used to find the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthyShopActivity_ViewBinding(HealthyShopActivity target, View source)
    {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, so a layout mismatch
        // fails on creation.
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'",
                NormalNullDataView.class);
        target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'",
                TextView.class);
        target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'",
                ImageView.class);
        target.layout_listView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'layout_listView'",
                ListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HealthyShopActivity target = this.target;
        // Only the first unbind succeeds; a second one throws because target was already cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout_no_data = null;
        target.layout_tv_area = null;
        target.layout_img_refresh = null;
        target.layout_listView = null;
    }
}
