/*
 * Medical record detail screen that adds a quick-buy button to the base detail view. The button
 * opens QuickBuyMedicineActivity with the record's order ID and ID.
 */
package com.syrezo.mxyydz.ui.patient;

import android.app.Activity;
import android.view.View;

import com.ag.common.other.AGActivity;
import com.brabelor.library.ui.patient.BaseMedicalDetailActivity;

public class MedicalDetailActivity extends BaseMedicalDetailActivity {
    public static void showActivity(Activity activity,long ID) {
        // setBundle packs the record ID, which is passed under "Key_Bundle". The screen opens for
        // a result with request code 1.
        AGActivity.showActivityForResult(activity, MedicalDetailActivity.class, 1,"Key_Bundle",setBundle(ID));
    }
    @Override
    public void setQuickBuyView() {
        //快速购药
        item_img_buy.setVisibility(View.VISIBLE);
        item_img_buy.setOnClickListener(v->QuickBuyMedicineActivity.showActivity(this,mUserHealthy.getOrderID(),mUserHealthy.getID()));

    }
}
