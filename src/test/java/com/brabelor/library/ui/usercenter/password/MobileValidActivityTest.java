/*
 * Checks the change-password page opened from settings. It shows the logged-in mobile, asks the
 * backend for a code, rejects a too-short password, sets the new one and accepts it at the next
 * login, and shows the server's message when the code is wrong. setUp logs in, opens settings and
 * then the page, and keeps both for the tests. change takes the code that requestCode reads from
 * the backend.
 */
package com.brabelor.library.ui.usercenter.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.UserLoginActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 修改密码, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MobileValidActivityTest {

    /**
     * One mobile serves for the login, the prefilled field and the backend's code lookup.
     */
    private static final String MOBILE = "13800000141";

    private BackendServer backend;
    private SettingActivity settings;
    private MobileValidActivity page;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        MainActivity main = AppDriver.loginToMain(backend, MOBILE, "secret141");
        Taps.tapMineRow(main, R.id.layout_settting);
        settings = AppDriver.next(SettingActivity.class);
        Screens.tapAgain(settings.findViewById(R.id.layout_updatepwd));
        page = AppDriver.next(MobileValidActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Asks for the code and waits for the reply (the countdown starts), then gives the code sent. */
    private String requestCode() {
        assertEquals("获取验证码\n", Screens.text(page.findViewById(R.id.layout_get_validcode))); // the word sits in the button
        Screens.tapAgain(page.findViewById(R.id.layout_get_validcode));
        TextView seconds = page.findViewById(R.id.layout_tv_valid_second);
        // The seconds label ends in 秒 only once the countdown runs, that is after the backend
        // replied.
        AppDriver.waitUntil("the countdown", () -> seconds.getText().toString().endsWith("秒"));
        // The code the backend sent to this mobile.
        return backend.getMobileCode(MOBILE);
    }

    /**
     * Both password fields get the same value, so only the length or the code can be rejected.
     */
    private void change(String code, String password) {
        ((EditText) page.findViewById(R.id.layout_et_validcode)).setText(code);
        ((EditText) page.findViewById(R.id.layout_et_pwd)).setText(password);
        ((EditText) page.findViewById(R.id.layout_et_again_pwd)).setText(password);
        Screens.tapAgain(page.findViewById(R.id.layout_next_step));
    }

    @Test
    public void theCodeSentToTheOwnMobileSetsTheNewPassword() {
        assertEquals(MOBILE, ((EditText) page.findViewById(R.id.layout_et_mobile)).getText().toString());
        String code = requestCode();
        change(code, "new4"); // registration's lengths: 6-20
        // Four characters is below the minimum of 6, so the page refuses the change locally with a
        // toast.
        assertEquals(page.getString(R.string.str_pwd_format_error), ShadowToast.getTextOfLatestToast());
        change(code, "newsecret141");
        AppDriver.waitUntil("the page to close", page::isFinishing);

        Screens.tapAgain(settings.findViewById(R.id.layout_exit_login)); // the user logs out and in again
        Taps.tapText(Taps.dialog(), "确定");
        // Logging in with the new password must lead to the main screen, which AppDriver.next then
        // finds.
        AppDriver.logIn(AppDriver.next(UserLoginActivity.class), MOBILE, "newsecret141");
        AppDriver.next(MainActivity.class);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsThePage() {
        // Picks a code that surely differs from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        change("000000".equals(requestCode()) ? "111111" : "000000", "newsecret141");
        AppDriver.waitUntil("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the page open so the user can try again.
        assertFalse(page.isFinishing());
    }
}
