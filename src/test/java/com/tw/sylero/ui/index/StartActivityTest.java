package com.tw.sylero.ui.index;

import static com.tw.sylero.ChatDriver.json;
import static com.tw.sylero.ChatDriver.textFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ChatDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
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
public class StartActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A fresh install asks for consent (服务协议和隐私政策) before the login screen; the login then lasts to the next start. */
    @Test
    public void aFreshInstallAsksConsentThenAStoredTokenLogsInAgain() {
        backend.getRecords("Users/InitData.ashx").add(json("{\"UrlInfo\":{\"PrivacyProtocolUrl\":\"http://privacy.example/\","
                + "\"RegisterAgreementUrl\":\"http://agreement.example/\"}}"));
        AppDriver.register(backend, "13800000111", "secret111");
        Robolectric.buildActivity(StartActivity.class).setup();
        Screens.tapDialog("同意");
        AppDriver.logIn(AppDriver.next(UserLoginActivity.class), "13800000111", "secret111");
        AppDriver.next(MainActivity.class).finish();

        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.next(MainActivity.class);
    }

    /** A token the server no longer knows (a new stand-in knows none): 登录失败 and the login screen, once. */
    @Test
    public void aStaleTokenOpensTheLoginScreenAndIsForgotten() throws Exception {
        AppDriver.loginToMain(backend, "13800000110", "secret110").finish();
        backend = AppDriver.newBackend(backend);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppDriver.next(UserLoginActivity.class);
        assertEquals(start.getString(R.string.str_login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(EMClient.getInstance().isLoggedInBefore()); // the IM session ends too
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.next(UserLoginActivity.class);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** A message that comes while the app is out of sight shows a notification; tapped, it opens after the start. */
    private static void tapNotificationOf(EMMessage message) throws Exception {
        ChatDriver.appInBackground();
        ChatDriver.receive(message);
        ChatDriver.tapNotification();
        AppDriver.next(StartActivity.class);
        AppDriver.next(MainActivity.class);
    }

    private static EMMessage push(String from, String action, String text) {
        EMMessage message = textFrom(from, text);
        message.setAttribute("a", action);
        return message;
    }

    /** A chat message opens its chat; a system message the system messages, a friend request the new friends (no chat with a system account, no call). */
    @Test
    public void aTappedNotificationOpensTheScreenOfItsMessage() throws Exception {
        AppDriver.loginToMain(backend, "13800000112", "secret112").finish();
        tapNotificationOf(textFrom("p13900000001", "您好，复查结果出来了"));
        Intent chat = AppDriver.nextIntent();
        assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p13900000001", chat.getBundleExtra("Key_Bundle").getString("Key_2"));
        tapNotificationOf(push("p13900000002", "NoticeText", "复诊时间已确认")); // a notice: the message list, no screen

        tapNotificationOf(push("systemmessage", "mca", "您的评论有了回复"));
        AppDriver.next(SystemMessageActivity.class);
        tapNotificationOf(push("messageaddfriend", "mfadd", "张三请求添加您为好友"));
        AppDriver.next(NewFriendActivity.class);
    }
}
