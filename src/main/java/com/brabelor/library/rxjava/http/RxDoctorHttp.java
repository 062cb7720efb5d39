/*
 * Exposes doctor profile, school and work history, aide and recording-configuration endpoints as
 * RxJava calls. Each method turns its argument into a JSON data string with Gson or a format
 * string, and HttpHelper.getMapString adds the token, time and signature. The method then hands
 * the service observable to toSubscribe. Most calls that change data map through HttpResultFunc2
 * carrying the subscriber, so a success message reaches it, while lookups map through
 * HttpResultFunc and emit only the payload. In both cases a non-positive code becomes an error.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.KeyValueReq;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.SearchRequestParam;
import com.brabelor.library.model.common.UserNumberReq;
import com.brabelor.library.model.doctor.DoctorAide;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.doctor.RecordConfigReq;
import com.brabelor.library.model.doctor.RecordConfigRes;
import com.brabelor.library.model.usercenter.SchoolInfo;
import com.brabelor.library.model.usercenter.WorkInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxDoctorService;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxDoctorHttp extends RxBaseHttp<RxDoctorService> {

    @Override
    protected void setService() {
        // Runs from the base constructor, so mService is ready before any method here is called.
        mService = RetrofitHelper.getInstance().createHttpService(RxDoctorService.class);
    }

    /**
     * Returns the raw service observable with no scheduler and no code check, so the caller
     * subscribes and inspects the returned CommonJson.
     */
    public Observable<CommonJson> setDoctorUnAuthInfo(DoctorInfo dataModel) {
        String data = new Gson().toJson(dataModel);
        return mService.setUnAuthInfo(HttpHelper.getMapString(data));
    }

    public void setDoctorUnAuthInfo(DoctorInfo dataModel, ProgressSubscriber<CommonJson> subscriber) {
        // Sends the same request as the Observable overload, but subscribes here and checks the
        // code through HttpResultFunc2.
        String data = new Gson().toJson(dataModel);
        toSubscribe(
                mService.setUnAuthInfo(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void setDoctorUnAuthInfoForSingle(KeyValueReq dataModel, ProgressSubscriber<CommonJson> subscriber) {
        // Sends a KeyValueReq to the single-field endpoint instead of a full DoctorInfo.
        String data = new Gson().toJson(dataModel);
        toSubscribe(
                mService.setUnAuthInfoForSingle(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void setDoctorAuthInfo(DoctorInfo dataModel, ProgressSubscriber<CommonJson> subscriber) {
        String data = new Gson().toJson(dataModel);
        // Maps with the no-argument HttpResultFunc2, so unlike the unauthenticated update it sets
        // no success message on the subscriber.
        toSubscribe(
                mService.setAuthInfo(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2()),
                subscriber
        );
    }

    public void getDoctorInfo(String userNumber, Subscriber<DoctorInfo> subscriber) {
        // The user number is sent as a quoted JSON string: 1001 gives {"UserNumber":"1001"}.
        String dataJson = String.format("{\"UserNumber\":\"%s\"}", StringUtils.SafeString(userNumber));
        toSubscribe(
                mService.getDoctorInfo(HttpHelper.getMapString(dataJson)).map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public Observable<CommonJson<DoctorInfo>> getDoctorInfo(String userNumber) {
        String dataJson = String.format("{\"UserNumber\":\"%s\"}", StringUtils.SafeString(userNumber));
        // Subscribes on the IO scheduler but neither switches to the main thread nor checks the
        // code, so the envelope arrives as received.
        return mService.getDoctorInfo(HttpHelper.getMapString(dataJson)).subscribeOn(Schedulers.io());
    }

    public void setSchool(SchoolInfo dataModel, ProgressSubscriber<CommonJson> subscriber) {
        String data = new Gson().toJson(dataModel);
        toSubscribe(
                mService.setSchool(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void deleteSchool(List<Long> ids, ProgressSubscriber<CommonJson> subscriber) {
        // The ids are embedded as a Gson JSON array, so ids 3 and 4 give {"IDs":[3,4]}; an empty
        // list sends an empty array.
        String data = String.format("{\"IDs\":%s}", new Gson().toJson(ids));
        toSubscribe(
                mService.deleteSchool(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void getSchoolList(CommonListRequestParam param, Subscriber<CommonPager<SchoolInfo>> subscriber) {
        // List lookups emit the page from the envelope's data, and a failure code goes to onError.
        String data = new Gson().toJson(param);
        toSubscribe(
                mService.getSchoolList(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void getSchoolSearchList(SearchRequestParam param, Subscriber<CommonPager<SchoolInfo>> subscriber) {
        String data = new Gson().toJson(param);
        toSubscribe(
                mService.getSchoolSearchList(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void setWork(WorkInfo dataModel, ProgressSubscriber<CommonJson> subscriber) {
        String data = new Gson().toJson(dataModel);
        toSubscribe(
                mService.setWork(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void deleteWork(List<Long> ids, ProgressSubscriber<CommonJson> subscriber) {
        String data = String.format("{\"IDs\":%s}", new Gson().toJson(ids));
        toSubscribe(
                mService.deleteWork(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void getWorkList(CommonListRequestParam param, Subscriber<CommonPager<WorkInfo>> subscriber) {
        String data = new Gson().toJson(param);
        toSubscribe(
                mService.getWorkList(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void getWorkSearchList(SearchRequestParam param, Subscriber<CommonPager<WorkInfo>> subscriber) {
        String data = new Gson().toJson(param);
        toSubscribe(
                mService.getWorkSearchList(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void getAideList(Subscriber<List<DoctorAide>> subscriber) {
        // These aide lists send an empty data field, which is still signed together with the token
        // and time.
        toSubscribe(
                mService.getAideList(HttpHelper.getMapString(""))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void getAideTeacherList(Subscriber<List<DoctorAide>> subscriber) {
        toSubscribe(
                mService.getAideTeacherList(HttpHelper.getMapString(""))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void aideOffer(List<Long> userIds, int rate, ProgressSubscriber<CommonJson> subscriber) {
        // Locale.CHINA fixes the digit format of %d: ids 5 and 6 with rate 30 give
        // {"AideUserNumbers":[5,6],"AideRate":30}. The no-argument HttpResultFunc2 sets no success
        // message.
        String data = String.format(Locale.CHINA, "{\"AideUserNumbers\":%s,\"AideRate\":%d}", new Gson().toJson(userIds), rate);
        toSubscribe(
                mService.aideOffer(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2()),
                subscriber
        );
    }

    public void aideOfferAuth(long userId, String state, String ext, ProgressSubscriber<CommonJson> subscriber) {
        // userId is written as a bare number, state in quotes and ext as given, so ext must
        // already be JSON text. For example, 7, ok and {} give
        // {"TutorUserNumber":7,"State":"ok","ext":{}}.
        String data = String.format(Locale.CHINA, "{\"TutorUserNumber\":%d,\"State\":\"%s\",\"ext\":%s}", userId, state, ext);
        toSubscribe(
                mService.aideOfferAuth(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void aideRateUpdate(List<Long> userIds, int rate, ProgressSubscriber<CommonJson> subscriber) {
        // Builds the same payload as aideOffer but sends it to the rate update endpoint, again
        // without a success message.
        String data = String.format(Locale.CHINA, "{\"AideUserNumbers\":%s,\"AideRate\":%d}", new Gson().toJson(userIds), rate);
        toSubscribe(
                mService.aideRateUpdate(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2()),
                subscriber
        );
    }

    public void aideRateUpdateAuth(long userId, String state, String ext, ProgressSubscriber<CommonJson> subscriber) {
        // Builds the same payload as aideOfferAuth and sends it to aideRateUpdateAuth, passing the
        // success message to the subscriber.
        String data = String.format(Locale.CHINA, "{\"TutorUserNumber\":%d,\"State\":\"%s\",\"ext\":%s}", userId, state, ext);
        toSubscribe(
                mService.aideRateUpdateAuth(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void aideDelete(long userId, ProgressSubscriber<CommonJson> subscriber) {
        // Here the user number is a bare JSON number, so 12 gives {"UserNumber":12}, unlike the
        // quoted form in getDoctorInfo.
        String data = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userId);
        toSubscribe(
                mService.aideDelete(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }

    public void getRecordConfigState(UserNumberReq dataModel, Subscriber<RecordConfigRes> subscriber) {
        // The UserNumberReq is serialized whole by Gson, and the reply's data is emitted as a
        // RecordConfigRes.
        String data = new Gson().toJson(dataModel);
        toSubscribe(
                mService.getRecordConfigState(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc<>()),
                subscriber
        );
    }

    public void setRecordConfig(RecordConfigReq dataModel, ProgressSubscriber<CommonJson> subscriber) {
        // The configuration is serialized whole, and its success message reaches the subscriber.
        String data = new Gson().toJson(dataModel);
        toSubscribe(
                mService.setRecordConfig(HttpHelper.getMapString(data))
                        .map(new HttpResultFunc2(subscriber)),
                subscriber
        );
    }
}
