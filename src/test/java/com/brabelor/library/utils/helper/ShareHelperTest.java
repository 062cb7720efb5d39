/*
 * Tests sharing through ShareSDK. setUp marks two platforms as installed through a system
 * property, seeds the backend's Share record and logs in. shareTo waits for the platform dialog,
 * checks that it shows on the screen the user sees, taps a platform, waits for the toast and
 * returns the share the SDK recorded, or null when no record was added. One test shares the
 * invitation from the 我的 tab. The other opens the study record page, whose share first posts a
 * share record to the backend; it then shares to WeChat and tries QQ, which is not listed as
 * installed.
 */
package com.brabelor.library.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.brabelor.library.ui.common.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Only Wechat and WechatMoments are listed, so picking QQ gives the not-installed toast;
        // the property is JVM-wide, so tearDown clears it.
        System.setProperty("sharesdk.installed", "Wechat,WechatMoments");
        backend = AppDriver.startBackend();
        // This seeded record is entry 0; the page test expects the record it creates as entry 1.
        backend.getRecords("Users/Share.ashx").add(new JsonParser().parse("{\"Title\":\"邀请你一起用\","
                + "\"Content\":\"看医生、管健康\",\"Url\":\"http://share.example/invite\"}").getAsJsonObject());
        main = AppDriver.loginToMain(backend, "13800000028", "secret28");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("sharesdk.installed");
    }

    /**
     * Picks the platform (0 微信, 1 朋友圈, 2 QQ) in the share dialog, which shows on the screen the
     * user sees, and waits for the answer.
     */
    private Platform.ShareParams shareTo(Activity seen, int platform, String answer) {
        AppDriver.waitUntil("the share dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        // A dialog's context can be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity is reached. If the chain ends on something else, assertSame fails.
        Context shownOn = ShadowAlertDialog.getLatestAlertDialog().getContext();
        while (shownOn instanceof ContextWrapper && !(shownOn instanceof Activity))
            shownOn = ((ContextWrapper) shownOn).getBaseContext();
        assertSame(seen, shownOn);
        // The count is taken first so that only a share added by this tap is returned; for
        // example, 1 before and 1 after gives null, and 2 after gives the last record.
        int before = ShareSDK.getShareRecords().size();
        android.widget.ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        Screens.tapRow(items, platform);
        // The toast must equal the expected answer exactly, so a failure toast fails the wait
        // after 20 s.
        AppDriver.waitUntil("the share's answer", () -> answer.equals(ShadowToast.getTextOfLatestToast()));
        List<Platform.ShareParams> shared = ShareSDK.getShareRecords();
        return shared.size() > before ? shared.get(shared.size() - 1) : null;
    }

    @Test
    public void invitingFriendsSharesTheServersInvitation() {
        Taps.tapMineRow(main, R.id.layout_invite_friends);
        // Row 0 is 微信, which is listed as installed, so the share succeeds and is recorded.
        Platform.ShareParams shared = shareTo(main, 0, "分享成功");
        assertEquals("邀请你一起用", shared.getTitle());
        assertEquals("http://share.example/invite", shared.getUrl());
    }

    @Test
    public void aPageSharedCreatesItsShareRecordAndAPlatformWithoutItsAppIsTold() {
        // The Counts record gives the page its address and the user number it is built for.
        backend.getRecords("Commons/Counts.ashx").add(new JsonParser().parse("{\"UserNumber\":13800000028,\"Url\":\"http://page.example/study\"}").getAsJsonObject());
        Taps.tapMineRow(main, R.id.layout_study_record);
        WebViewActivity page = AppDriver.next(WebViewActivity.class);
        Screens.tapAgain(Screens.titleView(page, "mRightImage"));
        // The first tap on the title's right image posts a share record, which makes the list grow
        // from the seeded one to 2.
        AppDriver.waitUntil("the share record", () -> backend.getRecords("Users/Share.ashx").size() == 2);
        JsonObject created = backend.getRecords("Users/Share.ashx").get(1);
        assertEquals("Study", created.get("ShareObject").getAsString());
        assertEquals(13800000028L, created.get("ShareObjectID").getAsLong());
        assertEquals("13800000028", created.get("UserNumber").getAsString());

        // The page's share title is built from the user number followed by 的学习记录, as the assertion
        // on the next line checks.
        Platform.ShareParams shared = shareTo(page, 0, "分享成功"); // the user's page, by his name
        assertEquals("13800000028的学习记录", shared.getTitle());
        assertEquals("http://page.example/study", shared.getUrl());
        // The dialog closed after the first share, so the image is tapped again to open it.
        Screens.tapAgain(Screens.titleView(page, "mRightImage"));
        // Row 2 is QQ, which is not in the installed list, so only the toast shows and shareTo
        // returns null.
        assertEquals(null, shareTo(page, 2, "尚未安装客户端"));
    }
}
