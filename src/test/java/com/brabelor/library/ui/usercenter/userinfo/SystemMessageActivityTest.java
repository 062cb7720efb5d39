/*
 * Tests of the system notice list and its detail page. setUp seeds two notices into the backend's
 * SystemNotice records before logging in, one carrying HTML content and one without. openList
 * opens the list from the 我的 tab and waits until both titles are shown. openNotice taps the row
 * whose notice has the given title and returns the detail screen it starts. redDot reads the
 * system message row's private red-dot view. The tests cover the dot being set by an arriving
 * message and cleared by the list, the notice's page being loaded, and the toast shown for a
 * notice without content.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.utils.helper.CacheHelper;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ChatDriver;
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
public class SystemMessageActivityTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The records are added before loginToMain, so they are in place whenever the app first
        // asks for notices.
        notice("{\"ID\":501,\"Title\":\"系统维护通知\",\"Summary\":\"今晚维护\",\"Content\":\"<p>今晚22点起维护两小时</p>\","
                + "\"CreateDate\":\"2026-12-15 10:00:00\"}");
        notice("{\"ID\":502,\"Title\":\"空白通知\",\"Summary\":\"无内容\",\"Content\":\"\",\"CreateDate\":\"2026-12-15 11:00:00\"}");
        main = AppDriver.loginToMain(backend, "13800000025", "secret25");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void notice(String json) {
        // Each parsed object is appended to the list the backend serves for that path; malformed
        // JSON throws from Gson here, before any screen opens.
        backend.getRecords("Commons/SystemNotice.ashx").add(new JsonParser().parse(json).getAsJsonObject());
    }

    private SystemMessageActivity openList() {
        Taps.tapMineRow(main, R.id.layout_system_message);
        SystemMessageActivity list = AppDriver.next(SystemMessageActivity.class);
        // Both titles are awaited because the tests tap one notice or the other by its title.
        AppDriver.waitUntil("the notices", () -> Screens.text(list).contains("系统维护通知") && Screens.text(list).contains("空白通知"));
        return list;
    }

    private SystemMessageDetailActivity openNotice(SystemMessageActivity list, String title) {
        ListView listView = Screens.find(list.findViewById(R.id.layout_listview), ListView.class);
        // The adapter is walked rather than the visible rows, and only SystemNoticeInfo items are
        // compared; other items are skipped. When no title matches, nothing is tapped and
        // AppDriver.next fails after its 20 s wait.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Object item = listView.getAdapter().getItem(i);
            if (item instanceof com.brabelor.library.model.common.SystemNoticeInfo
                    && title.equals(((com.brabelor.library.model.common.SystemNoticeInfo) item).getTitle()))
                Screens.tapRow(listView, i);
        }
        return AppDriver.next(SystemMessageDetailActivity.class);
    }

    /** The red dot of the 我的 tab's system message row, as shown to the user. */
    private static boolean redDot(NormalTextImageRightView row) {
        try {
            // The dot is a private field with no getter, so it is read by reflection. A missing
            // field becomes an AssertionError, so it shows as a test failure.
            java.lang.reflect.Field dot = NormalTextImageRightView.class.getDeclaredField("mImgRed");
            dot.setAccessible(true);
            // isShown is true only when the view and all its ancestors are visible, which is what
            // the user would see.
            return ((View) dot.get(row)).isShown();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anArrivingNoticeSetsTheRedDotTheListClearsItAndANoticeShowsItsPage() throws Exception {
        NormalTextImageRightView row = Screens.mine(main).findViewById(R.id.layout_system_message);
        // Checking before the message arrives proves that the dot comes from the message and not
        // from the login.
        assertFalse(redDot(row));
        // ChatDriver.receive stores the message and hands it to every message listener the app
        // registered, as the IM server would for sender messagesystemnotice.
        ChatDriver.receive(ChatDriver.textFrom("messagesystemnotice", "系统维护通知"));
        AppDriver.waitUntil("the red dot", () -> redDot(row));
        SystemMessageActivity list = openList();
        // Opening the list must clear the stored flag as well as the row's dot; both are checked
        // so that neither can survive on its own.
        assertFalse(CacheHelper.showSystemMessageRed(list));
        assertFalse(redDot(row));

        SystemMessageDetailActivity detail = openNotice(list, "系统维护通知");
        WebView page = detail.findViewById(R.id.layout_webView);
        // The WebView's load call is awaited first, because the content arrives from the backend
        // after the detail screen opens.
        AppDriver.waitUntil("the notice's page", () -> shadowOf(page).getLastLoadData() != null);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("今晚22点起维护两小时"));
    }

    @Test
    public void aNoticeWithoutContentIsToldAsAServerError() {
        SystemMessageDetailActivity detail = openNotice(openList(), "空白通知");
        // The empty notice loads no page; the test passes only once the latest toast equals the
        // server-error string.
        AppDriver.waitUntil("the error", () -> detail.getString(R.string.str_http_server_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
