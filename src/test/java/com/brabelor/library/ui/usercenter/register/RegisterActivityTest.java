/*
 * Robolectric tests of the registration form, which is reached by launching the start screen,
 * taking the login screen it opens and tapping its register link. setUp leaves the form on its
 * first step. The helpers fill a field, ask the backend for a mobile code and submit the form. One
 * test registers a new account up to the success page and then logs in with it on the login screen
 * kept from setUp. The other test shows that the form's own checks stop each bad entry with a
 * toast, and that a later start goes to login without trying one.
 */
package com.brabelor.library.ui.usercenter.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.StartActivity;
import com.tw.sylero.ui.usercenter.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The number typed into the form is also the key that requestCode uses to read the code the
     * backend recorded, so both must be this one value.
     */
    private static final String MOBILE = "13800000131";

    private BackendServer backend;
    private UserLoginActivity login;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        // The backend comes up before any activity, so the start screen's first calls reach it;
        // startBackend also clears the screens and singletons an earlier test left behind.
        backend = AppDriver.startBackend();
        // AppDriver.next then asserts that the activity the start screen launches is
        // UserLoginActivity, so any other first screen fails here.
        Robolectric.buildActivity(StartActivity.class).setup();
        login = AppDriver.next(UserLoginActivity.class);
        Screens.tapAgain(login.findViewById(R.id.layout_tv_register));
        register = AppDriver.next(RegisterActivity.class);
        // The mobile field existing, and then both button texts showing, mark the first step as
        // drawn; the tests fill the form only after that.
        AppDriver.waitUntil("the first step", () -> register.findViewById(R.id.layout_et_mobile) != null);
        Screens.waitForText(register, "获取验证码", "下一步");
    }

    @After
    public void tearDown() {
        // Each test's startBackend opens a new server on the base_url port, so this one has to be
        // stopped first.
        backend.stop();
    }

    private void fill(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Asks for the code and waits for the reply (the countdown starts), then gives the code sent. */
    private String requestCode() {
        // The tap sends the code request; the countdown text ending in 秒 is the sign that the
        // reply came back, and only after that is the code read from the backend.
        Screens.tapAgain(register.findViewById(R.id.layout_get_validcode));
        TextView seconds = register.findViewById(R.id.layout_tv_valid_second);
        AppDriver.waitUntil("the countdown", () -> seconds.getText().toString().endsWith("秒"));
        return backend.getMobileCode(MOBILE);
    }

    private void next() {
        Screens.tapAgain(register.findViewById(R.id.layout_next_step));
    }

    @Test
    public void aNewAccountRegistersWithTheMobileCodeAndThenLogsIn() {
        fill(R.id.layout_et_mobile, MOBILE);
        // The code is requested only after the mobile is filled, because requestCode reads the
        // code stored under MOBILE.
        fill(R.id.layout_et_validcode, requestCode());
        fill(R.id.layout_et_pwd, "secret131");
        fill(R.id.layout_et_again_pwd, "secret131");
        ((CheckBox) register.findViewById(R.id.layout_checkbox)).setChecked(true);
        // Mobile, code, two equal passwords and the ticked box together pass every check in the
        // second test, so this submit reaches the server.
        next();
        AppDriver.waitUntil("the success page", () -> register.findViewById(R.id.layout_finish) != null);
        Screens.waitForText(register, "注册成功", "完成");
        Screens.tapAgain(register.findViewById(R.id.layout_finish));
        // Tapping 完成 must finish the register activity, which brings back the login screen from
        // setUp that the next line types into.
        assertTrue(register.isFinishing());

        // The password must match the one typed at registration; reaching MainActivity proves the
        // account was created.
        AppDriver.logIn(login, MOBILE, "secret131");
        AppDriver.next(MainActivity.class);
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        fill(R.id.layout_et_mobile, MOBILE);
        // No code has been requested yet, so the first check to fail is the missing code.
        next();
        assertEquals(register.getString(R.string.str_please_getvalid), ShadowToast.getTextOfLatestToast());

        fill(R.id.layout_et_validcode, requestCode());
        // "abc12" has 5 characters, one short of the 6 the form allows, so the length toast shows.
        fill(R.id.layout_et_pwd, "abc12");
        next();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("6-20")); // the lengths the form takes
        fill(R.id.layout_et_pwd, "secret131");
        fill(R.id.layout_et_again_pwd, "secret132");
        ((CheckBox) register.findViewById(R.id.layout_checkbox)).setChecked(true);
        // The two passwords differ only in their last digit, which is enough to trigger the
        // mismatch toast.
        next();
        assertEquals(register.getString(R.string.str_pwd_2_nosame), ShadowToast.getTextOfLatestToast());
        // No finish view means the success page never loaded, so none of these submits got
        // through.
        assertNull(register.findViewById(R.id.layout_finish));

        // The code's token is no login: the next start opens the login screen without trying one.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.next(UserLoginActivity.class);
        // The count was taken before the restart, so any toast from a login attempt would raise
        // it.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
