/*
 * After a successful mobile number update, sends the user to the patient login page.
 */
package com.tw.lanvalio.ui.usercenter;

import com.brabelor.library.ui.usercenter.mobile.MobileActivity;

public class UserMobileActivity extends MobileActivity {
    @Override
    public void updateMobileSuccess() {
        launchActivity(UserLoginActivity.class);
    }
}
