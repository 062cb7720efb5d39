package com.brabelor.library.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.brabelor.library.model.common.CookieInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.found.BookWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        main = AppDriver.loginToMain(backend, "13800000030", "secret30");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The page calls a native handler through the bridge, as its script's callHandler does. */
    private static void pageCalls(WebView webView, String handler, String data) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("YssBridgeNative");
        Method send = bridge.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data)
                + ",\"callbackId\":\"cb_1\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsAndTheRegisteredHandlersAnswerItsCalls() throws Exception {
        WebViewActivity.showActivity(main, new WebViewParams("http://page.example/a.html", "活动"));
        WebViewActivity page = AppDriver.next(WebViewActivity.class);
        BridgeWebView webView = page.findViewById(R.id.layout_webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://page.example/a.html", shadow.getLastLoadedUrl());
        assertTrue(Screens.text(page).contains("活动"));

        shadow.getWebViewClient().onPageFinished(webView, "http://page.example/a.html");
        assertEquals(View.GONE, page.findViewById(R.id.layout_progress_bar).getVisibility());

        pageCalls(webView, "YSS_Native_Reload", "");
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("cb_1"));

        pageCalls(webView, "YSS_Native_Alert", "{\"Title\":\"提示\",\"Message\":\"报名成功\"}");
        assertTrue(Screens.text(Taps.dialog()).contains("报名成功"));

        pageCalls(webView, "YSS_Native_Pop", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageWithoutUrlClosesAtOnce() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new android.content.Intent()
                .putExtra("Key_Bundle", WebViewActivity.setBundle(new WebViewParams("", "空")))).create().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bookPageLoadsWithItsCookiesAndShowsTheGuideOnce() {
        CookieInfo cookie = new CookieInfo();
        cookie.Key = "session";
        cookie.Value = "abc";
        BookWebViewActivity.showActivity(main, new BookWebViewActivity.BookWebViewReq("http://book.example/read",
                Collections.singletonList(cookie)));
        BookWebViewActivity book = AppDriver.next(BookWebViewActivity.class);
        assertEquals("http://book.example/read", shadowOf((WebView) book.findViewById(R.id.layout_webView)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("http://book.example/read").contains("session=abc"));

        View guide = book.findViewById(R.id.layout_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        Screens.tapAgain(book.findViewById(R.id.layout_img_guide));
        Screens.tapAgain(book.findViewById(R.id.layout_img_guide));
        assertEquals(View.GONE, guide.getVisibility());

        BookWebViewActivity again = Robolectric.buildActivity(BookWebViewActivity.class, book.getIntent()).setup().get();
        assertFalse(again.findViewById(R.id.layout_guide).getVisibility() == View.VISIBLE);
    }
}
