/*
 * Opens a book page in a WebView, driven by a BookWebViewReq that carries the URL and the cookies
 * it needs. showActivity packs the request into the launch extras. process then unpacks it in
 * initView, configures the WebView, installs the cookies for that URL and loads it, closing the
 * page if no URL is given. Horizontal swipes on the page call the page's Reading script to turn
 * pages, and taps toggle both the native title bar and the page's own controls. A two-step tip
 * overlay is shown once per user, remembered through a shared-preference key built from the user
 * number.
 */
package com.brabelor.library.ui.found;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CookieInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BookWebViewActivity extends BaseActivity {
    WebView layout_webView;
    ProgressBar layout_progress_bar;
    RelativeLayout layout_player;
    ImageView layout_img_player;
    TextView layout_tv_player_title;
    TextView layout_tv_player_time;
    RelativeLayout layout_guide;
    ImageView layout_img_guide;

    /**
     * Set in initView from the launch extras; the URL and cookies used for loading come from here.
     */
    private BookWebViewReq mBookWebViewReq;
    /**
     * 0 while the first tip image is shown, 1 after it has been swapped for the click tip.
     */
    private int mGuideStep = 0;
    /**
     * Private, so callers go through showActivity; "Key_Object" is the key initView reads back.
     */
    private static Bundle setBundle(BookWebViewReq bookWebViewReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", bookWebViewReq);
        return bundle;
    }

    public static void showActivity(Activity activity, BookWebViewReq bookWebViewReq) {
        // Starts the page with request code 1, nesting the request bundle under "Key_Bundle".
        AGActivity.showActivityForResult(activity, BookWebViewActivity.class, 1, "Key_Bundle", setBundle(bookWebViewReq));
    }

    public static void showActivity(Fragment fragment, BookWebViewReq bookWebViewReq) {
        AGActivity.showActivityForResult(fragment, BookWebViewActivity.class, 1, "Key_Bundle", setBundle(bookWebViewReq));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_book_web_view;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        // The key is per user, so each user number sees the tips once; the overlay stays hidden
        // whenever any value has been stored.
        if (TextUtils.isEmpty(AGSharedPreferences.getValueBySharePreference("guide_" + mUserBaseInfo.getUserNumber(), getApplicationContext()))) {
            layout_guide.setVisibility(View.VISIBLE);

            layout_img_guide.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // On the first tap the image is resized through AutoUtils to 180 by 190 and
                    // switched to the click tip. On the second tap the overlay is hidden and
                    // "true" is stored so it does not appear again.
                    if (mGuideStep == 0) {
                        layout_img_guide.getLayoutParams().width = AutoUtils.getPercentWidthSize(180);
                        layout_img_guide.getLayoutParams().height = AutoUtils.getPercentWidthSize(190);
                        layout_img_guide.setImageResource(R.mipmap.book_tip_click);
                        mGuideStep++;
                    } else {
                        layout_guide.setVisibility(View.GONE);
                        AGSharedPreferences.setSharePReferencesValue("guide_" + mUserBaseInfo.getUserNumber(), String.valueOf(true), getApplicationContext());
                    }
                }
            });
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_player.setOnClickListener(view -> {
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initView();
    }

    private void initView() {
        mBookWebViewReq = (BookWebViewReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without a request or a non-empty URL there is nothing to load, so the page closes before
        // the WebView is configured.
        if (mBookWebViewReq == null || TextUtils.isEmpty(mBookWebViewReq.mUrl)) {
            finishActivity();
            return;
        }
        mNormalTitleView.setTitleName("");
        layout_progress_bar.setVisibility(View.VISIBLE);

        WebSettings webSettings = layout_webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//网页不进行缓存
        webSettings.setJavaScriptEnabled(true);
        //设置 使用内置缩放机制时所采用的展示模式,该设置默认为false，并且与setBuiltInZoomControls(boolean)一起使用。
        //当此属性的值为true时，它将采用一个广域的视图端口并且加载的页面可以在屏幕内缩放。当它的值为false时，布局宽度将始终与窗口宽度设置一致。
        webSettings.setUseWideViewPort(true);
        //设置WebView是否使用预览模式加载界面。LoadWithOverviewMode()
        webSettings.setLoadWithOverviewMode(true);
        // 此方法可以让H5 Web页面支持localStorage，sessionStorage功能
        webSettings.setDomStorageEnabled(true);
        // The chrome client sets the progress bar's value, while the page client below shows and
        // hides the bar.
        layout_webView.setWebChromeClient(webChromeClient);
        layout_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone, SMS and mail links go to another app through ACTION_VIEW and are reported
                // as handled; if no app can take them, nothing opens.
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                    }
                } else {
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                layout_progress_bar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                layout_progress_bar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        layout_webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Only DOWN and UP are examined. The DOWN position is kept in fields because the
                // matching UP arrives in a later call.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                // A horizontal move of more than 50 pixels counts as a swipe: from x 300 to 200
                // gives 100 and turns to the next page, and from 200 to 300 turns to the previous
                // one. A smaller move, such as 200 to 230, falls through as a tap.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    //左右滑动翻页，点击切换标题栏
                    if (x1 - x2 > 50) {
                        layout_webView.loadUrl("javascript:Reading.pageNext()");
                        return BookWebViewActivity.super.onTouchEvent(event);
                    } else if (x2 - x1 > 50) {
                        layout_webView.loadUrl("javascript:Reading.pagePrev()");
                        return BookWebViewActivity.super.onTouchEvent(event);
                    }
                    // A tap flips the title bar and tells the page to hide or show its own
                    // controls to match.
                    if (mNormalTitleView.getVisibility() == View.VISIBLE) {
                        mNormalTitleView.setVisibility(View.GONE);
                        layout_webView.loadUrl("javascript:Reading.configHide()");
                    } else {
                        mNormalTitleView.setVisibility(View.VISIBLE);
                        layout_webView.loadUrl("javascript:Reading.configShow()");
                    }
                }

                // Returning the activity's onTouchEvent result rather than true lets the WebView
                // still handle the event whenever that result is false.
                return BookWebViewActivity.super.onTouchEvent(event);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP resources; this setting exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (mBookWebViewReq.mCookies != null && mBookWebViewReq.mCookies.size() > 0) {
            if (Build.VERSION.SDK_INT < 21) {
                // Before API 21, a CookieSyncManager must exist for the sync call at the end of
                // this block.
                CookieSyncManager.createInstance(this);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(layout_webView, true);
            }

            // Sets each cookie for the book URL as its own string, e.g. "a=1;".
            StringBuilder builder = new StringBuilder();
            for (CookieInfo cookieInfo : mBookWebViewReq.mCookies) {
                // Clearing the builder on each pass keeps earlier cookies out of the next string.
                builder.setLength(0);
                builder.append(cookieInfo.Key);
                builder.append("=");
                builder.append(cookieInfo.Value);
                builder.append(";");
                cookieManager.setCookie(mBookWebViewReq.mUrl, builder.toString());
            }
            // The cookies are persisted before the loadUrl below, so the first request for the
            // book carries them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
        layout_webView.loadUrl(mBookWebViewReq.mUrl);
    }

    /**
     * The null check covers progress callbacks that arrive after unbind has cleared the bar field.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (layout_progress_bar != null)
                layout_progress_bar.setProgress(newProgress);
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is stopped, emptied and destroyed before super.onDestroy, and the reference
        // is then dropped.
        layout_webView.stopLoading();
        layout_webView.removeAllViews();
        layout_webView.destroy();
        layout_webView = null;

        super.onDestroy();
    }

    /**
     * Touch positions from the last DOWN and UP events, shared between calls of the touch
     * listener.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Launch request passed through the intent as a Parcelable. It holds the page URL, which must
     * be non-empty, and the cookies to set for that URL, which may be null or empty.
     */
    public static class BookWebViewReq implements Parcelable {
        public String mUrl;
        public List<CookieInfo> mCookies;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor: URL first, then the cookie list.
            dest.writeString(this.mUrl);
            dest.writeTypedList(this.mCookies);
        }

        public BookWebViewReq(String mUrl, List<CookieInfo> mCookies) {
            this.mUrl = mUrl;
            this.mCookies = mCookies;
        }

        protected BookWebViewReq(Parcel in) {
            this.mUrl = in.readString();
            // A null list written by writeTypedList comes back as null, and initView then skips
            // the cookie setup.
            this.mCookies = in.createTypedArrayList(CookieInfo.CREATOR);
        }

        public static final Creator<BookWebViewReq> CREATOR = new Creator<BookWebViewReq>() {
            @Override
            public BookWebViewReq createFromParcel(Parcel source) {
                return new BookWebViewReq(source);
            }

            @Override
            public BookWebViewReq[] newArray(int size) {
                return new BookWebViewReq[size];
            }
        };
    }
}
