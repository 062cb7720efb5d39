/*
 * Wraps the discovery endpoints for articles, columns and column subscriptions. Id-only calls
 * share getIDJson, paged lists start from the Gson tree of the DataPager and add their filters,
 * and the rest build a JsonObject field by field. Every body is wrapped with
 * HttpHelper.getMapString before the RxFoundService call. Collect, uncollect and
 * setSubscribeColumns map replies with HttpResultFunc2(subscriber) and deliver CommonJson, while
 * the reads use HttpResultFunc and deliver their model.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.ColumnSubscribeType;
import com.brabelor.library.model.learning.ArticleDetailInfo;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.model.learning.PopularIndexResult;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxFoundService;

import java.util.List;
import java.util.Locale;

/**
 * 发现接口
 */
public class RxFoundHttp extends RxBaseHttp<RxFoundService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxFoundService.class);
    }

    /**
     * Example: id 315 gives {"ID":315}; article, collect and uncollect all use this body.
     */
    private String getIDJson(long id) {
        return String.format(Locale.CHINA, "{\"ID\":%d}", id);
    }

    public void getArticle(long id, ProgressSubscriber<ArticleDetailInfo> subscriber) {
        toSubscribe(mService.getArticle(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Turns an article, book or certificate URL into the URL to open and the cookies it needs.
     */
    public void checkArticleUrl(String url, ProgressSubscriber<CheckArticleUrl> subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("Url", url);
        // The URL goes in as a JSON string property, so Gson escapes any quotes or backslashes in
        // it.
        toSubscribe(mService.checkArticleUrl(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void addCollectArticle(long id, ProgressSubscriber<CommonJson> subscriber) {
        // HttpResultFunc2 is given the subscriber, which receives the CommonJson reply and no
        // model.
        toSubscribe(mService.addCollectArticle(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteCollectArticle(long id, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.deleteCollectArticle(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Child columns of a column; column 0 means the top level.
     */
    public void getChildColumn(long columnID, ProgressSubscriber<List<ColumnChildInfo>> subscriber) {
        // Example: columnID 0 gives {"ColumnID":0}.
        String data = String.format(Locale.CHINA, "{\"ColumnID\":%d}", columnID);
        toSubscribe(mService.getChildColumn(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getIndexPopular(ProgressSubscriber<PopularIndexResult> subscriber) {
        // An empty data string is sent, because this call takes no filters.
        toSubscribe(mService.getIndexPopular(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Articles of a column (0 = every column) whose title holds the keyword ("" = any).
     */
    public void getArticles(DataPager pager, long columnID, String keyWord, ProgressSubscriber<CommonPager<LearningPopularInfo>> subscriber) {
        // A null pager makes toJsonTree return JsonNull and getAsJsonObject throw; the column and
        // keyword are added after the pager fields.
        JsonObject json = new Gson().toJsonTree(pager).getAsJsonObject();
        json.addProperty("ColumnID", columnID);
        json.addProperty("KeyWord", keyWord);
        toSubscribe(mService.getArticles(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Collected articles of a column (0 = every column).
     */
    public void getCollectArticles(DataPager pager, long columnID, ProgressSubscriber<CommonPager<ArticleFavoriteInfo>> subscriber) {
        // Same pager-first body as getArticles, without a keyword.
        JsonObject json = new Gson().toJsonTree(pager).getAsJsonObject();
        json.addProperty("ColumnID", columnID);
        toSubscribe(mService.getCollectArticles(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * The subscribed columns of this kind, or with isSubscribe false the ones not subscribed.
     */
    public void getSubscribeColumns(ColumnSubscribeType type, boolean isSubscribe, ProgressSubscriber<List<ColumnSubscribeInfo>> subscriber) {
        JsonObject json = new JsonObject();
        // type must not be null, since getType is called on it; isSubscribe is sent as a JSON
        // boolean.
        json.addProperty("SubscribeType", type.getType());
        json.addProperty("IsSubscribe", isSubscribe);
        toSubscribe(mService.getSubscribeColumns(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Replaces the subscribed columns of this kind with these, in this order.
     */
    public void setSubscribeColumns(ColumnSubscribeType type, List<Long> columnIDs, ProgressSubscriber<CommonJson> subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("SubscribeType", type.getType());
        // The ids become a JSON array in list order; for example, ids 12, 5 and 30 give
        // "ColumnIDs":[12,5,30].
        json.add("ColumnIDs", new Gson().toJsonTree(columnIDs));
        toSubscribe(mService.setSubscribeColumns(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }
}
