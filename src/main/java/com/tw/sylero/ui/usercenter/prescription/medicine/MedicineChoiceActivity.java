/*
 * Patient-side medicine search and choice screen, opened for a result with a MedicineListParams
 * bundle. On setup it reads the configured drug store from user settings into shared helper state.
 * If enabled, it adds a barcode-scan button that is gated on camera permission. Tapping an item
 * either opens a usage screen or posts the chosen herb and closes, depending on the medicine type
 * in the params. The empty view changes depending on whether a search or scan produced no results.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.tw.sylero.ui.patient.MedicineUsageActivity;
import com.tw.sylero.ui.usercenter.prescription.ScanBarCodeActivity;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.patient.medicine.BaseMedicineChoiceActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：药品选择 （病人端）
 */
public class MedicineChoiceActivity extends BaseMedicineChoiceActivity {
    /**
     * Built fresh in each initPageView and passed to MedicineDataHelper, so later steps read the
     * store from the shared helper.
     */
    DrugStoreData mDrugStoreData;

    /**
     * The params travel under "Key_Params" inside a bundle under "Key_Bundle", and the request
     * code comes from the caller. Both fragments pass 1.
     */
    public static void showActivity(Activity context, int request, MedicineListParams medicineListParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", medicineListParams);
        AGActivity.showActivityForResult(context, MedicineChoiceActivity.class, request, "Key_Bundle", bundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        //初始化药房
        mDrugStoreData = new DrugStoreData();
        // The setting holds a comma-separated value whose first part is the store id and whose
        // second part is the grid id.
        UserConfigInfo ordOutStoreId = DataHelper.getInstance().getUserConfigInfo(ModularType.Prescription, ModularKeyType.Prescription_DrugStore);
        if (ordOutStoreId != null) {
            // For a value of "12,34", the store id becomes 12 and the grid id becomes 34. For
            // "12", only the store id is set. Unparsable parts fall back to the default of 0
            // passed to safeLong.
            List<String> list = StringUtils.stringToList(ordOutStoreId.getValue(), ",");
            if (list != null && list.size() > 0) {
                mDrugStoreData.setDrugStoreID(StringUtils.safeLong(list.get(0), 0));
            }
            if (list != null && list.size() > 1) {
                mDrugStoreData.setDrugStoreGridID(StringUtils.safeLong(list.get(1), 0));
            }
        }
        // Runs even when no setting exists, in which case the helper receives a store object with
        // no ids set here.
        MedicineDataHelper.getInstance().setDrugStoreID(mDrugStoreData);

        // Only the patent tab turns scanning on, so the herbal search has no scan icon.
        if (mMedicineListParams.isShowScan()) {
            mLayoutSearchView.setScanImage(true);
            mLayoutSearchView.getScanImageView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Camera permission is requested on each tap. If granted, the scanner opens.
                    // If denied, a dialog offers to open the app's settings page.
                    AndPermission.with(mContext)
                            .runtime()
                            .permission("android.permission.CAMERA")
                            .onGranted(permissions -> launchActivity(ScanBarCodeActivity.class))
                            .onDenied(data -> DialogHelper.getInstance().showConfirmDialog(mContext, "提示", "无法获取摄像头数据，请检查是否已经打开摄像头权限。",
                                    "去设置", "取消", mContext.getResources().getColor(com.tw.sylero.R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                                        @Override
                                        public void onOKClick() {
                                            // The settings page is started with request code 1,
                                            // and the result is not handled in this class.
                                            AndPermission.with(mContext)
                                                    .runtime()
                                                    .setting()
                                                    .start(1);
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }))
                            .start();
                }
            });
        }
    }

    /**
     * Left empty so that no drug-box listener is attached on this screen.
     */
    @Override
    protected void addDrugBoxViewListener() {

    }

    @Override
    protected void setItemAddView(TextView layoutTvAdd, TextView layoutTvState, MedicineData data) {
        // In prescribing mode the add button is left as the layout or base class set it. Other
        // modes mark it as added or addable depending on the helper's saved list.
        if (mMedicineListParams.getMedicineSaveType() == MedicineDataHelper.MedicineSaveType.Medicine_Prescribing) {

        } else {
            // Membership is checked against the list stored for this params' save type, so the
            // same medicine can appear as added in one mode and not in another.
            if (MedicineDataHelper.getInstance().containMedicineDatas(mMedicineListParams.getMedicineSaveType(), data)) {
                layoutTvAdd.setBackgroundResource(R.drawable.corner_border_blue_layout_white);
                layoutTvAdd.setTextColor(getResources().getColor(R.color.color_main_theme));
                layoutTvAdd.setText("已添加");
            } else {
                layoutTvAdd.setBackgroundResource(R.drawable.corner_border_ccc_layout_white);
                layoutTvAdd.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
                layoutTvAdd.setText("+ 添加");
            }
        }
    }

    @Override
    protected void setOnItemClickListener(View view, int position) {
        // Type 0 comes from the patent tab and opens a usage screen for the item. Type 1 comes
        // from the herbal tab. Any other value does nothing.
        if (mMedicineListParams.getMedicineType() == 0) {
            MedicineUsageActivity.showActivity(mContext, mAdapter.getItem(position), mMedicineListParams.getMedicineSaveType());
        } else if (mMedicineListParams.getMedicineType() == 1) {
            // The herbal tab receives the choice through EventBus rather than an activity result,
            // so this screen closes right after posting.
            EventBus.getDefault().post(new MedicineTempleteEvent.HerbalMedicineNameEvent(mAdapter.getItem(position)));
            finishActivity();
        }
    }

    /**
     * 是否显示收藏按钮
     */
    @Override
    protected boolean isShowCollectView() {
        return false;
    }

    /**
     * Tapping the add control always saves the item, with the second argument set to true.
     */
    @Override
    protected void medicineStateControl(TextView layoutTvAdd, MedicineData data) {
        saveData(data, true);
    }

    @Override
    protected void setNullDataView() {
        // The null-data view may not be inflated yet, in which case there is nothing to update.
        if (mLayoutNullDataView == null) {
            return;
        }

        // With no search text and no barcode, the list is simply empty, so the generic message is
        // shown without a button.
        if (TextUtils.isEmpty(mSearchContent) && TextUtils.isEmpty(mBarCode)) {
            mLayoutNullDataView.setNullViewData(getString(com.tw.sylero.R.string.str_null_data_medicine), com.tw.sylero.R.mipmap.null_data);

            mLayoutNullDataView.hideNullDataButton();
        } else {
            //只有点击搜索，或者扫描二维码的时候显示
            mLayoutNullDataView.setNullViewData("搜索不到相关药品，请重新搜索", com.tw.sylero.R.mipmap.null_data);

            // After a failed search or scan, a close button lets the user leave the chooser.
            mLayoutNullDataView.setNullDataButton("关闭", v -> finishActivity());
        }
    }

}
