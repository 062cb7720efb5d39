/*
 * Binds the forty-three view fields of BaseHerbalMedicineUsageActivity to views found by resource
 * ID under a root view, and sets them all back to null on unbind. Most groups follow one pattern:
 * a sub image, a count text, an add image and the row that holds them. This pattern repeats for
 * the day, Ji, Jifuyong and C counters and for one counter without a suffix. The other views cover
 * the medicine summary texts, the remark tags and text, the save and add buttons, the stock tip,
 * the company text and a bag switch. Fields must be bound before the activity uses them, and
 * unbind works only once.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextSwitchView;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class BaseHerbalMedicineUsageActivity_ViewBinding implements Unbinder {
    private BaseHerbalMedicineUsageActivity target;

    /**
     * When no root is given, the lookup searches the window's decor view, so every view in the
     * activity's content is in reach.
     */
    public BaseHerbalMedicineUsageActivity_ViewBinding(BaseHerbalMedicineUsageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseHerbalMedicineUsageActivity_ViewBinding(BaseHerbalMedicineUsageActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the field name in the message, when the ID is absent
        // from the inflated layout or the view has another type.
        target.mLayoutTvMedicineCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_medicine_count, "field 'mLayoutTvMedicineCount'", TextView.class);
        target.mLayoutTvMedicineEdit = Utils.findRequiredViewAsType(source, R.id.layout_tv_medicine_edit, "field 'mLayoutTvMedicineEdit'", TextView.class);
        target.mLayoutTvRx = Utils.findRequiredViewAsType(source, R.id.layout_tv_rx, "field 'mLayoutTvRx'", TextView.class);
        target.mLayoutTvMedicineTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_medicine_tip, "field 'mLayoutTvMedicineTip'", TextView.class);
        target.mLayoutTvAttrs = Utils.findRequiredViewAsType(source, R.id.layout_tv_attrs, "field 'mLayoutTvAttrs'", TextView.class);
        // layout_line is looked up without a type check and kept as a plain View, so any view
        // class at that ID satisfies it.
        target.mLayoutLine = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine'");
        // The day counter has a sub image, a count text, an add image and their container row. The
        // next three groups repeat this four-field shape with the Ji, Jifuyong and C suffixes.
        target.mLayoutImgSubDay = Utils.findRequiredViewAsType(source, R.id.layout_img_sub_day, "field 'mLayoutImgSubDay'", ImageView.class);
        target.mLayoutTvCountDay = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_day, "field 'mLayoutTvCountDay'", TextView.class);
        target.mLayoutImgAddDay = Utils.findRequiredViewAsType(source, R.id.layout_img_add_day, "field 'mLayoutImgAddDay'", ImageView.class);
        target.mLayoutCountDay = Utils.findRequiredViewAsType(source, R.id.layout_count_day, "field 'mLayoutCountDay'", RelativeLayout.class);
        target.mLayoutImgSubJi = Utils.findRequiredViewAsType(source, R.id.layout_img_sub_ji, "field 'mLayoutImgSubJi'", ImageView.class);
        target.mLayoutTvCountJi = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_ji, "field 'mLayoutTvCountJi'", TextView.class);
        target.mLayoutImgAddJi = Utils.findRequiredViewAsType(source, R.id.layout_img_add_ji, "field 'mLayoutImgAddJi'", ImageView.class);
        target.mLayoutCountJi = Utils.findRequiredViewAsType(source, R.id.layout_count_ji, "field 'mLayoutCountJi'", RelativeLayout.class);
        target.mLayoutImgSubJifuyong = Utils.findRequiredViewAsType(source, R.id.layout_img_sub_jifuyong, "field 'mLayoutImgSubJifuyong'", ImageView.class);
        target.mLayoutTvCountJifuyong = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_jifuyong, "field 'mLayoutTvCountJifuyong'", TextView.class);
        target.mLayoutImgAddJifuyong = Utils.findRequiredViewAsType(source, R.id.layout_img_add_jifuyong, "field 'mLayoutImgAddJifuyong'", ImageView.class);
        target.mLayoutCountJifuyong = Utils.findRequiredViewAsType(source, R.id.layout_count_jifuyong, "field 'mLayoutCountJifuyong'", RelativeLayout.class);
        target.mLayoutImgSubC = Utils.findRequiredViewAsType(source, R.id.layout_img_sub_c, "field 'mLayoutImgSubC'", ImageView.class);
        target.mLayoutTvCountC = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_c, "field 'mLayoutTvCountC'", TextView.class);
        target.mLayoutImgAddC = Utils.findRequiredViewAsType(source, R.id.layout_img_add_c, "field 'mLayoutImgAddC'", ImageView.class);
        target.mLayoutCountC = Utils.findRequiredViewAsType(source, R.id.layout_count_c, "field 'mLayoutCountC'", RelativeLayout.class);
        // The usage-day group has a tooltip text, a value text and their row, with no sub or add
        // image.
        target.mLayoutTvUsageDayTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day_tooltip, "field 'mLayoutTvUsageDayTooltip'", TextView.class);
        target.mLayoutTvUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day, "field 'mLayoutTvUsageDay'", TextView.class);
        target.mLayoutUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_usage_day, "field 'mLayoutUsageDay'", RelativeLayout.class);
        // The counter without a suffix uses the bare layout_img_sub, layout_tv_count,
        // layout_img_add and layout_count IDs, followed by a unit text and its row.
        target.mLayoutImgSub = Utils.findRequiredViewAsType(source, R.id.layout_img_sub, "field 'mLayoutImgSub'", ImageView.class);
        target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
        target.mLayoutImgAdd = Utils.findRequiredViewAsType(source, R.id.layout_img_add, "field 'mLayoutImgAdd'", ImageView.class);
        target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", RelativeLayout.class);
        target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
        target.mLayoutUnit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'mLayoutUnit'", RelativeLayout.class);
        target.mLayoutTvRemarkTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_remark_tooltip, "field 'mLayoutTvRemarkTooltip'", TextView.class);
        // mLayoutTagFlow must be this project's TagFlowLayout widget; a plain layout at that ID
        // fails the type check, as does any non-EditText view at layout_et_remark.
        target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
        target.mLayoutEtRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'mLayoutEtRemark'", EditText.class);
        // layout_scrollView and layout_buttons reuse the IDs of the producer page. Here
        // layout_buttons is cast to LinearLayout, while the producer page casts it to
        // RelativeLayout, so each page's layout needs a container of its own type under that ID.
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
        target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", RoundTextView.class);
        target.mLayoutTvAdd = Utils.findRequiredViewAsType(source, R.id.layout_tv_add, "field 'mLayoutTvAdd'", RoundTextView.class);
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
        // The two herbal edit rows, the stock tip and the company text are bound last, along with
        // the bag switch, which must be a NormalTextSwitchView.
        target.mLayoutHerbalEdit1 = Utils.findRequiredViewAsType(source, R.id.layout_herbal_edit_1, "field 'mLayoutHerbalEdit1'", RelativeLayout.class);
        target.mLayoutHerbalEdit2 = Utils.findRequiredViewAsType(source, R.id.layout_herbal_edit_2, "field 'mLayoutHerbalEdit2'", RelativeLayout.class);
        target.mLayoutStockTip = Utils.findRequiredViewAsType(source, R.id.layout_stock_tip, "field 'mLayoutStockTip'", LinearLayout.class);
        target.mLayoutTvCompany = Utils.findRequiredViewAsType(source, R.id.layout_tv_company, "field 'mLayoutTvCompany'", TextView.class);
        target.mLayoutSwitchBag = Utils.findRequiredViewAsType(source, R.id.layout_switch_bag, "field 'mLayoutSwitchBag'", NormalTextSwitchView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw, and nulling every bound
        // field releases the views so the activity keeps none after unbinding.
        BaseHerbalMedicineUsageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the order they were bound, one for each lookup in the
        // constructor.
        target.mLayoutTvMedicineCount = null;
        target.mLayoutTvMedicineEdit = null;
        target.mLayoutTvRx = null;
        target.mLayoutTvMedicineTip = null;
        target.mLayoutTvAttrs = null;
        target.mLayoutLine = null;
        target.mLayoutImgSubDay = null;
        target.mLayoutTvCountDay = null;
        target.mLayoutImgAddDay = null;
        target.mLayoutCountDay = null;
        target.mLayoutImgSubJi = null;
        target.mLayoutTvCountJi = null;
        target.mLayoutImgAddJi = null;
        target.mLayoutCountJi = null;
        target.mLayoutImgSubJifuyong = null;
        target.mLayoutTvCountJifuyong = null;
        target.mLayoutImgAddJifuyong = null;
        target.mLayoutCountJifuyong = null;
        target.mLayoutImgSubC = null;
        target.mLayoutTvCountC = null;
        target.mLayoutImgAddC = null;
        target.mLayoutCountC = null;
        target.mLayoutTvUsageDayTooltip = null;
        target.mLayoutTvUsageDay = null;
        target.mLayoutUsageDay = null;
        target.mLayoutImgSub = null;
        target.mLayoutTvCount = null;
        target.mLayoutImgAdd = null;
        target.mLayoutCount = null;
        target.mLayoutTvUnit = null;
        target.mLayoutUnit = null;
        target.mLayoutTvRemarkTooltip = null;
        target.mLayoutTagFlow = null;
        target.mLayoutEtRemark = null;
        target.mLayoutScrollView = null;
        target.mLayoutTvSave = null;
        target.mLayoutTvAdd = null;
        target.mLayoutButtons = null;
        target.mLayoutHerbalEdit1 = null;
        target.mLayoutHerbalEdit2 = null;
        target.mLayoutStockTip = null;
        target.mLayoutTvCompany = null;
        target.mLayoutSwitchBag = null;
    }
}
