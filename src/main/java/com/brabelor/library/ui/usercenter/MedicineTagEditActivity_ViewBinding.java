/*
 * Binds the layout's layout_et_content EditText to MedicineTagEditActivity's mLayoutEtContent
 * field and clears it again on unbind.
 */
package com.brabelor.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class MedicineTagEditActivity_ViewBinding implements Unbinder {
    private MedicineTagEditActivity target;

    public MedicineTagEditActivity_ViewBinding(MedicineTagEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedicineTagEditActivity_ViewBinding(MedicineTagEditActivity target, View source) {
        this.target = target;

        target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    }

    @Override
    public void unbind() {
        MedicineTagEditActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutEtContent = null;
    }
}
