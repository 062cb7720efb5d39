/*
 * Connects the activity's view fields to views found by id under a root view, defaulting to the
 * window's decor view. unbind later clears those fields, once only.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class VisitDoctorInfoActivity_ViewBinding implements Unbinder {
    private VisitDoctorInfoActivity target;

    /**
     * Uses the decor view as the search root, so it must run after the activity's content view is
     * set or the lookups fail.
     */
    public VisitDoctorInfoActivity_ViewBinding(VisitDoctorInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitDoctorInfoActivity_ViewBinding(VisitDoctorInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted field name is used in that error.
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", UserTopView.class);
        target.mLayoutDoctorAptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'mLayoutDoctorAptitude'", NormalTextImageRightView.class);
        target.mLayoutDoctorView = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'mLayoutDoctorView'", DoctorInfoView.class);
        target.mLayoutBtnAdd = Utils.findRequiredViewAsType(source, R.id.layout_btn_add, "field 'mLayoutBtnAdd'", NoShadowButton.class);
        target.layout_img_back=Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        VisitDoctorInfoActivity target = this.target;
        // A second unbind throws instead of passing silently; target is dropped first so this
        // binding no longer references the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLayoutTop = null;
        target.mLayoutDoctorAptitude = null;
        target.mLayoutDoctorView = null;
        target.mLayoutBtnAdd = null;
        target.layout_img_back = null;
    }
}
