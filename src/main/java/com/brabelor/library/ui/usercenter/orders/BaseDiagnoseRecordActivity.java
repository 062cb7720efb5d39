/*
 * A tabbed consultation-record screen whose title bar's right image opens order search, which each
 * subclass supplies through launchSearchDialogActivity.
 */
package com.brabelor.library.ui.usercenter.orders;

import com.brabelor.library.ui.common.BaseTabLayoutActivity;

/**
 * 咨询记录
 */
public abstract class BaseDiagnoseRecordActivity extends BaseTabLayoutActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        if (mNormalTitleView != null) {
            mNormalTitleView.setRightImageClick(v -> launchSearchDialogActivity());
        }
    }

    /**
     * 打开订单搜索
     */
    public abstract void launchSearchDialogActivity();
}
