package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;

import com.ag.common.other.AGActivity;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.patient.medicine.BaseHerbalMedicineUsageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：草药用法用量
 */
public class HerbalMedicineUsageActivity extends BaseHerbalMedicineUsageActivity {

    public static void showActivity(Activity activity, HerbalUsageParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, HerbalMedicineUsageActivity.class, 1, "Key_Bundle", bundle);
    }

    /**
     * 确定: the usage goes to MedicineDataHelper, and the herb list reloads it from there.
     */
    @Override
    protected void add() {
        saveData2Memory();
        EventBus.getDefault().post(new MedicineTempleteEvent.HerbalMedicineSaveEvent());
        finishActivity();
    }

    /**
     * Back to the herb list to edit the herbs.
     */
    @Override
    protected void editBack() {
        finishActivity();
    }
}
