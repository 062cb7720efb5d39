/*
 * Herbal-medicine tab used while prescribing for a patient. It sends the user to one of two
 * screens for adding herbs, depending on whether a producer has already been picked in the shared
 * MedicineDataHelper state. It also opens a read-only usage screen for the herbs currently listed.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.enums.MedicineUseType;
import com.brabelor.library.ui.patient.medicine.BaseHerbalMedicineUsageActivity;
import com.brabelor.library.ui.patient.prescribe2pattient.BaseHerbMedicineListFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;

/**
 * 功能：中药列表
 */
public class HerbMedicineListFragment extends BaseHerbMedicineListFragment {

    @Override
    protected void toAddHerbalMedicineActivity() {
        // A producer id below zero means none has been chosen, so the producer picker opens first.
        // With an id of 3, for example, the search screen opens directly.
        if (MedicineDataHelper.getInstance().mMedicineProducerID < 0) {
            //没有选择厂家
            HerbalMedicineTypesActivity.showActivity(mContext, null);
        } else {
            // Search is on, while scanning and the bottom buttons are off. The patent tab uses the
            // same settings but turns scanning on.
            MedicineListParams params = new MedicineListParams();
            params.setMedicineUseType(MedicineUseType.All.getType());
            params.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
            params.setClassifyIDs("");
            // Medicine type 1 makes MedicineChoiceActivity post the picked herb as an event and
            // close, instead of opening a usage screen.
            params.setMedicineType(1);
            params.setSearch(true);
            params.setShowBottomBottons(false);
            params.setGetMedicineAllListService(false);
            params.setShowScan(false);
            MedicineChoiceActivity.showActivity(mContext, 1, params);
        }
    }

    /**
     * The current list is written back into the package info before it is handed over, so the
     * usage screen sees the latest herbs.
     */
    @Override
    protected void toHerbalUsageActivity() {
        BaseHerbalMedicineUsageActivity.HerbalUsageParams params = new BaseHerbalMedicineUsageActivity.HerbalUsageParams();

        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(mDataList);
        params.mHerbalMedicinePackageInfo = mHerbalMedicinePackageInfo;
        params.mButtonRightName = "保存";
        // Editing is off and the save button is hidden, so the screen only displays usage even
        // though a right-button label is set.
        params.mCanEdited = false;
        params.mShowSaveButton = false;
        HerbalMedicineUsageActivity.showActivity(mContext, params);
    }
}
