/*
 * Fills a shared search screen with order records. Rows are drawn with the same
 * OrderHelper.setOrderViewData that DiagnoseRecordFragment uses, the swipe menu is set up after
 * the base page view, and tapping a result does nothing.
 */
package com.tw.lanvalio.ui.usercenter.diagnose;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.tw.lanvalio.utils.helper.OrderHelper;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.ui.patient.BaseSearchDianoseActivity;

/**
 * Function: search order records
 */
public class SearchDiagnoseActivity extends BaseSearchDianoseActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        initSwipMenu();
    }

    @Override
    public void setAdapterView(BaseAdapterHelper helper, ChatPackageOrderRes item) {
        OrderHelper.getInstance().setOrderViewData(this,helper,item);
    }

    @Override
    public void onClinicsOrderItemClick(ChatPackageOrderRes item) {

    }

}
