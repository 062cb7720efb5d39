/*
 * Checks the app's web page screen as opened from settings. The help centre row loads the URL
 * given in the init data, and calls from the page through the JavaScript bridge reach the native
 * reload, alert and close handlers. setUp registers only that URL in the backend's init data and
 * logs in. settingsPage taps a settings row and only creates WebViewActivity from the intent it
 * sent, leaving each test to take it further. pageCalls feeds a message straight into the bridge's
 * JavaScript interface and then idles the main looper so the handler runs.
 */
package com.brabelor.library.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // Only the help centre URL is given, so the privacy policy row opens a page without a URL.
        backend.getRecords("Users/InitData.ashx").add(new com.google.gson.JsonParser().parse(
                "{\"UrlInfo\":{\"HelpCenterUrl\":\"http://page.example/a.html\"}}").getAsJsonObject());
        main = AppDriver.loginToMain(backend, "13800000030", "secret30");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The web page a row of the settings screen opens, created (Android goes no further with one that finishes then). */
    private ActivityController<WebViewActivity> settingsPage(int row) {
        Taps.tapMineRow(main, R.id.layout_settting);
        Screens.tapAgain(AppDriver.next(SettingActivity.class).findViewById(row));
        // Stops after create; the first test takes the page through start, postCreate, resume and
        // visible itself.
        return Robolectric.buildActivity(WebViewActivity.class, AppDriver.nextIntent()).create();
    }

    /** The page calls a native handler through the bridge, as its script's callHandler does. */
    private static void pageCalls(WebView webView, String handler, String data) throws Exception {
        // The interface the bridge registered on the WebView under that name.
        Object bridge = shadowOf(webView).getJavascriptInterface("YssBridgeNative");
        // The send method is declared on the interface's own class and opened by reflection.
        Method send = bridge.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        // The data is quoted into a JSON string, as the bridge's message format carries it, and
        // the callback id cb_1 lets the answer be found in the evaluated script.
        send.invoke(bridge, "{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data)
                + ",\"callbackId\":\"cb_1\"}");
        // Runs the work the handler posted to the main thread before the test checks its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsAndTheRegisteredHandlersAnswerItsCalls() throws Exception {
        WebViewActivity page = settingsPage(R.id.layout_help_center).start().postCreate(null).resume().visible().get();
        BridgeWebView webView = page.findViewById(R.id.layout_webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://page.example/a.html", shadow.getLastLoadedUrl());
        assertTrue(Screens.text(page).contains("帮助中心"));

        // The page's finish is reported by hand, since Robolectric's WebView loads nothing itself.
        shadow.getWebViewClient().onPageFinished(webView, "http://page.example/a.html");
        assertEquals(View.GONE, page.findViewById(R.id.layout_progress_bar).getVisibility());

        pageCalls(webView, "YSS_Native_Reload", "");
        // The reload handler answers through callback cb_1; the script itself is the failure
        // message.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("cb_1"));

        pageCalls(webView, "YSS_Native_Alert", "{\"Title\":\"提示\",\"Message\":\"报名成功\"}");
        assertTrue(Screens.text(Taps.dialog()).contains("报名成功"));

        pageCalls(webView, "YSS_Native_Pop", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageWithoutUrlClosesAtOnce() { // no privacy policy URL in the init data
        // Only created; the page has already finished by the end of create.
        assertTrue(settingsPage(R.id.layout_privacy_policy).get().isFinishing());
    }
}
