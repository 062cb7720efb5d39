/*
 * Detail screen for one medical record that adds a quick-buy button opening
 * QuickBuyMedicineActivity with the record's order id and its own id. showActivity opens it with
 * request code 1, and the id is packed by setBundle under "Key_Bundle".
 */
package com.tw.lanvalio.ui.patient;

import android.app.Activity;
import android.view.View;

import com.ag.common.other.AGActivity;
import com.brabelor.library.ui.patient.BaseMedicalDetailActivity;

/**
 * <p>Title: (病情详情界面)</p>
 */
public class MedicalDetailActivity extends BaseMedicalDetailActivity {
    public static void showActivity(Activity context, long UserHealthyId) {
        AGActivity.showActivityForResult(context, MedicalDetailActivity.class, 1, "Key_Bundle", setBundle(UserHealthyId));
    }

    @Override
    public void setQuickBuyView() {
        item_img_buy.setVisibility(View.VISIBLE);
        item_img_buy.setOnClickListener(view -> QuickBuyMedicineActivity.showActivity(this, mUserHealthy.getOrderID(), mUserHealthy.getID()));
    }
}
