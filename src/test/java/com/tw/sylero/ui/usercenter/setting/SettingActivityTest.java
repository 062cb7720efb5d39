/*
 * Covers the rows of the settings screen in turn: the help, privacy and agreement web pages, the
 * about page and update check, cache clearing, quick replies (adding one, and reordering by a held
 * drag) and feedback. setUp seeds the backend with init data before logging in, opens settings
 * from the main screen and waits until its row labels show. Each test taps a row with tapAgain and
 * then takes the activity or intent that follows from AppDriver. What the app sent to the backend
 * is read back through getRecords for the endpoint it posted to.
 */
package com.tw.sylero.ui.usercenter.setting;

import static com.tw.sylero.Screens.tapAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.usercenter.setting.AboutUSActivity;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;
import com.brabelor.library.ui.usercenter.setting.QuickReplyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Init data holding one URL for each web-page row, nested under UrlInfo. The help and policy
     * test expects exactly these addresses, so they must stay in step with its assertions.
     */
    private static final String URLS = "{\"UrlInfo\":{\"HelpCenterUrl\":\"http://help.example/\","
            + "\"PrivacyProtocolUrl\":\"http://privacy.example/\",\"RegisterAgreementUrl\":\"http://agreement.example/\"}}";

    private BackendServer backend;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The record is added before the login, so it is already in place whenever the app asks
        // for InitData.
        backend.getRecords("Users/InitData.ashx").add(new JsonParser().parse(URLS).getAsJsonObject());
        MainActivity main = AppDriver.loginToMain(backend, "13800000015", "secret15");
        Taps.tapMineRow(main, R.id.layout_settting);
        settings = AppDriver.next(SettingActivity.class);
        // Each test starts only once all five labels are on screen, so the rows it finds by id are
        // there.
        Screens.waitForText(settings, "快捷回复", "修改密码", "清除缓存", "退出登录", "注销账户");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String webPageOf(int row) {
        tapAgain(settings.findViewById(row));
        Intent intent = AppDriver.nextIntent();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewParams params = intent.getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        return params.title + " " + params.url;
    }

    @Test
    public void helpAndPolicyRowsOpenThePagesOfTheInitData() {
        assertEquals("帮助中心 http://help.example/", webPageOf(R.id.layout_help_center));
        assertEquals("隐私政策 http://privacy.example/", webPageOf(R.id.layout_privacy_policy));
        assertEquals("服务协议 http://agreement.example/", webPageOf(R.id.layout_service_protocol));
    }

    @Test
    public void aboutShowsTheVersionAndCheckUpdateSaysItIsTheLatest() throws Exception {
        tapAgain(settings.findViewById(R.id.layout_about_us));
        AboutUSActivity about = AppDriver.next(AboutUSActivity.class);
        // The version name comes from the package manager, so the expected text follows the build.
        // The about page must show it after a V. On failure, the whole screen text is printed as
        // the message.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(Screens.text(about), Screens.text(about).contains("V" + version));

        tapAgain(settings.findViewById(R.id.layout_check_update));
        // The toast is awaited, not read at once, and must match the str_app_last_update resource.
        AppDriver.waitUntil("the up-to-date toast",
                () -> settings.getString(R.string.str_app_last_update).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheAsksFirstThenClears() throws Exception {
        // createNewFile returns false if the file already exists, so the assertion guarantees a
        // fresh file. That way the later exists check shows the clearing removed it.
        java.io.File cached = new java.io.File(settings.getCacheDir(), "image.png");
        assertTrue(cached.createNewFile());
        tapAgain(settings.findViewById(R.id.layout_clear_cache));
        Taps.tapText(Taps.dialog(), "确定");
        AppDriver.waitUntil("the cleared toast", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void anAddedQuickReplyIsSavedToTheUserConfigOnBack() {
        tapAgain(settings.findViewById(R.id.layout_quick_reply));
        QuickReplyActivity replies = AppDriver.next(QuickReplyActivity.class);
        tapAgain(replies.findViewById(R.id.layout_add_reply));
        ((EditText) Taps.dialog().findViewById(R.id.layout_et_group)).setText("请稍等，马上回复您");
        tapAgain(Taps.dialog().findViewById(R.id.layout_tv_ok));
        Screens.back(replies);
        // Leaving the replies screen is what sends the list. The test waits for a UserConfig
        // record to arrive, then checks that the first one carries the new reply and that the
        // replies screen is closing.
        AppDriver.waitUntil("the saved replies", () -> !backend.getRecords("Users/UserConfig.ashx").isEmpty());
        JsonObject saved = backend.getRecords("Users/UserConfig.ashx").get(0);
        assertTrue(saved.toString(), saved.toString().contains("请稍等，马上回复您"));
        assertTrue(replies.isFinishing());
    }

    @Test
    public void aQuickReplyHeldAndDroppedOnALowerRowTakesThatRowsPlace() {
        tapAgain(settings.findViewById(R.id.layout_quick_reply));
        QuickReplyActivity replies = AppDriver.next(QuickReplyActivity.class);
        for (String reply : new String[] {"一", "二", "三"}) {
            tapAgain(replies.findViewById(R.id.layout_add_reply));
            ((EditText) Taps.dialog().findViewById(R.id.layout_et_group)).setText(reply);
            tapAgain(Taps.dialog().findViewById(R.id.layout_tv_ok));
        }
        android.widget.ListView list = replies.findViewById(R.id.layout_listview);
        // The three replies were just added, so they sit in the last three rows, count - 3 through
        // count - 1. The press and drop points are the vertical midpoints of the first and last of
        // these rows.
        int count = list.getCount();
        View first = Screens.seen(Screens.row(list, count - 3));
        float from = first.getTop() + first.getHeight() / 2f;
        View third = Screens.row(list, count - 1);
        float to = third.getTop() + third.getHeight() / 2f;
        // held down on "一" until the long press, moved down and let go on "三"
        long down = android.os.SystemClock.uptimeMillis();
        // Every later event reuses this downTime, so the press, move and release form one gesture.
        // Each event lands at the list's horizontal middle.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, list.getWidth() / 2f, from, 0));
        // Idling the main looper for a second runs it past the platform's default long-press
        // timeout, so the press counts as a hold.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // held, each row still shows its own reply
        assertEquals("一\n二\n三\n", Screens.text(Screens.row(list, count - 3)) + Screens.text(Screens.row(list, count - 2))
                + Screens.text(Screens.row(list, count - 1)));
        // The move and the release share one time and both land on the midpoint of the third row.
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, list.getWidth() / 2f, to, 0));
        // The held reply takes the row it was dropped on, and the rows between shift up one. So 一
        // 二 三 becomes 二 三 一.
        assertEquals("二", list.getItemAtPosition(count - 3));
        assertEquals("三", list.getItemAtPosition(count - 2));
        assertEquals("一", list.getItemAtPosition(count - 1));
    }

    @Test
    public void feedbackIsRefusedEmptyAndSentWithText() {
        tapAgain(settings.findViewById(R.id.layout_feedback));
        FeedbackActivity feedback = AppDriver.next(FeedbackActivity.class);
        // Submitting with the field empty must show the str_please_input_advise toast and leave
        // the page open.
        tapAgain(feedback.findViewById(R.id.layout_btn_submit));
        assertEquals(feedback.getString(R.string.str_please_input_advise), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // Screens.find looks up the EditText held inside the remark layout.
        EditText input = Screens.find(feedback.findViewById(R.id.layout_et_remark), EditText.class);
        input.setText("希望增加夜间模式");
        tapAgain(feedback.findViewById(R.id.layout_btn_submit));
        // After the page closes, the first Comment record must carry the typed text.
        AppDriver.waitUntil("the feedback page to close", feedback::isFinishing);
        assertTrue(backend.getRecords("Commons/Comment.ashx").get(0).toString().contains("希望增加夜间模式"));
    }
}
