/*
 * Binds SchoolRecoveryActivity's area row, text field and popup anchor view, and nulls them on
 * unbind, following the ButterKnife Unbinder contract. The one-argument constructor searches the
 * window decor view.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.R;

/**
 * 学校纠错
 */

public class SchoolRecoveryActivity_ViewBinding implements Unbinder {
    private SchoolRecoveryActivity target;

    public SchoolRecoveryActivity_ViewBinding(SchoolRecoveryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolRecoveryActivity_ViewBinding(SchoolRecoveryActivity target, View source) {
        this.target = target;

        // The area row is looked up by R.id.laout_area; binding throws if that id is missing or
        // holds another view type.
        target.mLaoutArea = Utils.findRequiredViewAsType(source, R.id.laout_area, "field 'mLaoutArea'", NormalTextImageRightView.class);
        target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
        target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    }

    @Override
    public void unbind() {
        SchoolRecoveryActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLaoutArea = null;
        target.mLayoutEtContent = null;
        target.layout_popwindow = null;
    }
}
