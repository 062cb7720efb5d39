/*
 * Shows a detail page for an order with its patient, state, doctor, medicines and attachments.
 * showActivity packs a type string and the OrderInfo under Key_Params and Key_Object and starts
 * the page for a result with request code 1. initPageView requires the order, titles the page from
 * the type and fills every text through setText. An attachment button is shown only when the order
 * has image or video attachments.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.tw.sylero.R;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.PrescriptionInfo;
import com.brabelor.library.ui.common.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 远程开方 / 药师审方订单详情
 */
public class PrescriptionDetail2Activity extends BaseActivity {

    private OrderInfo mOrderInfo;

    public static void showActivity(Activity activity, String type, OrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", type);
        bundle.putParcelable("Key_Object", orderInfo);
        AGActivity.showActivityForResult(activity, PrescriptionDetail2Activity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_remote_prescription_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mOrderInfo = (OrderInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mOrderInfo == null) {
            // A missing order stops the page with the parameter-error text rather than showing an
            // empty detail.
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Only the type "4" gives 处方详情. Any other value, or none, gives 审方详情.
        boolean prescription = "4".equals(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        if (mNormalTitleView != null) {
            mNormalTitleView.setTitleName(prescription ? "处方详情" : "审方详情");
        }
        List<String> infos = new ArrayList<>();
        // Null or empty parts are dropped so no separator stands alone. Example: mobile null, sex
        // "男", age "30" gives "男  |  30".
        for (String info : new String[]{mOrderInfo.getMobileNumber(), mOrderInfo.getSex(), mOrderInfo.getAge()}) {
            if (!TextUtils.isEmpty(info)) {
                infos.add(info);
            }
        }
        setText(R.id.layout_tv_name, mOrderInfo.getName());
        setText(R.id.layout_tv_msg, StringUtils.listToString(infos, "  |  "));
        setText(R.id.layout_tv_state, mOrderInfo.getOrderStatusString());
        PrescriptionInfo info = mOrderInfo.getPrescription();
        List<String> medicines = new ArrayList<>();
        // Western medicines are listed by name only, and herbal ones follow with dose and unit,
        // one entry per line.
        if (info != null && info.getMedicine() != null) {
            for (MedicineInfo medicine : info.getMedicine()) {
                medicines.add(medicine.getName());
            }
        }
        // No prescription means no herbal package, so only the first null check is needed below.
        HerbalMedicinePackageInfo herbal = info == null ? null : info.getNewHerbalMedicine();
        if (herbal != null && herbal.getHerbalMedicineInfo() != null) {
            for (HerbalMedicineInfo medicine : herbal.getHerbalMedicineInfo()) {
                // 12.0 shows as "12", 2.5 as "2.5".
                medicines.add(String.format(Locale.CHINA, "%s %s%s", medicine.getName(),
                        BigDecimal.valueOf(medicine.getDosageNumber()).stripTrailingZeros().toPlainString(),
                        StringUtils.SafeString(medicine.getUnit())));
            }
        }
        // Without a prescription the doctor field is blank.
        setText(R.id.layout_tv_doctor, info == null ? "" : StringUtils.SafeString(info.getDoctorName()));
        setText(R.id.layout_tv_medicine, StringUtils.listToString(medicines, "\n"));
        View attach = findViewById(R.id.layout_btn_attach);
        // Either attachment list being non-empty is enough. Null lists count as empty.
        boolean hasAttach = (mOrderInfo.getImageAppendixs() != null && mOrderInfo.getImageAppendixs().size() > 0)
                || (mOrderInfo.getVideoAppendixs() != null && mOrderInfo.getVideoAppendixs().size() > 0);
        attach.setVisibility(hasAttach ? View.VISIBLE : View.GONE);
        attach.setOnClickListener(v -> CheckAttachActivity.showActivity(this, mOrderInfo));
    }

    /**
     * Casts the found view to TextView, so each id passed here must name a TextView in this
     * layout. Null text goes through StringUtils.SafeString first.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(StringUtils.SafeString(text));
    }
}
