/*
 * Keeps one cached share payload and one cached study-record page so that repeat requests skip the
 * network. share reuses the cached AppShare when the new request has the same share object
 * (ignoring case) and the same ID. Otherwise it calls shareCreate, caches the result and then
 * shares to the last activity. getStudyRecord works the same way, keyed on the user number and a
 * non-empty cached URL, and opens the page in WebViewActivity. Each kind keeps a single entry,
 * which every successful fetch replaces.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ag.common.helper.ActivityHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.WebViewActivity;

public class ShareHelper {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ShareHelper instance = null;

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Set together with mShareRequestParams, and only after shareCreate succeeds, so both are
     * non-null before the cache is reused.
     */
    private AppShare mAppShare;
    private ShareRequestParams mShareRequestParams;

    /**
     * 分享
     *
     * @param context
     * @param shareRequestParams
     */
    public void share(Context context, ShareRequestParams shareRequestParams) {
        if (shareRequestParams == null)
            return;
        if (mAppShare != null && mShareRequestParams != null && mShareRequestParams.getShareObject().equalsIgnoreCase(shareRequestParams.getShareObject())
                && mShareRequestParams.getShareObjectID() == shareRequestParams.getShareObjectID()) {
            AppHelper.share(ActivityHelper.getInstance().getLastActivity(), mAppShare);
        } else {
            // A failed or still-pending request leaves the old cache in place, so a new request
            // keeps going to the network until one succeeds.
            ServiceFactory.getInstance().getRxCommonHttp().shareCreate(shareRequestParams, new ProgressSubscriber<>(appShare -> {
                mAppShare = appShare;
                mShareRequestParams = shareRequestParams;
                AppHelper.share(ActivityHelper.getInstance().getLastActivity(), mAppShare);
            }, context));
        }
    }

    private String mStudyUrl;
    private WebViewParams mStudyParams;
    /**
     * Starts at 0 with a null URL, so the first call always fetches, even for user number 0.
     */
    private long mUserNumber;

    /**
     * 获取学习记录
     */
    public void getStudyRecord(Activity activity, final long userNumber) {
        if (userNumber == mUserNumber && !TextUtils.isEmpty(mStudyUrl)) {
            WebViewActivity.showActivity(activity, mStudyParams);
        } else
            ServiceFactory.getInstance().getRxCommonHttp().studyRecord(userNumber, new ProgressSubscriber<>(info -> {
                // A null info or an empty URL opens nothing and leaves the cache unchanged.
                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    mUserNumber = userNumber;
                    mStudyUrl = info.getUrl();
                    // The page params carry the title, a Study share request for this user and the
                    // cookie from the response, so the cached page can be shared later.
                    mStudyParams = new WebViewParams(info.getUrl(), "学习记录"
                            , new ShareRequestParams(ShareRequestParams.ShareObjectType.Study, userNumber), info.getCookie());
                    WebViewActivity.showActivity(activity, mStudyParams);
                }
            }, activity));
    }
}
