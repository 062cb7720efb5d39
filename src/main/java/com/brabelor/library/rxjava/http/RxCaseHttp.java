/*
 * Wraps the case endpoints for listing, single case, tags, collecting, liking, releasing and
 * ordering. Request objects go straight to HttpHelper.getMapString, and id-only calls share the
 * {"ID":n} body from getIDJson. Collect, cancel and release map the reply with HttpResultFunc2
 * given the subscriber and deliver CommonJson. The others use HttpResultFunc and deliver their
 * typed model.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.common.CommonLikeRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxCaseService;

import java.util.List;
import java.util.Locale;

/**
 * 病例接口
 */
public class RxCaseHttp extends RxBaseHttp<RxCaseService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxCaseService.class);
    }

    /**
     * Example: id 1005 gives {"ID":1005}; single, collect, cancel, like and release all use this
     * body.
     */
    private String getIDJson(long id) {
        return String.format(Locale.CHINA, "{\"ID\":%d}", id);
    }

    public void getCaseList(CaseRequestParams params, ProgressSubscriber<CommonPager<CaseInfo>> subscriber) {
        toSubscribe(mService.getCaseList(HttpHelper.getMapString(params))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getCaseSingle(long id, ProgressSubscriber<CaseInfo> subscriber) {
        toSubscribe(mService.getCaseSingle(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getCaseTag(CaseTagReq req, ProgressSubscriber<List<ColumnChildInfo>> subscriber) {
        toSubscribe(mService.getCaseTag(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void addCaseCollection(long id, ProgressSubscriber<CommonJson> subscriber) {
        // HttpResultFunc2 is handed the subscriber, and the subscriber receives the CommonJson
        // reply rather than a model.
        toSubscribe(mService.addCaseCollection(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancelCaseCollection(long id, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.cancelCaseCollection(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Toggles the like; the result tells whether the case is now liked.
     */
    public void addCaseLike(long id, ProgressSubscriber<CommonLikeRes> subscriber) {
        // Unlike collect and cancel, the like call maps with HttpResultFunc, so the subscriber
        // gets the CommonLikeRes data.
        toSubscribe(mService.addCaseLike(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Creates the order to pay for: payType "Case" buys case id, "Mavin" subscribes to the expert
     * whose user number is passed as id.
     */
    public void createCaseOrder(String payType, long id, ProgressSubscriber<OrderPayInfo> subscriber) {
        // Example: payType "Mavin" and id 88 give {"PayType":"Mavin","ID":88}.
        String data = String.format(Locale.CHINA, "{\"PayType\":\"%s\",\"ID\":%d}", payType, id);
        toSubscribe(mService.createCaseOrder(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void releaseCase(long id, ProgressSubscriber<CommonJson> subscriber) {
        // Same id body and HttpResultFunc2(subscriber) mapping as the collection calls.
        toSubscribe(mService.releaseCase(HttpHelper.getMapString(getIDJson(id)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }
}
