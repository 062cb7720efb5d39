/*
 * Shows one article in a WebView after two server requests. process reads the article id from the
 * intent and closes the page when it is missing or not positive; otherwise it asks the server for
 * the article's details. Those details set the title, are kept in mArticleDetailInfo for
 * subclasses and trigger setPopupView. Their view URL is then checked by a second request, whose
 * answer supplies the final URL and the cookies to load. sendArticle reuses the stored details to
 * share the article with chat friends, so it needs the first request to have finished.
 */
package com.brabelor.library.ui.found;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CookieInfo;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.learning.ArticleDetailInfo;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.List;

/**
 * @describe 文章详情
 */

public abstract class BaseArticleDetailActivity extends BaseActivity {
    protected WebView layout_webView;
    protected ViewStub layout_viewStub;

    /**
     * Null until the article request returns; read by sendArticle and by subclasses in
     * setPopupView.
     */
    protected ArticleDetailInfo mArticleDetailInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The key and type match setBundle. A missing entry yields 0, so an absent or zero id (for
        // example from setBundle(0)) closes the page before any request is made.
        long id = BundleHelper.getBundleLong(getIntent(), "Key_Object", 0);
        if (id <= 0) {
            finishActivity();
            return;
        }
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        // Returning false lets the WebView follow every link itself instead of handing it to
        // another app.
        layout_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        getArticleDetail(id);
    }

    private void getArticleDetail(long id) {
        ServiceFactory.getInstance().getRxFoundHttp().getArticle(id,
                new ProgressSubscriber<>(articleDetailInfo -> {
                    // A null answer leaves nothing to show, so the page closes and the URL check
                    // never starts.
                    if (articleDetailInfo == null) {
                        finishActivity();
                        return;
                    }

                    mNormalTitleView.setTitleName(StringUtils.SafeString(articleDetailInfo.getColumnName()));

                    // Stored before setPopupView runs so the subclass can read the details there.
                    mArticleDetailInfo = articleDetailInfo;
                    setPopupView();

                    checkArticleUrl(articleDetailInfo.getViewUrl());
                }, this));
    }

    /**
     * Called once, when the article details arrive, with mArticleDetailInfo already set.
     */
    public abstract void setPopupView();

    private void checkArticleUrl(String url) {
        ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(url,
                new ProgressSubscriber<>(checkArticleUrl -> {
                    if (checkArticleUrl == null) {
                        finishActivity();
                        return;
                    }

                    CookieManager cookieManager = CookieManager.getInstance();
                    // Both cookie switches are set only from Lollipop on; on older versions
                    // neither call is made.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setAcceptThirdPartyCookies(layout_webView, true);
                    }
                    if (checkArticleUrl.getCookie() != null) {
                        for (CookieInfo cookie : checkArticleUrl.getCookie()) {
                            // CookieManager.setCookie takes a URL and a cookie string, so each
                            // entry's Key is passed as the URL and its Value as the cookie.
                            cookieManager.setCookie(cookie.Key, cookie.Value);
                        }
                    }
                    // The cookies are set before this load so the first request can carry them.
                    layout_webView.loadUrl(checkArticleUrl.getUrl());
                }));
    }

    protected void sendArticle(List<FriendMember> list) {
        // A null or empty friend list sends nothing and shows no toast.
        if (list == null || list.isEmpty())
            return;

        // Sends the text "[链接]" to every listed friend as a one-to-one chat. The callback adds
        // attribute "a" with the share action type, and attribute "d" holding the article's title,
        // introduction, URL, cover image and ID as JSON.
        ChatMessageHelper.sendEMMessageByText(list, "[链接]", EMMessage.ChatType.Chat, message -> {
            message.setAttribute("a", PushActionType.SendArticleToFriend.getTypeValue());
            IMPushInfo imPushInfo = new IMPushInfo();
            imPushInfo.setTitle(mArticleDetailInfo.getTitle());
            imPushInfo.setContent(mArticleDetailInfo.getIntroduction());
            imPushInfo.setUrl(mArticleDetailInfo.getViewUrl());
            imPushInfo.setImg(mArticleDetailInfo.getFaceImage());
            imPushInfo.setU(mArticleDetailInfo.getID());
            message.setAttribute("d", new Gson().toJson(imPushInfo));
        }, new ProgressSubscriber<Boolean>(aBoolean -> toast("发送成功"), this));
    }

    /**
     * Builds the extras read by process; the id must be positive or the page closes at once.
     */
    public static Bundle setBundle(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Object", id);
        return bundle;
    }
}
