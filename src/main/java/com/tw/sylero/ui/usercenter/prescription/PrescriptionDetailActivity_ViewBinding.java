/*
 * Connects the pager view in the prescription detail layout to
 * PrescriptionDetailActivity.mLayoutViewPager. The one-argument constructor searches the window
 * decor view. unbind nulls the field, and after that a second unbind throws because the stored
 * activity reference is already cleared.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class PrescriptionDetailActivity_ViewBinding implements Unbinder {

    private PrescriptionDetailActivity target;

    public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target, View source) {
        this.target = target;

        // Fails when layout_viewPager is missing or is not a ViewPager.
        target.mLayoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_viewPager, "field 'mLayoutViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PrescriptionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutViewPager = null;
    }
}
