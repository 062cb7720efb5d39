package com.tw.sylero.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brabelor.library.utils.helper.DataHelper;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.usercenter.UserLoginActivity;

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

    @Test
    public void withoutATokenOrWithAStaleOneTheLoginScreenOpens() {
        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.next(UserLoginActivity.class);

        DataHelper.getInstance().setToken("stale");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppDriver.next(UserLoginActivity.class);
        assertEquals(start.getString(R.string.str_login_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredTokenLogsInAgainAndOpensTheMainScreen() {
        AppDriver.loginToMain(backend, "13800000111", "secret111").finish();
        DataHelper.getInstance().setUserBaseInfo(null);

        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.next(MainActivity.class);
        assertEquals("13800000111", DataHelper.getInstance().getUserBaseInfo().getMobileNumber());
    }

    /** What MyApplication puts in the notification of a message is what the app opens after its start. */
    @Test
    public void aMessageNotificationOpensItsChatAfterTheStart() {
        AppDriver.loginToMain(backend, "13800000112", "secret112").finish();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("p13900000001");
        message.setChatType(EMMessage.ChatType.Chat);
        message.addBody(new EMTextMessageBody("您好，复查结果出来了"));
        EaseUI.getInstance().getNotifier().onNewMsg(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();

        Robolectric.buildActivity(StartActivity.class, launch).setup();
        AppDriver.next(MainActivity.class);
        Intent chat = AppDriver.nextIntent();
        assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p13900000001", chat.getBundleExtra("Key_Bundle").getString("Key_2"));
    }

    /** chatType 5 marks a system message in the notification; it must not start a video call. */
    @Test
    public void aSystemMessageNotificationStartsNoCall() {
        AppDriver.loginToMain(backend, "13800000113", "secret113").finish();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("chatType", 5).putExtra("userId", "systemmessage");

        Robolectric.buildActivity(StartActivity.class, launch).setup();
        AppDriver.next(MainActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
