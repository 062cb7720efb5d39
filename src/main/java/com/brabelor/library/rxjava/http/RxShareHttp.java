/*
 * Wraps the learning-share endpoints of RxShareService for shares, likes, comments and the message
 * inbox. Each method builds request data in one of four ways: a pager turned into a JSON object, a
 * fixed {"ID":n} template, a hand-built JsonObject, or an object handed straight to
 * HttpHelper.getMapString. It sends that data through the matching service call and maps the
 * response with HttpResultFunc for reads or HttpResultFunc2 for writes. It then hands the
 * observable and subscriber to toSubscribe. Every method depends on mService, which setService
 * assigns.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.learning.NewMessage;
import com.brabelor.library.model.share.AddShareParams;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxShareService;

import java.util.Locale;

/**
 * Learning-share endpoints (学习分享).
 */
public class RxShareHttp extends RxBaseHttp<RxShareService> {

    @Override
    protected void setService() {
        // Each request method here reads this service, so it is null until this assignment runs.
        mService = RetrofitHelper.getInstance().createHttpService(RxShareService.class);
    }

    /**
     * Shares of one user, or the user's own when userNumber is 0.
     */
    public void getLearningShare(DataPager pager, long userNumber, ProgressSubscriber<CommonPager<ShareSpaceInfo>> subscriber) {
        // The pager must be non-null, because getAsJsonObject throws on the JsonNull that Gson
        // gives for null. UserNumber is added next to the pager's own fields.
        JsonObject json = new Gson().toJsonTree(pager).getAsJsonObject();
        json.addProperty("UserNumber", userNumber);
        toSubscribe(mService.getLearningShare(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void addLearningShare(AddShareParams params, ProgressSubscriber<CommonJson> subscriber) {
        // The params object goes to getMapString as it is, with no JSON string built here.
        toSubscribe(mService.addLearningShare(HttpHelper.getMapString(params))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    private String getIDJson(long id) {
        // For example, 57 gives {"ID":57}. The same ID key is used whether the number is a share
        // ID or a comment ID.
        return String.format(Locale.CHINA, "{\"ID\":%d}", id);
    }

    public void getLearningShareSingle(long shareID, ProgressSubscriber<ShareSpaceInfo> subscriber) {
        toSubscribe(mService.getLearningShareSingle(HttpHelper.getMapString(getIDJson(shareID)))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void deleteLearningShare(long shareID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteLearningShare(HttpHelper.getMapString(getIDJson(shareID)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addShareLike(long shareID, ProgressSubscriber<CommonJson> subscriber) {
        // Like and unlike map their response with HttpResultFunc2 created without the subscriber,
        // unlike the other write calls in this class.
        toSubscribe(mService.addShareLike(HttpHelper.getMapString(getIDJson(shareID)))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void deleteShareLike(long shareID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteShareLike(HttpHelper.getMapString(getIDJson(shareID)))
                .map(new HttpResultFunc2()), subscriber);
    }

    /**
     * A comment on the share, or with replyUserNumber above 0 a reply to that user's comment.
     */
    public void addShareComment(long shareID, long replyUserNumber, String content, ProgressSubscriber<CommonJson> subscriber) {
        // A JsonObject is used rather than a format template, so quotes, backslashes or newlines
        // in content are escaped before the string is built.
        JsonObject json = new JsonObject();
        json.addProperty("ShareID", shareID);
        json.addProperty("ReplyUserNumber", replyUserNumber);
        json.addProperty("Content", content);
        toSubscribe(mService.addShareComment(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteShareComment(long commentID, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteShareComment(HttpHelper.getMapString(getIDJson(commentID)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Shares of everyone the user sees (no user number: 0 is the user's own).
     */
    public void getLearningList(DataPager pager, ProgressSubscriber<CommonPager<ShareSpaceInfo>> subscriber) {
        // This hits the same service call as getLearningShare but sends only the pager, with no
        // UserNumber key added.
        toSubscribe(mService.getLearningShare(HttpHelper.getMapString(pager))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Comments and replies others left on the user's shares.
     */
    public void getShareMessages(DataPager pager, ProgressSubscriber<CommonPager<ShareSpaceCommentInfo>> subscriber) {
        toSubscribe(mService.getShareMessages(HttpHelper.getMapString(pager))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * How many comments and replies are unread, with the head image of the latest.
     */
    public void getShareNewMessage(ProgressSubscriber<NewMessage> subscriber) {
        toSubscribe(mService.getShareNewMessage(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }
}
