/*
 * Checks the main screen against a seeded server. Each tab renders the server's content, setting
 * 发现 as home selects tab 1 at the next start, and a rejected token mid-session sends the user to
 * login. shown reads a tab page's text through the fragment tagged with its simple class name.
 * assertShows polls until every given text is there, and on timeout reports what the page does
 * show instead.
 */
package com.tw.sylero.ui.index;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.text.TextUtils;

import android.support.design.widget.TabLayout;

import com.brabelor.library.utils.helper.DataHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ChatDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.cases.fragment.CaseIndexFragment;
import com.tw.sylero.ui.index.found.FoundFragment;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.ui.index.mine.MineFragment;
import com.tw.sylero.ui.usercenter.UserLoginActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Parses text into a JsonObject for the server records.
     */
    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static String shown(MainActivity main, Class<?> fragment) {
        // Pages are tagged with their fragment's simple class name. If the fragment was never
        // added, the lookup returns null and getView fails.
        return Screens.text(main.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()).getView());
    }

    /** Waits until the tab's page shows all the texts; says what it shows if it does not. */
    private static void assertShows(MainActivity main, Class<?> fragment, String... texts) {
        try {
            // shown is re-read on every poll, so text rendered after the first check still counts.
            AppDriver.waitUntil("the texts", () -> {
                for (String text : texts)
                    if (!shown(main, fragment).contains(text))
                        return false;
                return true;
            });
        } catch (AssertionError e) {
            // The wait's own error is replaced, so a failure names the fragment and dumps its
            // whole text.
            throw new AssertionError(fragment.getSimpleName() + " shows:\n" + shown(main, fragment));
        }
    }

    @Test
    public void eachTabShowsItsContentFromTheServer() throws Exception {
        // The friend's NickName 王医生 is what the message list shows for his IM account.
        backend.getRecords("Users/Friend.ashx").add(json("{\"FriendUserNumber\":13900000002,"
                + "\"IMAccess\":\"p13900000002\",\"NickName\":\"王医生\",\"FriendType\":\"医生\"}"));
        backend.getRecords("Cases/Audio.ashx").add(json("{\"ID\":901,\"Title\":\"助眠呼吸练习\"}"));
        backend.getRecords("Cases/Case.ashx").add(json("{\"ID\":902,\"Title\":\"高血压随访病例\",\"ReleaseDate\":\"2026-12-01 09:30:00\","
                + "\"Doctor\":{\"UserNumber\":13900000003,\"TrueName\":\"李医生\"}}"));
        MainActivity main = AppDriver.loginToMain(backend, "13800000121", "secret121");
        // The received message makes a message-list row whose name and last message sit on
        // consecutive lines, hence the newline in the expected text.
        ChatDriver.receive(ChatDriver.textFrom("p13900000002", "记得按时服药"));
        assertShows(main, MessageFragment.class, "王医生\n记得按时服药");

        // Tab 1's page, tagged CaseIndexFragment, lists both the audio and the case titles.
        Screens.tab(main, 1, "CaseIndexFragment");
        assertShows(main, CaseIndexFragment.class, "助眠呼吸练习", "高血压随访病例");

        Screens.tab(main, 2, "FoundFragment");
        assertShows(main, FoundFragment.class, "学习分享", "大众学习");

        // Opening user info goes through the Mine page, whose text is then checked for the user's
        // number and its rows.
        Taps.tapMineRow(main, R.id.layout_userinfo);
        AppDriver.next(UserInfoActivity.class);
        assertShows(main, MineFragment.class, "13800000121", "系统消息", "就诊帮助人", "个人信息", "设置", "扫一扫");
    }

    /** 发现 set as the home page opens it at the next start. */
    @Test
    public void theFoundHomeSettingSelectsItsTabAtTheNextStart() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000122", "secret122");
        // The home setting is on tab 1's page; tapDialog picks the entry that makes 发现 home.
        Screens.tapAgain(Screens.tab(main, 1, "CaseIndexFragment").findViewById(R.id.layout_index_setting));
        Screens.tapDialog("将 \"发现\" 设为首页");
        main.finish();
        // Finishing the main screen and building a new StartActivity plays the next start of the
        // app.
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity again = AppDriver.next(MainActivity.class);
        TabLayout tabs = Screens.tabs(again);
        // Position 1 selected shows the saved setting took effect at start.
        AppDriver.waitUntil("发现 as the home page", () -> tabs.getSelectedTabPosition() == 1);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("CaseIndexFragment").isVisible());
    }

    /**
     * A call the server answers with -2100097 (token no longer valid) ends in the login screen; the
     * dialog that tells it shows on the screen in front.
     */
    @Test
    public void anExpiredTokenForcesTheUserBackToTheLoginScreen() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000123", "secret123");
        // The new backend does not know the token from the login above, so the user-info screen's
        // next server call is rejected.
        backend = AppDriver.newBackend(backend);
        Taps.tapMineRow(main, R.id.layout_userinfo);
        UserInfoActivity info = AppDriver.next(UserInfoActivity.class);

        String conflict = main.getString(R.string.connect_conflict);
        AtomicReference<Dialog> dialog = new AtomicReference<>();
        // Each poll scans every dialog shown so far and keeps the last one still showing the
        // connect_conflict text.
        AppDriver.waitUntil("the conflict dialog", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs())
                if (shown.isShowing() && Screens.text(shown.getWindow().getDecorView()).contains(conflict))
                    dialog.set(shown);
            return dialog.get() != null;
        });
        // The dialog's base context is the user-info screen, the one in front, not the main
        // screen.
        assertSame(info, ((ContextWrapper) dialog.get().getContext()).getBaseContext());
        // The token is already cleared before the user confirms the dialog.
        assertTrue(TextUtils.isEmpty(DataHelper.getInstance().getToken()));
        Taps.tapText(dialog.get().getWindow().getDecorView(), main.getString(R.string.str_ok));
        AppDriver.next(UserLoginActivity.class);
        // Confirming leads to the login screen and finishes the main screen too.
        assertTrue(main.isFinishing());
    }
}
