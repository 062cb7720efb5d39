/*
 * Binds the layout's layout_add row and layout_listView swipe list to MedicineTagsActivity's
 * fields, failing if either view is missing, and nulls both fields on unbind.
 */
package com.brabelor.library.ui.usercenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;

public class MedicineTagsActivity_ViewBinding implements Unbinder {
    private MedicineTagsActivity target;

    /**
     * Without an explicit root, the views are looked up from the activity window's decor view.
     */
    public MedicineTagsActivity_ViewBinding(MedicineTagsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedicineTagsActivity_ViewBinding(MedicineTagsActivity target, View source) {
        this.target = target;

        target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'mLayoutAdd'", LinearLayout.class);
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", SwipeMenuListView.class);
    }

    @Override
    public void unbind() {
        MedicineTagsActivity target = this.target;
        // Unbinding twice throws, because the first call clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutAdd = null;
        target.mLayoutListView = null;
    }
}
