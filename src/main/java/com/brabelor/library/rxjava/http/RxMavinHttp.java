/*
 * Wraps the expert endpoints of RxMavinService as calls that take plain arguments and report to a
 * ProgressSubscriber. Each method builds a JSON string, either from a DataPager with filters added
 * or from the fixed UserNumber template. It converts that string with HttpHelper.getMapString into
 * the field map the service method takes. It then maps the response with HttpResultFunc, or for
 * the collection writes with HttpResultFunc2 bound to the subscriber, and passes the result to
 * toSubscribe. Every method reads mService, which setService assigns.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.common.CommonLikeRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxMavinService;

import java.util.Locale;

/**
 * Expert endpoints (专家).
 */
public class RxMavinHttp extends RxBaseHttp<RxMavinService> {

    @Override
    protected void setService() {
        // Every request method below reads this Retrofit-generated RxMavinService, so it stays
        // null until this runs.
        mService = RetrofitHelper.getInstance().createHttpService(RxMavinService.class);
    }

    /**
     * Experts matching the keyword, filtered by subscription state and by collection state.
     */
    public void getMavins(DataPager pager, String keyWord, int subscribeType, SubscribeType collectType,
                          ProgressSubscriber<CommonPager<MavinInfo>> subscriber) {
        // The pager must be non-null, because Gson turns null into JsonNull and getAsJsonObject
        // then throws. The pager's own fields form the base object that the filter keys are added
        // to.
        JsonObject json = new Gson().toJsonTree(pager).getAsJsonObject();
        json.addProperty("KeyWord", keyWord);
        json.addProperty("SubscribeType", subscribeType);
        // A null collectType is still sent, as 0, rather than leaving the CollectType key out.
        json.addProperty("CollectType", collectType == null ? 0 : collectType.getType());
        toSubscribe(mService.getMavins(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    private String getUserNumberJson(long userNumber) {
        // The fixed locale keeps the digits ASCII whatever the device locale is. For example, 1024
        // gives {"UserNumber":1024}. The four single-expert calls share this template.
        return String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
    }

    public void getMavinSingle(long userNumber, ProgressSubscriber<MavinInfo> subscriber) {
        toSubscribe(mService.getMavinSingle(HttpHelper.getMapString(getUserNumberJson(userNumber)))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void addMavinCollection(long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addMavinCollection(HttpHelper.getMapString(getUserNumberJson(userNumber)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancelMavinCollection(long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelMavinCollection(HttpHelper.getMapString(getUserNumberJson(userNumber)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Toggles the like; the result tells whether the expert is now liked.
     */
    public void addMavinLike(long userNumber, ProgressSubscriber<CommonLikeRes> subscriber) {
        toSubscribe(mService.addMavinLike(HttpHelper.getMapString(getUserNumberJson(userNumber)))
                .map(new HttpResultFunc<>()), subscriber);
    }
}
