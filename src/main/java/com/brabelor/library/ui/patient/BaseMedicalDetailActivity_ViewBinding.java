/*
 * Connects the views of the activity's layout to their fields by resource ID and clears those
 * fields again. The constructor looks up each view under a root view and casts it to the field's
 * type, and unbind sets the same fields to null. Only one unbind is allowed for each binding
 * object.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.VoiceView;

/**
 * 代码生成：别轻易改。
 */
public class BaseMedicalDetailActivity_ViewBinding implements Unbinder {
    private BaseMedicalDetailActivity target;

    public BaseMedicalDetailActivity_ViewBinding(BaseMedicalDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BaseMedicalDetailActivity_ViewBinding(BaseMedicalDetailActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws when the ID is missing from the layout or the view
        // has a different type; the quoted field name appears in that error message.
        target.layout_scrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layout_scrollView'", ScrollView.class);
        target.layout_tv_time_department = Utils.findRequiredViewAsType(source, R.id.layout_tv_time_department, "field 'layout_tv_time_department'", NormalTextImageRightView.class);
        target.layout_diagnose_result = Utils.findRequiredViewAsType(source, R.id.layout_diagnose_result, "field 'layout_diagnose_result'", RelativeLayout.class);
        target.item_record_diagnose_result = Utils.findRequiredViewAsType(source, R.id.item_record_diagnose_result, "field 'item_record_diagnose_result'", VoiceView.class);
        target.item_tv_content_diagnose_result = Utils.findRequiredViewAsType(source, R.id.item_tv_content_diagnose_result, "field 'item_tv_content_diagnose_result'", TextView.class);
        target.layout_medicines = Utils.findRequiredViewAsType(source, R.id.layout_medicines, "field 'layout_medicines'", RelativeLayout.class);
        target.item_listview_medicine = Utils.findRequiredViewAsType(source, R.id.item_listview_medicine, "field 'item_listview_medicine'", ListView.class);
        target.layout_tv_recipel_no = Utils.findRequiredViewAsType(source, R.id.layout_tv_recipel_no, "field 'layout_tv_recipel_no'", TextView.class);
        // The stub itself is bound here, before anything inflates it.
        target.mLayoutViewStub = Utils.findRequiredViewAsType(source, R.id.layout_viewStub, "field 'mLayoutViewStub'", ViewStub.class);
        target.mLayoutRecommendDrugshop = Utils.findRequiredViewAsType(source, R.id.layout_recommend_drugshop, "field 'mLayoutRecommendDrugshop'", NormalTextImageRightView.class);
        target.mLayoutTvDrugshop = Utils.findRequiredViewAsType(source, R.id.layout_tv_drugshop, "field 'mLayoutTvDrugshop'", TextView.class);
        target.mLayoutTvDrugshopTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_drugshop_tooltip, "field 'mLayoutTvDrugshopTooltip'", TextView.class);
        target.mLayoutDrugshopContent = Utils.findRequiredViewAsType(source, R.id.layout_drugshop_content, "field 'mLayoutDrugshopContent'", LinearLayout.class);
        target.mLayoutTvState = Utils.findRequiredViewAsType(source, R.id.layout_tv_state, "field 'mLayoutTvState'", TextView.class);
        target.item_tv_icon_title_diagnose_result = Utils.findRequiredViewAsType(source, R.id.item_tv_icon_title_diagnose_result, "field 'item_tv_icon_title_diagnose_result'", TextView.class);
        target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
        target.mLayoutHandImages = Utils.findRequiredViewAsType(source, R.id.layout_hand_images, "field 'mLayoutHandImages'", RelativeLayout.class);
        target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
        target.mLayoutTvTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_recommend, "field 'mLayoutTvTooltipRecommend'", TextView.class);
        target.mLayoutImgTipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_img_tip_recommend, "field 'mLayoutImgTipRecommend'", ImageView.class);
        target.mLayoutTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tooltip_recommend, "field 'mLayoutTooltipRecommend'", RelativeLayout.class);
        // This field is package-private in the activity, and the binding can reach it because both
        // classes share a package.
        target.mTvHandTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_icon_title_hand, "field 'mTvHandTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseMedicalDetailActivity target = this.target;
        // Clearing target before the fields means a second unbind call fails here rather than
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer holds references to the views; any
        // code that reads them after unbind gets null.
        target.layout_scrollView = null;
        target.layout_tv_time_department = null;
        target.layout_diagnose_result = null;
        target.item_record_diagnose_result = null;
        target.item_tv_content_diagnose_result = null;
        target.layout_medicines = null;
        target.item_listview_medicine = null;
        target.layout_tv_recipel_no = null;
        target.mLayoutViewStub = null;
        target.mLayoutRecommendDrugshop = null;
        target.mLayoutTvDrugshop = null;
        target.mLayoutTvDrugshopTooltip = null;
        target.mLayoutDrugshopContent = null;
        target.mLayoutTvState = null;
        target.item_tv_icon_title_diagnose_result = null;
        target.mLayoutTvTooltip = null;
        target.mLayoutHandImages = null;
        target.mLayoutGridView = null;
        target.mLayoutTvTooltipRecommend = null;
        target.mLayoutImgTipRecommend = null;
        target.mLayoutTooltipRecommend = null;
        target.mTvHandTitle = null;
    }
}
