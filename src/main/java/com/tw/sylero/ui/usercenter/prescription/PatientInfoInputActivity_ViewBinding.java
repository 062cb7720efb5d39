/*
 * Connects ten views in the patient information layout to fields of PatientInfoInputActivity, and
 * later clears those fields. The one-argument constructor searches the activity's window decor
 * view. The two-argument constructor fetches each view with Utils.findRequiredViewAsType, which
 * fails when an id is missing or the view has a different type. unbind drops the stored activity
 * reference before nulling each field, so calling it a second time throws instead of running
 * twice.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class PatientInfoInputActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. A null value here means unbind has already run.
     */
    private PatientInfoInputActivity target;

    public PatientInfoInputActivity_ViewBinding(PatientInfoInputActivity target) {
        // Searches the whole window content, so the activity's layout must already be set or every
        // required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public PatientInfoInputActivity_ViewBinding(PatientInfoInputActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the id is absent or the view
        // is not a NormalTextImageRightView.
        target.mLayoutTirvMobile = Utils.findRequiredViewAsType(source, R.id.layout_tirv_mobile, "field 'mLayoutTirvMobile'", NormalTextImageRightView.class);
        target.mLayoutTirvTruename = Utils.findRequiredViewAsType(source, R.id.layout_tirv_truename, "field 'mLayoutTirvTruename'", NormalTextImageRightView.class);
        target.mLayoutTirvCardNumber = Utils.findRequiredViewAsType(source, R.id.layout_tirv_card_number, "field 'mLayoutTirvCardNumber'", NormalTextImageRightView.class);
        target.mLayoutTirvDrug = Utils.findRequiredViewAsType(source, R.id.layout_tirv_drug, "field 'mLayoutTirvDrug'", NormalTextImageRightView.class);
        target.mLayoutTirvAge = Utils.findRequiredViewAsType(source, R.id.layout_tirv_age, "field 'mLayoutTirvAge'", NormalTextImageRightView.class);
        target.mLayoutTirvSex = Utils.findRequiredViewAsType(source, R.id.layout_tirv_sex, "field 'mLayoutTirvSex'", NormalTextImageRightView.class);
        target.mLayoutTirvMarry = Utils.findRequiredViewAsType(source, R.id.layout_tirv_marry, "field 'mLayoutTirvMarry'", NormalTextImageRightView.class);
        target.mLayoutTirvAddress = Utils.findRequiredViewAsType(source, R.id.layout_tirv_address, "field 'mLayoutTirvAddress'", NormalTextImageRightView.class);
        // Only the scroll view and the next-step button differ in type from the eight text rows
        // above.
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
        target.mLayoutNextStep = Utils.findRequiredViewAsType(source, R.id.layout_next_step, "field 'mLayoutNextStep'", NoShadowButton.class);
    }

    @Override
    public void unbind() {
        PatientInfoInputActivity target = this.target;
        // Guards against a second unbind, since the target reference was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTirvMobile = null;
        target.mLayoutTirvTruename = null;
        target.mLayoutTirvCardNumber = null;
        target.mLayoutTirvDrug = null;
        target.mLayoutTirvAge = null;
        target.mLayoutTirvSex = null;
        target.mLayoutTirvMarry = null;
        target.mLayoutTirvAddress = null;
        target.mLayoutScrollView = null;
        target.mLayoutNextStep = null;
    }
}
