package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.ag.common.other.AGActivity;
import com.brabelor.library.ui.patient.medicine.BaseHerbalMedicineTypesActivity;

/**
 * 功能：选择草药厂家
 */
public class HerbalMedicineTypesActivity extends BaseHerbalMedicineTypesActivity {

    /**
     * @param packageInfo the herbal package being edited (HerbalMedicinePackageInfo), or null
     */
    public static void showActivity(Activity activity, Object packageInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", (Parcelable) packageInfo);
        AGActivity.showActivityForResult(activity, HerbalMedicineTypesActivity.class, 1, "Key_Bundle", bundle);
    }

    /**
     * Stores the producer and tells the herb list, which then opens the herb picker.
     */
    @Override
    protected void submit() {
        backData();
    }
}
