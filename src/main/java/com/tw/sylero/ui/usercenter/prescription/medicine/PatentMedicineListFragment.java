/*
 * Patent-medicine tab used while prescribing for a patient. It opens the medicine chooser in
 * search mode with scanning enabled, and opens the patient usage screen for an item that is
 * already listed.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import com.tw.sylero.ui.patient.MedicineUsageActivity;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.enums.MedicineUseType;
import com.brabelor.library.ui.patient.prescribe2pattient.BasePatentMedicineListFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;

/**
 * 功能：西药列表
 */
public class PatentMedicineListFragment extends BasePatentMedicineListFragment {

    /**
     * Medicine type 0 makes a pick in MedicineChoiceActivity open the usage screen rather than
     * post an event. Scanning is enabled only in this tab.
     */
    @Override
    protected void toAddMedicineActivity() {
        MedicineListParams params = new MedicineListParams();
        params.setMedicineUseType(MedicineUseType.All.getType());
        params.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        params.setClassifyIDs("");
        params.setMedicineType(0);
        params.setSearch(true);
        params.setShowBottomBottons(false);
        params.setGetMedicineAllListService(false);
        params.setShowScan(true);

        MedicineChoiceActivity.showActivity(mContext, 1, params);
    }

    /**
     * The save type is passed through so the usage screen stores edits in the matching helper
     * list.
     */
    @Override
    protected void showMedicineUsageActivity(MedicineData data, MedicineDataHelper.MedicineSaveType type) {
        MedicineUsageActivity.showActivity(mContext, data, type);
    }
}
