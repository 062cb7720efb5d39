/*
 * Logs a user in, opens the settings screen from the 我的 rows and taps the exit-login row, then
 * checks that the app returns to the login screen with the session wiped. setUp needs a running
 * backend before loginToMain can log in, and tearDown stops it after each test. The shared
 * assertion helper checks every trace of the session: the screens, the stored token and user info,
 * and the chat client login.
 */
package com.tw.sylero.ui.usercenter.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.brabelor.library.utils.helper.DataHelper;
import com.hyphenate.chat.EMClient;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 退出登录 of the settings screen (注销账户 ends in the same logout()). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    private BackendServer backend;
    private MainActivity main;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        main = AppDriver.loginToMain(backend, "13800000161", "secret161");
        Taps.tapMineRow(main, R.id.layout_settting);
        settings = AppDriver.next(SettingActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * AppDriver.next comes first so the login screen has been reached before the finishing flags
     * and the cleared storage are read. Both the main screen and the settings screen must be
     * closing, not just the one that was tapped.
     */
    private void assertLoggedOutToTheLoginScreen() {
        AppDriver.next(UserLoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(TextUtils.isEmpty(DataHelper.getInstance().getToken()));
        assertNull(DataHelper.getInstance().getUserBaseInfo());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void logoutAsksFirstThenClearsTheDataAndOpensTheLogin() {
        // The row tap only brings up a confirmation dialog, and the logout goes ahead once 确定 on
        // that dialog is tapped.
        Screens.tapAgain(settings.findViewById(R.id.layout_exit_login));
        Taps.tapText(Taps.dialog(), "确定");
        assertLoggedOutToTheLoginScreen();
    }
}
