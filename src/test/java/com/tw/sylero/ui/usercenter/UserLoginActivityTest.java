/*
 * Checks the login screen against a backend holding one registered account. A correct password
 * opens the main screen, an empty one is refused locally with a toast, and a wrong one shows the
 * server's message while the login screen stays open.
 */
package com.tw.sylero.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        AppDriver.register(backend, "13800000001", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Starts from the start screen, which leads to the login screen, then submits the registered
     * mobile with the given password. Each test passes a different password and inspects what
     * follows.
     */
    private UserLoginActivity loginWith(String password) {
        Robolectric.buildActivity(StartActivity.class).setup();
        UserLoginActivity login = AppDriver.next(UserLoginActivity.class);
        AppDriver.logIn(login, "13800000001", password);
        return login;
    }

    @Test
    public void registeredUserLogsInAndTheMainScreenOpens() {
        UserLoginActivity login = loginWith("secret1");
        AppDriver.next(MainActivity.class);
        assertTrue(login.isFinishing());
        // a build that is not debuggable writes no request or reply to the device log
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("RetrofitHelper").stream().noneMatch(l -> l.msg.contains("13800000001")));
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnythingIsSent() {
        UserLoginActivity login = loginWith("");
        // Read at once with no wait, so the refusal must come without a server round trip.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenWithTheServersMessage() {
        UserLoginActivity login = loginWith("wrong");
        // The message comes from the server's reply, so it is awaited rather than read
        // immediately.
        AppDriver.waitUntil("the server's message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // getNextStartedActivity returns null when no further activity start is queued after the
        // login screen, so MainActivity was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
