/*
 * Adds order-specific behavior to BaseSearchDianoseActivity. Result rows are filled through
 * OrderHelper.setOrderViewData, the same call DiagnoseRecordFragment uses, and the swipe menu is
 * set up after the base page view. showInfoActivity passes the item's user number to
 * ViewController.showMessageAvatarClick. onClinicsOrderItemClick is empty, so order clicks sent to
 * it have no effect.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.tw.sylero.utils.helper.OrderHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.ui.patient.BaseSearchDianoseActivity;

public class SearchDiagnoseActivity extends BaseSearchDianoseActivity {


    @Override
    protected void initPageView() {
        super.initPageView();

        initSwipMenu();
    }

    @Override
    public void setAdapterView(BaseAdapterHelper helper, ChatPackageOrderRes item) {
        OrderHelper.getInstance().setOrderViewData(this,helper, item);
    }

    /**
     * The doctor's head or name opens his profile, as in DiagnoseRecordFragment.
     */
    @Override
    public void showInfoActivity(ChatPackageOrderRes item) {
        ViewController.showMessageAvatarClick(this, item.getUserNumber(), null, null);
    }

    @Override
    public void onClinicsOrderItemClick(ChatPackageOrderRes info) {
    }

}
