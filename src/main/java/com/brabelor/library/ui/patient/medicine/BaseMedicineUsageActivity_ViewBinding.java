/*
 * Binds the views of a medicine-usage screen into fields of BaseMedicineUsageActivity and later
 * releases them. One constructor takes the activity and searches its window's decor view; the
 * other takes any root view, which lets the same lookups run against a different tree. The lookups
 * run in the constructor, so the fields are filled as soon as the binding exists and before the
 * activity touches them. unbind() reverses the work once: it drops the binding's reference to the
 * activity and then sets each of the same thirty-eight fields to null.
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

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class BaseMedicineUsageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); null doubles as the "already
   * cleared" flag.
   */
  private BaseMedicineUsageActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view, so setContentView must have run
   * first or the lookups will not find the views.
   */
  public BaseMedicineUsageActivity_ViewBinding(BaseMedicineUsageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is only the search root; the found views are stored on the target, not on
   * this binding.
   */
  public BaseMedicineUsageActivity_ViewBinding(BaseMedicineUsageActivity target, View source) {
    this.target = target;

    // Each lookup finds a view by ID under source and casts it to the given class. A missing ID or
    // a class mismatch throws IllegalStateException naming the quoted field, so all thirty-eight
    // views must exist in the layout.
    target.mLayoutImgDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_drug, "field 'mLayoutImgDrug'", ImageView.class);
    target.mItemTvTimer = Utils.findRequiredViewAsType(source, R.id.item_tv_timer, "field 'mItemTvTimer'", TextView.class);
    target.mLayoutImgInfo = Utils.findRequiredViewAsType(source, R.id.layout_img_info, "field 'mLayoutImgInfo'", RelativeLayout.class);
    target.mItemImgTag = Utils.findRequiredViewAsType(source, R.id.item_img_tag, "field 'mItemImgTag'", ImageView.class);
    target.mItemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'mItemTvTitle'", TextView.class);
    target.mItemTvExplain = Utils.findRequiredViewAsType(source, R.id.item_tv_explain, "field 'mItemTvExplain'", TextView.class);
    target.mItemTvCompany = Utils.findRequiredViewAsType(source, R.id.item_tv_company, "field 'mItemTvCompany'", TextView.class);
    target.mLayoutTvPrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_price, "field 'mLayoutTvPrice'", TextView.class);
    target.mLayoutDrugDetail = Utils.findRequiredViewAsType(source, R.id.layout_drug_detail, "field 'mLayoutDrugDetail'", LinearLayout.class);
    target.mLayoutTopTitle = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'mLayoutTopTitle'", RelativeLayout.class);
    target.mLayoutMedicineInfo = Utils.findRequiredViewAsType(source, R.id.layout_medicine_info, "field 'mLayoutMedicineInfo'", RelativeLayout.class);
    target.mLayoutTvFrequency = Utils.findRequiredViewAsType(source, R.id.layout_tv_frequency, "field 'mLayoutTvFrequency'", TextView.class);
    target.mLayoutFrequency = Utils.findRequiredViewAsType(source, R.id.layout_frequency, "field 'mLayoutFrequency'", RelativeLayout.class);
    // The minus image, count text and plus image here and their enclosing layout are bound as
    // separate fields. The row bound from the second image-count-image set onward follows the same
    // pattern.
    target.mLayoutImgSubDosage = Utils.findRequiredViewAsType(source, R.id.layout_img_sub_dosage, "field 'mLayoutImgSubDosage'", ImageView.class);
    target.mLayoutTvCountDosage = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_dosage, "field 'mLayoutTvCountDosage'", TextView.class);
    target.mLayoutImgAddDosage = Utils.findRequiredViewAsType(source, R.id.layout_img_add_dosage, "field 'mLayoutImgAddDosage'", ImageView.class);
    target.mLayoutCountDosage = Utils.findRequiredViewAsType(source, R.id.layout_count_dosage, "field 'mLayoutCountDosage'", RelativeLayout.class);
    target.mLayoutTvDosage = Utils.findRequiredViewAsType(source, R.id.layout_tv_dosage, "field 'mLayoutTvDosage'", TextView.class);
    target.mLayoutDosage = Utils.findRequiredViewAsType(source, R.id.layout_dosage, "field 'mLayoutDosage'", RelativeLayout.class);
    target.mLayoutTvUsage = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage, "field 'mLayoutTvUsage'", TextView.class);
    target.mLayoutUsage = Utils.findRequiredViewAsType(source, R.id.layout_usage, "field 'mLayoutUsage'", RelativeLayout.class);
    target.mLayoutTvUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day, "field 'mLayoutTvUsageDay'", TextView.class);
    target.mLayoutUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_usage_day, "field 'mLayoutUsageDay'", RelativeLayout.class);
    // This second minus, count and plus set has its own IDs, so the two rows are bound separately.
    target.mLayoutImgSub = Utils.findRequiredViewAsType(source, R.id.layout_img_sub, "field 'mLayoutImgSub'", ImageView.class);
    target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
    target.mLayoutImgAdd = Utils.findRequiredViewAsType(source, R.id.layout_img_add, "field 'mLayoutImgAdd'", ImageView.class);
    target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", RelativeLayout.class);
    target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
    target.mLayoutUnit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'mLayoutUnit'", RelativeLayout.class);
    // The remark input is bound as an EditText, so the layout view with this ID must be an
    // EditText or a subclass of it.
    target.mLayoutEtRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'mLayoutEtRemark'", EditText.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvUsageDayTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day_tooltip, "field 'mLayoutTvUsageDayTooltip'", TextView.class);
    target.mLayoutTvRemarkTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_remark_tooltip, "field 'mLayoutTvRemarkTooltip'", TextView.class);
    target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
    // These two buttons use the RoundTextView class from the imported roundview package; a plain
    // TextView with the same ID would fail the type check.
    target.mLayoutTvReply = Utils.findRequiredViewAsType(source, R.id.layout_tv_reply, "field 'mLayoutTvReply'", RoundTextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", RoundTextView.class);
    // This view is bound without a type argument, so any View class is accepted for it.
    target.mLayoutButtonsBlank = Utils.findRequiredView(source, R.id.layout_buttons_blank, "field 'mLayoutButtonsBlank'");
    target.mLayoutTvRemarkTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_remark_tip, "field 'mLayoutTvRemarkTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMedicineUsageActivity target = this.target;
    // A second unbind() call throws instead of returning, which surfaces a double release in the
    // activity's teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields so that the guard above trips on any
    // later call.
    this.target = null;

    // Nulling every field lets the detached views be released, but any activity code that reads
    // these fields after unbind() will get null.
    target.mLayoutImgDrug = null;
    target.mItemTvTimer = null;
    target.mLayoutImgInfo = null;
    target.mItemImgTag = null;
    target.mItemTvTitle = null;
    target.mItemTvExplain = null;
    target.mItemTvCompany = null;
    target.mLayoutTvPrice = null;
    target.mLayoutDrugDetail = null;
    target.mLayoutTopTitle = null;
    target.mLayoutMedicineInfo = null;
    target.mLayoutTvFrequency = null;
    target.mLayoutFrequency = null;
    target.mLayoutImgSubDosage = null;
    target.mLayoutTvCountDosage = null;
    target.mLayoutImgAddDosage = null;
    target.mLayoutCountDosage = null;
    target.mLayoutTvDosage = null;
    target.mLayoutDosage = null;
    target.mLayoutTvUsage = null;
    target.mLayoutUsage = null;
    target.mLayoutTvUsageDay = null;
    target.mLayoutUsageDay = null;
    target.mLayoutImgSub = null;
    target.mLayoutTvCount = null;
    target.mLayoutImgAdd = null;
    target.mLayoutCount = null;
    target.mLayoutTvUnit = null;
    target.mLayoutUnit = null;
    target.mLayoutEtRemark = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvUsageDayTooltip = null;
    target.mLayoutTvRemarkTooltip = null;
    target.mLayoutTagFlow = null;
    target.mLayoutTvReply = null;
    target.mLayoutTvOk = null;
    target.mLayoutButtonsBlank = null;
    target.mLayoutTvRemarkTip = null;
  }
}
