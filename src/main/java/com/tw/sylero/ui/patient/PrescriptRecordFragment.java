/*
 * Fills each row of the patient's prescription record list from a UserHealthy entry, on top of a
 * shared base list fragment. initAdapterView sets the date, the colored order state, the doctor
 * info and the diagnosis. It then shows either a single status text or a horizontal strip of
 * medicine images. Taps on the row header open the doctor's profile, and taps on the body go to
 * the base item listener. launchMedicalDetailActivity opens the detail screen with the record and
 * purchase ids.
 */
package com.tw.sylero.ui.patient;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoActivity;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BasePresciptRecordFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

/**
 * describe:药方记录
 */
public class PrescriptRecordFragment extends BasePresciptRecordFragment {

  public static PrescriptRecordFragment newInstance(String patientId) {
    PrescriptRecordFragment fragment = new PrescriptRecordFragment();
    return fragment;
  }

  @Override
  protected void initPageView(View view) {
    super.initPageView(view);
    view.findViewById(R.id.layout_info_view).setVisibility(View.GONE);
    mLayoutNullDataView.setNullDataTitle("暂无药方记录");
  }

  @Override
  protected int getItemViewLayoutID() {
    return R.layout.item_prescript_record;
  }

  @Override
  public void launchMedicalDetailActivity(UserHealthy model) {
    MedicineDetailReq req = new MedicineDetailReq();
    req.setID(model.getID());
    // A record with no purchase info is sent with buy id 0.
    req.setBuyID(model.getDrugStoreBuyInfo() == null ? 0 : model.getDrugStoreBuyInfo().getID());
    MedicalDetailActivity.showActivity(mContext, req);
  }

