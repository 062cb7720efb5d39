/*
 * Shows an order summary for review: the patient's health record, the doctor and the medicine
 * list. A "next" button then passes the prescription request on to ChoiceVisitDoctorActivity.
 * showActivity parcels the record and the request, and initPageView reads both, rejects a record
 * without a positive order ID, hides the drugstore and state sections, and inflates the button
 * row. initData hands the record to setDataView. The setAdapterView override puts a synthetic row
 * with medicine ID -99 first to stand for the herbal package, and tapping that row opens the
 * package dialog.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.NoShadowButton;
import com.tw.sylero.R;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BaseMedicalDetailActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.HerbalPackageDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

public class PrescriptionOrderDetailActivity extends BaseMedicalDetailActivity {

    NoShadowButton item_img_buy;

    /**
     * Stores the record under "Key_Object" and the request under "Key_1", the keys initPageView
     * reads, and starts the screen with request code 1.
     */
    public static void showActivity(Activity activity, UserHealthy info, CommitPrescriptionReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", info);
        bundle.putParcelable("Key_1", req);
        AGActivity.showActivityForResult(activity, PrescriptionOrderDetailActivity.class,
                1, "Key_Bundle", bundle);
    }

    /**
     * Forwarded unchanged when "next" is pressed. It is not checked here; only the record is.
     */
    private CommitPrescriptionReq mPrescriptionReq;

    @Override
    protected void initPageView() {
        mUserHealthy = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mPrescriptionReq = BundleHelper.getBundleParcelable(getIntent(), "Key_1", getClass());
        // The record must exist and have a positive order ID, otherwise a NullPointerException
        // with the parameter-error text is thrown.
        if (mUserHealthy == null || mUserHealthy.getOrderID() <= 0) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        mNormalTitleView.setTitleName("订单详情");
        AGViewUtil.disableAutoScrollToBottom(layout_scrollView);
        mLayoutDrugshopContent.setVisibility(View.GONE);
        mLayoutTvState.setVisibility(View.GONE);

        // The layout resource must be set before inflate, which replaces the stub with the button
        // row used below.
        mLayoutViewStub.setLayoutResource(R.layout.layout_medical_detail_buttons);
        View view = mLayoutViewStub.inflate();
        item_img_buy = view.findViewById(R.id.item_img_buy);
        // Unit 0 is pixels, so the size is 20 scaled to screen width by AutoUtils.
        item_img_buy.setTextSize(0, AutoUtils.getPercentWidthSize(20));
        // Clicks go through mDoubleClickListener, and setOnDoubleClickListener below matches this
        // button by its id.
        item_img_buy.setOnClickListener(mDoubleClickListener);
        item_img_buy.setBackgroundResource(R.color.color_main_theme);
        item_img_buy.setText("下一步");
    }

    @Override
    protected void initData() {
        setDataView(mUserHealthy);
    }


    /**
     * 药品列表，MedicineID 为 -99 的一行代表草药包
     *
     * @param mDataList
     */
    @Override
    protected void setAdapterView(List<MedicineInfo> mDataList) {
        mMedicineInfoAdapter = new QuickAdapter<MedicineInfo>(this, R.layout.item_medicine_new2) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo item) {
                // Marker row. For example, 5 herbs with a drugs number of 3 show "草药包 (包含5种草药)"
                // and "x3". Dereferencing getHerbalMedicine is sound because the marker is only
                // added when it is non-null.
                if (item.getMedicineID() == -99L) {
                    helper.setText(R.id.item_tv_title, Html.fromHtml(String.format(Locale.CHINA,
                            "草药包 <font color='#999999'>(包含%d种草药)</font>",
                            mUserHealthy.getHerbalMedicine().getHerbalMedicineInfo().size())));
                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d",
                            mUserHealthy.getHerbalMedicine().getDrugsNumber()));
                    String value = ViewAdapterHelper.getMedicineDataArray(mUserHealthy.getHerbalMedicine());
                    // The usage text is passed through Html.fromHtml here, but plain medicine rows
                    // set it as raw text.
                    helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("用法用量：%s", value)));
                } else {
                    helper.setText(R.id.item_tv_title, item.getName());
                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", item.getQuantity()));
                    String value = ViewAdapterHelper.getMedicineDataArray(item);
                    helper.setText(R.id.item_tv_msg, value);
                }
            }
        };
        mMedicineInfoAdapter.setiAutoView(iAutoView);
        item_listview_medicine.setAdapter(mMedicineInfoAdapter);
        //草药包作为单独一行放在列表首位
        if (mUserHealthy.getHerbalMedicine() != null) {
            MedicineInfo info = new MedicineInfo();
            info.setMedicineID(-99L);
            mMedicineInfoAdapter.add(info);
        }
        mMedicineInfoAdapter.addAll(mDataList);
        item_listview_medicine.setOnItemClickListener((parent, view, position, id) -> {
            // Only the marker row reacts to a tap; ordinary medicine rows do nothing.
            if (mMedicineInfoAdapter.getItem(position).getMedicineID() == -99L) {
                new HerbalPackageDialog(mContext, mUserHealthy.getHerbalMedicine()).show();
            }
        });
    }

    @Override
    public void setDepartmentView() {
        // Without a doctor, the department row is left as the layout provides it.
        if (mUserHealthy.getDoctor() != null) {
            ImageHelper.setHeadImage(mUserHealthy.getDoctor().getHeadPortrait(),
                    layout_tv_time_department.getLayoutImgIcon());
            // Shows the doctor's name in black on the first line and "title | scope" on the
            // second. SafeString guards those two values.
            String value = String.format("<font color='#000000'>%s</font><br/> %s | %s",
                    mUserHealthy.getDoctor().getTrueName(),
                    StringUtils.SafeString(mUserHealthy.getDoctor().getProfessionalTitles()),
                    StringUtils.SafeString(mUserHealthy.getDoctor().getLicensedScope()));
            TextView textView = layout_tv_time_department.getRightTitleTextView();
            // Multi-line mode is needed for the <br/> to show as a second line. The row height is
            // 64 scaled to screen width.
            textView.setSingleLine(false);
            textView.setLineSpacing(8.0f, 1.0f);
            textView.setText(Html.fromHtml(value));
            layout_tv_time_department.setRightRootHeight(AutoUtils.getPercentWidthSize(64));
        }
    }

    @Override
    public void setQuickBuyView() {

    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // The base handler runs first. Only the inflated next button then continues to doctor
        // selection with the stored request.
        if (v.getId() == R.id.item_img_buy) {
            ChoiceVisitDoctorActivity.showActivity(mContext, mPrescriptionReq);
        }
    }
}
