/*
 * Exercises changing the account's mobile number. setUp logs in with OLD and opens the change page
 * from the profile. One test confirms the move with a code for each number; the other stops
 * because the new number is missing. Codes are read back from the backend by mobile number once
 * the page's countdown shows the request was answered.
 */
package com.tw.sylero.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 更换手机号, opened from the mobile row of the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserMobileActivityTest {

    /**
     * OLD logs in during setUp. NEW takes over the account in the first test, and the password
     * stays the same.
     */
    private static final String OLD = "13800000151";
    private static final String NEW = "13900000151";

    private BackendServer backend;
    private UserMobileActivity page;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        MainActivity main = AppDriver.loginToMain(backend, OLD, "secret151");
        Taps.tapMineRow(main, R.id.layout_userinfo);
        UserInfoActivity info = AppDriver.next(UserInfoActivity.class);
        Screens.tapAgain(info.findViewById(R.id.layout_mobile));
        page = AppDriver.next(UserMobileActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Asks for a code and waits for the reply (its countdown starts), then gives the code sent. */
    private String requestCode(int button, int label, String mobile) {
        assertEquals("获取验证码\n", Screens.text(page.findViewById(button))); // the word sits in the button
        Screens.tapAgain(page.findViewById(button));
        TextView seconds = page.findViewById(label);
        // The label ends in 秒 only after the backend replied, so by then a code exists for the
        // mobile and can be read back.
        AppDriver.waitUntil("the countdown", () -> seconds.getText().toString().endsWith("秒"));
        return backend.getMobileCode(mobile);
    }

    @Test
    public void bothCodesMoveTheAccountToTheNewMobileWhichThenLogsIn() {
        String oldCode = requestCode(R.id.layout_get_validcode, R.id.layout_tv_valid_second, OLD);
        ((EditText) page.findViewById(R.id.layout_et_mobile)).setText(NEW);
        // The new number must already be in its field, because the code for it is looked up under
        // NEW.
        String newCode = requestCode(R.id.layout_get_new_validcode, R.id.layout_tv_new_valid_second, NEW);
        ((EditText) page.findViewById(R.id.layout_et_validcode)).setText(oldCode);
        ((EditText) page.findViewById(R.id.layout_et_new_validcode)).setText(newCode);
        Screens.tapAgain(page.findViewById(R.id.layout_next_step));

        // Success leads back to the login screen. Logging in with NEW and the unchanged password
        // then reaches the main screen, which shows the account moved.
        UserLoginActivity login = AppDriver.next(UserLoginActivity.class);
        AppDriver.logIn(login, NEW, "secret151");
        AppDriver.next(MainActivity.class);
    }

    @Test
    public void withoutTheNewMobileNothingIsSent() {
        ((EditText) page.findViewById(R.id.layout_et_validcode)).setText("123456");
        ((EditText) page.findViewById(R.id.layout_et_new_validcode)).setText("654321");
        Screens.tapAgain(page.findViewById(R.id.layout_next_step));
        // Both codes are filled but the new mobile is empty, and that check alone produces the
        // toast while the page stays open.
        assertEquals(page.getString(R.string.str_input_mobile), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
