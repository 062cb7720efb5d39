/*
 * Supplies the shared phone-number change screen with this app's patient login screen as the page
 * to open once the change succeeds.
 */
package com.syrezo.mxyydz.ui.usercenter;

import com.brabelor.library.ui.usercenter.mobile.MobileActivity;

/**
 * 描    述：用户更换手机号模块
 */
public class UserMobileActivity extends MobileActivity {

    @Override
    public void updateMobileSuccess() {
        //更换手机号成功后跳转至登录页面
        launchActivity(UserLoginActivity.class);
    }
}
