/*
 * After a successful mobile number update, sends the user to UserLoginActivity.
 */
package com.tw.sylero.ui.usercenter;

import com.brabelor.library.ui.usercenter.mobile.MobileActivity;

/**
 * 功能作用：手机号码页面
 */
public class UserMobileActivity extends MobileActivity {

    @Override
    public void updateMobileSuccess() {

        launchActivity(UserLoginActivity.class);
    }
}