  @Override
  public void initAdapterView(BaseAdapterHelper helper, UserHealthy item) {
    StringUtils.SafeString(item.getOrderType());
    helper.setText(R.id.item_tv_disease_remark_left, "临床诊断:");
    TextView item_tv_date = (TextView) helper.getView(R.id.item_tv_date);
    item_tv_date.setText(DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd"));
    helper.setText(R.id.item_tv_state, item.getOrderState());

    // States other than these five keep the layout's default text color.
    if (!TextUtils.isEmpty(item.getOrderState())) {
      if (item.getOrderState().equals("未提交")) {
        helper.setTextColor(R.id.item_tv_state, Color.parseColor("#FF3F3E"));
      } else if (item.getOrderState().equals("已提交")) {
        helper.setTextColor(R.id.item_tv_state, Color.parseColor("#5E9EEE"));
      } else if (item.getOrderState().equals("已完成")) {
        helper.setTextColor(R.id.item_tv_state, Color.parseColor("#008000"));
      } else if (item.getOrderState().equals("审方中")) {
        helper.setTextColor(R.id.item_tv_state, Color.parseColor("#FFA42F"));
      } else if (item.getOrderState().equals("已作废")) {
        helper.setTextColor(R.id.item_tv_state, Color.parseColor("#999999"));
      }
    }

    // Joins professional title and licensed scope with " | ", each passed through SafeString.
    // getDoctor() itself must not be null here.
    helper.setText(R.id.item_tv_msg, String.format("%s | %s", StringUtils.SafeString(item
        .getDoctor().getProfessionalTitles()), StringUtils.SafeString(item.getDoctor()
        .getLicensedScope())));
    // The avatar and display name arrive in a callback, possibly after the row is bound, and are
    // then written into this row's views.
    NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getDoctor().getUserNumber(), member -> {
      ImageHelper.setHeadImage(member.getHeadPortrait(), (ImageView) helper.getView(R.id.item_img));
      helper.setText(R.id.item_tv_department, AppHelper.getShowName(member));
    });

    // Starts with the "not entered" text. Each result whose content type is DiagnoseInfo and whose
    // words are non-empty overwrites it, so the last such result wins.
    helper.setText(R.id.item_tv_disease_remark, getString(R.string.str_input_not));
    if (item.getResult() != null && item.getResult().size() > 0) {
      for (ClinicsOrderResult result : item.getResult()) {
        if (result.getContentType().equals(ConditionDiagnoseType.DiagnoseInfo.getType())) {
          if (!TextUtils.isEmpty(result.getContent().getWord()))
            helper.setText(R.id.item_tv_disease_remark, result.getContent().getWord());
        }
      }
    }
    // The top part of the row opens the doctor's profile by user number.
    helper.setOnClickListener(R.id.item_top, view -> {
      showDoctorInfoActivity(item.getDoctor().getUserNumber());
    });

    boolean noMedicine = item.getMedicine() == null || item.getMedicine().size() == 0;
    // Review counts as pending when the trial status is 待审方 or 审方中.
    boolean isReview = false;
    if (!TextUtils.isEmpty(item.getTrialStatus()) && (item.getTrialStatus().equals("待审方") ||
        item.getTrialStatus().equals("审方中"))) {
      isReview = true;
    }

    // Pending review, nothing prescribed or hidden medicine: show a text instead of the image list
    if (isReview || (noMedicine && item.getHerbalMedicine() == null) || item.isMedicineHide()) {
      // Under review gives 药品待审核. Otherwise, hidden medicine gives a product count, and the herbal
      // prescription counts as one product: for example, 2 medicines plus herbal medicine give
      // 共3种产品. In every other case the text is 未开具药方.
      helper.setText(R.id.item_tv_recipel_no, isReview ? "药品待审核" : (item.isMedicineHide() ?
          (String.format(Locale.CHINA, "共%d种产品", (item.getMedicine() == null ? 0 : item.getMedicine().size()) + (item.getHerbalMedicine() == null ? 0 : 1))) : "未开具药方"));
      helper.setVisible(R.id.item_tv_recipel_no, true);
      helper.setOnClickListener(R.id.item_tv_recipel_no, view -> {
        // The return below skips the image strip, so this click forwards the row position to the
        // base item listener, just as the strip does.
        itemClickListener.onItemClick(null, null, helper.getPosition(), 0);
      });
      return;
    }

    // List rows are reused, so the text view must be hidden explicitly whenever the strip is
    // shown.
    helper.setVisible(R.id.item_tv_recipel_no, false);
    HorizontalListView listView = (HorizontalListView) helper.getView(R.id.item_listview);
    listView.setDividerWidth(8);
    listView.setOnClickListener(view -> {
      itemClickListener.onItemClick(null, null, helper.getPosition(), 0);
    });

    // A single image resource for the herbal entry, chosen from the herbal info, or from null when
    // the record has none.
    int drugId = AppHelper.getDrugHerbsRes(item.getHerbalMedicine() == null ? null : item.getHerbalMedicine
        ().getHerbalMedicineInfo());

    QuickAdapter<MedicineInfo> adapter = new QuickAdapter<MedicineInfo>(mContext, R.layout.item_medical_image) {
      @Override
      protected void convert(BaseAdapterHelper helper, MedicineInfo medicineInfo) {
        helper.setVisible(R.id.item_tv_state, false);
        // -99 marks the placeholder entry for herbal medicine
        if (medicineInfo.getMedicineID() == -99L) {
          ImageHelper.loadImage("", (ImageView) helper.getView(R.id.item_img), drugId);
        } else {
          if (!TextUtils.isEmpty(medicineInfo.getMedicineForm()) && medicineInfo.getMedicineForm().equals
              ("附加"))
            ImageHelper.loadImage("", (ImageView) helper.getView(R.id.item_img), R.mipmap.drug_customize_bgc);
          else
            ImageHelper.loadImage(medicineInfo.getFaceImage(), (ImageView) helper.getView(R.id.item_img));

          // Medicines whose ids appear in the purchase info's no-buy list get their state label
          // shown.
          if (item.getDrugStoreBuyInfo() != null && item.getDrugStoreBuyInfo().getNoBuyMedicineID() != null && item
              .getDrugStoreBuyInfo().getNoBuyMedicineID().size() > 0 && item.getDrugStoreBuyInfo().getNoBuyMedicineID().contains
              (medicineInfo.getMedicineID())) {
            helper.setVisible(R.id.item_tv_state, true);
          }
        }
      }
    };
    adapter.setiAutoView(ViewAdapterHelper.getIAutoView());

    adapter.clear();
    listView.setAdapter(adapter);

    // The herbal prescription is shown as one placeholder entry with id -99. It is added before
    // the medicines so it comes first in the strip.
    if (item.getHerbalMedicine() != null) {
      MedicineInfo medicineInfo = new MedicineInfo();
      medicineInfo.setMedicineID(-99L);
      adapter.add(medicineInfo);
    }

    if (item.getMedicine() != null && item.getMedicine().size() > 0) {
      adapter.addAll(item.getMedicine());
    }
  }

  /**
   * Resolves the member locally or from the server before opening the profile with its IM access
   * value.
   */
  private void showDoctorInfoActivity(long userId) {
    NewFriendHelper.getInstance().getFriendByLocalOrServer(userId, member -> DoctorInfoActivity
        .showActivity(mContext, member.getIMAccess()));
  }

  @Override
  public void setItemDepartmentView(ImageView imgDepartment, TextView item_tv_department, UserHealthy item) {

  }
}
