/*
 * Binds the twelve views of BaseHerbalMedicineTypesActivity to its fields by resource ID, looking
 * them up under a given root view, and sets those fields back to null on unbind. Binding must
 * happen before the activity touches any of these fields, and unbind works only once.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyListView;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BaseHerbalMedicineTypesActivity_ViewBinding implements Unbinder {
    private BaseHerbalMedicineTypesActivity target;

    /**
     * Without an explicit root, the lookup searches the activity window's decor view, which covers
     * the whole content layout.
     */
    public BaseHerbalMedicineTypesActivity_ViewBinding(BaseHerbalMedicineTypesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseHerbalMedicineTypesActivity_ViewBinding(BaseHerbalMedicineTypesActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the ID is missing from the
        // layout or the view is not of the field's type. A layout change therefore fails at
        // binding time rather than later.
        target.mLayoutImgChoice1 = Utils.findRequiredViewAsType(source, R.id.layout_img_choice_1, "field 'mLayoutImgChoice1'", ImageView.class);
        target.mLayoutTvChoice1 = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_1, "field 'mLayoutTvChoice1'", TextView.class);
        target.mLayoutTvChoice1Tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_1_tooltip, "field 'mLayoutTvChoice1Tooltip'", TextView.class);
        target.mLayoutChoice1 = Utils.findRequiredViewAsType(source, R.id.layout_choice_1, "field 'mLayoutChoice1'", RelativeLayout.class);
        target.mLayoutImgChoice2 = Utils.findRequiredViewAsType(source, R.id.layout_img_choice_2, "field 'mLayoutImgChoice2'", ImageView.class);
        target.mLayoutTvChoice2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_2, "field 'mLayoutTvChoice2'", TextView.class);
        target.mLayoutTvChoice2Tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_2_tooltip, "field 'mLayoutTvChoice2Tooltip'", TextView.class);
        target.mLayoutChoice2 = Utils.findRequiredViewAsType(source, R.id.layout_choice_2, "field 'mLayoutChoice2'", RelativeLayout.class);
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
        target.mLayoutTvNext = Utils.findRequiredViewAsType(source, R.id.layout_tv_next, "field 'mLayoutTvNext'", RoundTextView.class);
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", RelativeLayout.class);
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind throws instead of silently doing
        // nothing. The fields are then nulled so that the activity holds no views after unbinding.
        BaseHerbalMedicineTypesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutImgChoice1 = null;
        target.mLayoutTvChoice1 = null;
        target.mLayoutTvChoice1Tooltip = null;
        target.mLayoutChoice1 = null;
        target.mLayoutImgChoice2 = null;
        target.mLayoutTvChoice2 = null;
        target.mLayoutTvChoice2Tooltip = null;
        target.mLayoutChoice2 = null;
        target.mLayoutListView = null;
        target.mLayoutTvNext = null;
        target.mLayoutButtons = null;
        target.mLayoutScrollView = null;
    }
}
