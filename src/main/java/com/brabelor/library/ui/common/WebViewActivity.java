/*
 * Hosts one web page described by a WebViewParams passed in the launch intent, and finishes at
 * once when that parameter or its url is missing. initView runs from initPageView and does all
 * setup in a fixed order: title and share button, WebSettings, a BridgeWebViewClient that routes
 * URLs by prefix, a cookie reset followed by cookies from the params, JavaScript handler
 * registration, and finally the load. The progress bar and the error panel are shown and hidden by
 * the client and chrome-client callbacks as pages start, progress, finish or fail. Subclasses can
 * change routing through appControl, the page's handlers through registerJSMethod and the request
 * through loadWebViewUrl.
 */
package com.brabelor.library.ui.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.customview.NoShadowButton;
import com.flyco.roundview.RoundTextView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CookieInfo;
import com.brabelor.library.model.common.NativeAlertReq;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends BaseActivity {

    /**
     * Set to null in onDestroy after destroy(), which is why onResume checks it before use.
     */
    protected BridgeWebView layout_webView;
    ProgressBar layout_progress_bar;
    protected NoShadowButton mLayoutBtnAdd;
    protected LinearLayout mLayoutError;
    protected RoundTextView mLayoutTvRefresh;



    /**
     * WebView Activity跳转参数
     */
    protected WebViewParams mWebViewParams;

    /**
     * Stores the params as a Parcelable under "Key_Object"; initView reads them back from that
     * same key, so the two must agree.
     */
    public static Bundle setBundle(WebViewParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    /**
     * Starts this screen for a result with request code 1, putting the bundle from setBundle under
     * "Key_Bundle" in the intent.
     */
    public static void showActivity(Activity context, WebViewParams webViewParams) {
        Bundle bundle = setBundle(webViewParams);
        AGActivity.showActivityForResult(context, WebViewActivity.class, 1, "Key_Bundle", bundle);
    }

    /**
     * Same launch as the Activity overload, with the fragment as the caller.
     */
    public static void showActivity(Fragment fragment, WebViewParams webViewParams) {
        Bundle bundle = setBundle(webViewParams);
        AGActivity.showActivityForResult(fragment, WebViewActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        initView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
    }

    /**
     * webView 显示url
     */
    private void initView() {
        // With no params or an empty url there is nothing to show, so the screen finishes and
        // returns before any WebView setup runs.
        mWebViewParams = (WebViewParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mWebViewParams==null || TextUtils.isEmpty(mWebViewParams.url)) {
            finishActivity();
            return;
        }

        if(!TextUtils.isEmpty(mWebViewParams.title)){
            mNormalTitleView.setTitleName(mWebViewParams.title);
        }

        // The share icon appears only when share data was passed, and a tap shares that same
        // object.
        if (mWebViewParams.shareRequestParams!=null) {
            mNormalTitleView.setRightImage(R.mipmap.navigationbar_study);
            mNormalTitleView.setRightImageClick(v -> {
                ShareHelper.getInstance().share(WebViewActivity.this, mWebViewParams.shareRequestParams);
            });
        }

        layout_progress_bar.setVisibility(View.VISIBLE);// 显示进度条

        // 设置webView属性
        WebSettings webSettings = layout_webView.getSettings();

        // A stored extra token is appended to the default user agent after a space, e.g. default
        // "Mozilla/5.0 ..." and token "X" give "Mozilla/5.0 ... X"; with nothing stored the
        // default is kept.
        String userAgent = AGSharedPreferences.getValueBySharePreference("userAgent", mContext);
        if (!TextUtils.isEmpty(userAgent)) webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + userAgent);

        // 设置WebView属性，能够执行JavaScript脚本
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setJavaScriptEnabled(true);// 设置支持js
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);// 设置DOM Storage可用
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setAppCacheEnabled(true);// 设置启用或禁用应用缓存
        webSettings.setDatabaseEnabled(true);// 数据库存储API
        // Geolocation data goes in the app-private "database" directory.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());// 设置地理数据库路径
        webSettings.setGeolocationEnabled(true);
        layout_webView.setWebChromeClient(webChromeClient);

        // 设置错误回调
        layout_webView.setWebViewClient(new BridgeWebViewClient(layout_webView) {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (url.startsWith("baidumap:")) {
                    return true;
                } else if (!TextUtils.isEmpty(mWebViewParams.appControl) && url.startsWith(mWebViewParams.appControl)) {
                    appControl(url);
                    return true;
                } else if (url.startsWith("yy://") || url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {}
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                layout_progress_bar.setVisibility(View.GONE);

                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each new load shows the progress bar again and hides any earlier error panel, so
                // a retry that succeeds clears the error.
                layout_progress_bar.setVisibility(View.VISIBLE);

                hideInternetErrorView();

                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);

                // Shows the error panel after the base class has handled the error.
                showInternetErrorView();
            }
        });


        // From Lollipop on, mixed HTTP content on HTTPS pages uses the compatibility mode.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // Before Lollipop a CookieSyncManager instance must exist for the sync() at the end of
        // this method, so it is created here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are removed first, so only the cookies passed in the params are
        // present for this page.
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.setAcceptThirdPartyCookies(layout_webView, true);
        }

        if(mWebViewParams.cookies!=null && mWebViewParams.cookies.size()>0){
            String topDomain = getTopDomain(mWebViewParams.url);
            String cookieAttrs = (topDomain != null ? String.format("; domain=%s", topDomain) : "") + "; path=/";
            for (CookieInfo cookie : mWebViewParams.cookies) {
                String key = cookie.Key;
                String value = cookie.Value;
                cookieManager.setCookie(mWebViewParams.url, key+"="+value+cookieAttrs);
            }
        }

        // Flushing, or syncing on older versions, writes the cookies out before the page is
        // requested.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        // Handlers are registered before the load so the page can call them as soon as its script
        // runs.
        registerJSMethod();
        loadWebViewUrl(layout_webView, mWebViewParams.url);
    }

    protected void loadWebViewUrl(WebView webView, String url){
        // A Referer header is sent only when the params carry one; otherwise the URL is loaded
        // with no extra headers.
        if(TextUtils.isEmpty(mWebViewParams.referer)) {
            webView.loadUrl(url);
            return;
        }

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", mWebViewParams.referer);
        webView.loadUrl(url, extraHeaders);
    }

    protected void reloadWebView(){
        layout_webView.reload();
    }

    private void hideInternetErrorView() {
        mLayoutError.setVisibility(View.GONE);
    }

    private void showInternetErrorView() {
        mLayoutError.setVisibility(View.VISIBLE);
        // The listener is set each time the panel is shown; a tap reloads the page the WebView
        // last tried.
        mLayoutTvRefresh.setOnClickListener(v -> {
            layout_webView.reload();// 当网络错误时需要重新调用
        });
    }

    /**
     * Feeds the page's load progress, 0 to 100, into the progress bar and answers geolocation
     * prompts.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // 更新进度条
            if (layout_progress_bar != null) {
                layout_progress_bar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (callback != null) {
                // Grants geolocation to the requesting origin; the false argument means the grant
                // is not retained.
                callback.invoke(origin, true, false);
            }

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // When the current page is on either of two specific hosts, the page's
        // YSS_JS_Become_Active function is called through a javascript: URL each time the screen
        // comes back to the foreground; other pages get no call.
        if(layout_webView != null){
            String url = layout_webView.getUrl();
            if (url != null && url.contains("http://m.partner-a.example")) {
                layout_webView.loadUrl("javascript:YSS_JS_Become_Active();");
            } else if (url != null && url.contains("http://m.partner-b.example")) {
                layout_webView.loadUrl("javascript:YSS_JS_Become_Active();");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and child views removed before destroy(), then the field is nulled so
        // later checks see the WebView as gone.
        layout_webView.stopLoading();
        layout_webView.removeAllViews();
        layout_webView.destroy();
        layout_webView = null;

        super.onDestroy();
    }

    /**
     * 注册JS方法
     */
    protected void registerJSMethod(){
        /**
         * 重载
         */
        layout_webView.registerHandler("YSS_Native_Reload", (data, function) -> {
            function.onCallBack("");
        });

        /**
         * pop回上一个页面
         */
        layout_webView.registerHandler("YSS_Native_Pop", (data, function) -> {
            // Closes this screen, then answers the page with an empty reply.
            finishActivity();

            function.onCallBack("");
        });

        /**
         * 弹窗
         */
        layout_webView.registerHandler("YSS_Native_Alert", (data, function) -> {
            // Empty data or JSON that parses to null shows nothing. Otherwise a confirm dialog
            // shows the request's title and message with the cancel text set to null, an OK label,
            // and back and cancel dismissal turned off; both button callbacks do nothing.
            if (TextUtils.isEmpty(data)) return;

            NativeAlertReq alertReq = new Gson().fromJson(data, NativeAlertReq.class);
            if (alertReq == null) return;

            ConfirmDialog alertDialog = new ConfirmDialog(mContext, new ConfirmDialog.IListenner() {
                @Override
                public void onDialogOK() {}
                @Override
                public void onDialogCancel() {}
            });
            alertDialog.show();
            alertDialog.setTitle(alertReq.getTitle());
            alertDialog.setMsg(alertReq.getMessage());
            alertDialog.setCancelText(null);
            alertDialog.setOKText("确定");
            alertDialog.setBackCancel(false);
            alertDialog.setCancelDismiss(false);
        });
    }

    /**
     * native路由控制
     */
    protected void appControl(String routes){}

    /**
     * 获取根域名
     */
    public static String getTopDomain(String url){
        try {
            String host = new URL(url).getHost().toLowerCase();
            Pattern pattern = Pattern.compile("[^\\.]+(\\.com\\.cn|\\.net\\.cn|\\.org\\.cn|\\.gov\\.cn|\\.com|\\.net|\\.cn|\\.org|\\.cc|\\.me|\\.tel|\\.mobi|\\.asia|\\.biz|\\.info|\\.name|\\.tv|\\.hk|\\.公司|\\.中国|\\.网络)$");
            Matcher matcher = pattern.matcher(host);
            while (matcher.find()) {
                return matcher.group();
            }
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        }
        return null;
    }

}
