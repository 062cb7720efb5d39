/*
 * Sends the clinic feature's requests to the server: doctor schedules and fees, reservations and
 * the waiting queue, orders and their time, chat remarks, consultations, drugstore purchases and
 * trials. Each method builds a JSON body, either by Gson serialisation or by String.format into a
 * fixed template, wraps it with HttpHelper.getMapString and calls the matching RxClinicsService
 * method on the shared mService. The response is mapped through one of the inherited
 * HttpResultFunc variants and passed to the caller's subscriber through toSubscribe. A few
 * overloads return the Observable instead, so other flows can chain them. Two flows also call
 * other services from ServiceFactory: image uploads followed by a remark, and IM group creation
 * followed by a consultation invite.
 */
package com.brabelor.library.rxjava.http;

import android.text.TextUtils;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.AddClinicsReservation;
import com.brabelor.library.model.clinics.AgreeClinicsInfo;
import com.brabelor.library.model.clinics.CanSendMessageInfo;
import com.brabelor.library.model.clinics.ClinicsConsultInfo;
import com.brabelor.library.model.clinics.ClinicsNextTimeInfo;
import com.brabelor.library.model.clinics.ConsultAuthResult;
import com.brabelor.library.model.clinics.ConsultDaySetReq;
import com.brabelor.library.model.clinics.ConsultDaySetRes;
import com.brabelor.library.model.clinics.DayOfWeeks;
import com.brabelor.library.model.clinics.DaySetInfo;
import com.brabelor.library.model.clinics.MoneySetInfo;
import com.brabelor.library.model.clinics.RecordCountResult;
import com.brabelor.library.model.clinics.ReservationBeforeCount;
import com.brabelor.library.model.clinics.SubmitClinicsResult;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyRes;
import com.brabelor.library.model.clinics.trial.ToVoidTrialReq;
import com.brabelor.library.model.clinics.trial.TrialCountRes;
import com.brabelor.library.model.clinics.trial.TrialInfo;
import com.brabelor.library.model.clinics.trial.TrialListReq;
import com.brabelor.library.model.clinics.trial.TrialStatusReq;
import com.brabelor.library.model.clinics.trial.TrialStatusRes;
import com.brabelor.library.model.clinics.trial.VisitTrialReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.doctor.DoctorTeamArray;
import com.brabelor.library.model.enums.ClinicsDoType;
import com.brabelor.library.model.enums.ClinicsNextType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.enums.PersonType;
import com.brabelor.library.model.im_friend.GroupDesc;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxClinicsService;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.rxjava.model.ClinicsOrderChatRemark;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.ClinicsOrderTime;
import com.brabelor.library.rxjava.model.ClinicsPerson;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.rxjava.model.WaitPerson;

import java.io.File;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The generic argument fixes the type of the inherited mService field, so every call below is
 * checked against the RxClinicsService interface.
 */
public class RxClinicsHttp extends RxBaseHttp<RxClinicsService> {
    public RxClinicsHttp() {
    }

    @Override
    protected void setService() {
        // mService is the one service instance that every request method in this class uses, so
        // setService must have run before any of them is called.
        mService = RetrofitHelper.getInstance().createHttpService(RxClinicsService.class);
    }

    /**
     * The whole DaySetInfo is serialised by Gson, so the body's field names come from that model.
     * The subscriber is also handed to HttpResultFunc2, which the no-argument form used elsewhere
     * does not get.
     */
    public void setClinics(DaySetInfo daySetInfo, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = new Gson().toJson(daySetInfo);
        toSubscribe(mService.setClinics(HttpHelper.getMapString(paraJosn)).map(new HttpResultFunc2(subscriber)),
                subscriber);
    }

    public void availableClinics(DayOfWeeks daySetInfo, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = new Gson().toJson(daySetInfo);
        toSubscribe(mService.availableClinics(HttpHelper.getMapString(paraJosn)).map(new HttpResultFunc2(subscriber)),
                subscriber);
    }

    public void getClinics(long phoneNo, ProgressSubscriber<List<DaySetInfo>> subscriber) {
        // The number goes in as a bare JSON number, so 1001 gives {"UserNumber":1001}.
        // Locale.CHINA fixes how %d is rendered, whatever the device locale is.
        String paraJosn = String.format(Locale.CHINA, "{\"UserNumber\":%d}", phoneNo);
        toSubscribe(mService.getClinics(HttpHelper.getMapString(paraJosn)).map(new HttpResultFunc<List<DaySetInfo>>()),
                subscriber);
    }

    public void setClinicsMoney(MoneySetInfo info, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = new Gson().toJson(info);
        toSubscribe(mService.setClinicsMoney(HttpHelper.getMapString(paraJosn)).map(new HttpResultFunc2(subscriber)),
                subscriber);
    }

    public void getClinicsMoney(long phoneNo, Subscriber<MoneySetInfo> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"UserNumber\":%d}", phoneNo);
        // Unlike its neighbours, this call sets subscribeOn(Schedulers.newThread()) itself before
        // mapping, and it takes a plain Subscriber, so no progress subscriber is involved.
        toSubscribe(mService.getClinicsMoney(HttpHelper.getMapString(paraJosn))
                .subscribeOn(Schedulers.newThread())
                .map(new HttpResultFunc<MoneySetInfo>()), subscriber);
    }

    public void addClinicsReservation(long phoneNo, String ext, ProgressSubscriber<AddClinicsReservation> subscriber) {
        // ext is inserted without quotes, so the caller must pass text that is already valid JSON,
        // such as an object or a quoted string. A bare word would make the body invalid.
        String paraJosn = String.format(Locale.CHINA, "{\"DoctorUserNumber\":%d,\"ext\":%s}", phoneNo, ext);
        toSubscribe(mService.addClinicsReservation(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<AddClinicsReservation>()), subscriber);
    }

    public void cancelClinicsReservation(long phoneNo, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"DoctorUserNumber\":%d}", phoneNo);
        // This uses the no-argument HttpResultFunc2, so the subscriber is not passed into the
        // result mapping here, unlike setClinics.
        toSubscribe(mService.cancelClinicsReservation(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void firstClinicsReservation(long phoneNo, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"PatientUserNumber\":%d}", phoneNo);
        toSubscribe(mService.firstClinicsReservation(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void firstCancelClinicsReservation(String ext, ProgressSubscriber<CommonJson> subscriber) {
        // As with the other ext templates, ext must already be a JSON value, because it is placed
        // raw after the colon.
        String paraJosn = String.format(Locale.CHINA, "{\"ext\":%s}", ext);
        toSubscribe(mService.firstCancelClinicsReservation(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void getBeforeCountClinicsReservation(long phoneNo, Subscriber<ReservationBeforeCount> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"DoctorUserNumber\":%d}", phoneNo);
        toSubscribe(mService.getBeforeCountClinicsReservation(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<ReservationBeforeCount>()), subscriber);
    }

    public void getWaitPesonCount(Subscriber<WaitPerson> subscriber) {
        // An empty string is passed as the body, so this request carries no fields of its own
        // beyond what getMapString adds.
        toSubscribe(mService.getWaitPesonCount(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<WaitPerson>()), subscriber);
    }

    public void getNextPerson(Subscriber<ClinicsPerson> subscriber) {
        toSubscribe(mService.getNextPerson(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<ClinicsPerson>()), subscriber);
    }

    public void continueWait(long phoneNo, Subscriber<ClinicsPerson> subscriber) {
        // The long passed in as phoneNo is sent under the ReservationID key, so callers must pass
        // a reservation ID here.
        String paraJosn = String.format(Locale.CHINA, "{\"ReservationID\":%d}", phoneNo);
        toSubscribe(mService.continueWait(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<ClinicsPerson>()), subscriber);
    }

    public void cancelClinics(String ext, ProgressSubscriber<CommonJson> subscriber) {
        // No Locale is given because the template only has %s, which the locale does not change.
        String paraJosn = String.format("{\"ext\":%s}", ext);
        toSubscribe(mService.cancelClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void agreeClinics(String ext, Subscriber<AgreeClinicsInfo> subscriber) {
        String paraJosn = String.format("{\"ext\":%s}", ext);
        toSubscribe(mService.agreeClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<AgreeClinicsInfo>()), subscriber);
    }

    public void getWorkingClinics(long phoneNo, Subscriber<OrderWorkInfo> subscriber) {
        // The number is sent as a JSON string, and any value of 0 or below becomes an empty
        // string. For example, 42 gives {"UserNumber":"42"}, and 0 or -1 gives {"UserNumber":""}.
        String paraJosn = String.format(Locale.CHINA, "{\"UserNumber\":\"%s\"}", phoneNo <= 0 ? "" : String.valueOf(phoneNo));
        toSubscribe(mService.getWorkingClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<OrderWorkInfo>()), subscriber);
    }

    public void endClinics(long orderId, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderId);
        toSubscribe(mService.endClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void submitClinics(long orderid, double price, ProgressSubscriber<CommonJson<SubmitClinicsResult>> subscriber) {
        // %f renders the price with six decimals, so order 7 and price 12.5 give
        // {"OrderID":7,"Price":12.500000}. Locale.CHINA keeps '.' as the decimal separator.
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d,\"Price\":%f}", orderid, price);
        // HttpResultFunc3 is typed on SubmitClinicsResult while the subscriber takes
        // CommonJson<SubmitClinicsResult>, so the caller receives the whole wrapper rather than
        // just the data.
        toSubscribe(mService.submitClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc3<SubmitClinicsResult>(subscriber)), subscriber);
    }

    public void authClinics(long orderid, double price, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d,\"Price\":%f}", orderid, price);
        toSubscribe(mService.authClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getOrderClinics(long orderId, Subscriber<ClinicsOrderInfo> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderId);
        toSubscribe(mService.getOrderClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<ClinicsOrderInfo>()), subscriber);
    }

    public void getOrderListClinics(DataPager pager, String personType, String orderState, String keyWord, Subscriber<CommonPager<ClinicsOrderInfo>> subscriber) {
        // This delegates to the Observable-returning overload below, so both paths send the same
        // body.
        toSubscribe(getOrderListClinics(pager, personType, orderState, keyWord), subscriber);
    }

    public Observable<CommonPager<ClinicsOrderInfo>> getOrderListClinics(DataPager pager, String personType, String orderState, String keyWord) {
        // Pager and KeyWord go through Gson, so the keyword arrives as an escaped JSON string.
        // personType and orderState are placed inside quotes as given, so they must contain no
        // double quotes or backslashes.
        String paraJosn = String.format(Locale.CHINA, "{\"Pager\":%s,\"PersonType\":\"%s\",\"OrderState\":\"%s\",\"KeyWord\":%s}",
                new Gson().toJson(pager),
                personType,
                orderState,
                new Gson().toJson(StringUtils.SafeString(keyWord)));
        return mService.getOrderListClinics(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<CommonPager<ClinicsOrderInfo>>());
    }

    public void addOrderTime(long orderId, String timeType, int times, ProgressSubscriber<CommonJson> subscriber) {
        // timeType is quoted but not escaped. times is sent as a bare integer, so order 3, type
        // "M" and 10 give {"OrderID":3,"TimeType":"M","Times":10}.
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d,\"TimeType\":\"%s\",\"Times\":%d}", orderId, timeType, times);
        toSubscribe(mService.addOrderTime(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void getOrderTime(long orderId, Subscriber<ClinicsOrderTime> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderId);
        toSubscribe(mService.getOrderTime(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<ClinicsOrderTime>()), subscriber);
    }

    public void getClinicsOrderChat(DataPager pager, long orderID, Subscriber<CommonPager<ClinicsOrderChat>> subscriber) {
        // The orderID argument is written under the UserNumber key, so the server reads it as a
        // user number.
        String paraJosn = String.format(Locale.CHINA, "{\"Pager\":%s,\"UserNumber\":%d}", new Gson().toJson(pager), orderID);
        toSubscribe(mService.getClinicsOrderChat(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<CommonPager<ClinicsOrderChat>>()), subscriber);
    }

    public void deleteClinicsOrderChat(List<Long> ids, long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        // Gson turns the id list into a JSON array, so [5, 9] and user 1001 give
        // {"ChatIDs":[5,9],"UserNumber":1001}.
        String paraJosn = String.format(Locale.CHINA, "{\"ChatIDs\":%s,\"UserNumber\":%d}", new Gson().toJson(ids), userNumber);
        toSubscribe(mService.deleteClinicsOrderChat(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getClinicsOrderChatRemark(DataPager pager, long userNumber, String msgType, Subscriber<CommonPager<ClinicsOrderChatRemark>> subscriber) {
        // msgType is quoted without escaping, while the pager is Gson-serialised.
        String paraJosn = String.format(Locale.CHINA, "{\"Pager\":%s,\"UserNumber\":%d,\"MsgType\":\"%s\"}", new Gson().toJson(pager), userNumber, msgType);
        toSubscribe(mService.getClinicsOrderChatRemark(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<CommonPager<ClinicsOrderChatRemark>>()), subscriber);
    }

    public void getClinicsOrderChatRemark(DataPager pager, long userNumber, Subscriber<CommonPager<ClinicsOrderChatRemark>> subscriber) {
        // This fills in the fixed MsgType literal shown, so callers that omit the type always get
        // that category.
        getClinicsOrderChatRemark(pager, userNumber, "图片", subscriber);
    }

    public void addClinicsOrderChatRemark(long chatID, long userNumber, String remarks, ProgressSubscriber<CommonJson> subscriber) {
        // Gson serialises remarks as a quoted, escaped string. A null remarks value becomes the
        // JSON literal null.
        String paraJosn = String.format(Locale.CHINA, "{\"ChatID\":%d,\"UserNumber\":%d,\"Remarks\":%s}",
                chatID, userNumber, new Gson().toJson(remarks));
        toSubscribe(mService.addClinicsOrderChatRemark(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void updateClinicsOrderChatRemark(long id, long userNumber, String remarks, ProgressSubscriber<CommonJson> subscriber) {
        // The same body shape as the add call, but it is keyed by the remark's ID instead of
        // ChatID, and it maps with the no-argument HttpResultFunc2.
        String paraJosn = String.format(Locale.CHINA, "{\"ID\":%d,\"UserNumber\":%d,\"Remarks\":%s}",
                id, userNumber, new Gson().toJson(remarks));
        toSubscribe(mService.updateClinicsOrderChatRemark(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void deleteClinicsOrderChatRemark(List<Long> ids, long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"IDs\":%s,\"UserNumber\":%d}", new Gson().toJson(ids), userNumber);
        toSubscribe(mService.deleteClinicsOrderChatRemark(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addCustomChatRemarkVoice(long userNumber, String url, int audioTime, ProgressSubscriber<CommonJson> subscriber) {
        // MsgType is fixed in the template. url is placed between quotes without escaping, and
        // audioTime is a bare integer.
        String paraJosn = String.format(Locale.CHINA, "{\"UserNumber\":%d,\"Url\":\"%s\",\"AudioTime\":%d,\"MsgType\":\"语音\"}",
                userNumber, url, audioTime);
        // This sends to the same addCustomChatRemark endpoint as the URL-list overload below, but
        // with a single voice entry.
        toSubscribe(mService.addCustomChatRemark(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * The raw CommonJson is returned with no result-function mapping and only
     * subscribeOn(Schedulers.io()), so callers must read the response code themselves.
     */
    public Observable<CommonJson> addCustomChatRemark(List<String> fileUrl, long userNumber) {
        String paraJosn = String.format(Locale.CHINA, "{\"Urls\":%s,\"UserNumber\":%d}", new Gson().toJson(fileUrl), userNumber);
        return mService.addCustomChatRemark(HttpHelper.getMapString(paraJosn))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Skips empty paths, uploads each remaining file and drops empty upload results. toList waits
     * until every upload has finished and then sends one remark request with all the URLs. flatMap
     * may emit uploads out of input order, so the URL order can differ from filePath. An empty
     * filePath still sends a request, with "Urls":[]. Any failed upload ends the chain with an
     * error, and no remark is sent.
     */
    public void addCustomChatRemark(final List<String> filePath, final long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        Observable<CommonJson> observable = Observable.from(filePath)
                .filter(s -> !TextUtils.isEmpty(s))
                .flatMap(s -> {
                    File file = new File(s);
                    return ServiceFactory.getInstance().getRxCommonHttp().uploadImage(file);
                })
                .subscribeOn(Schedulers.newThread())
                .filter(s -> !TextUtils.isEmpty(s))
                .toList()
                .flatMap(list -> addCustomChatRemark(list, userNumber));
        toSubscribe(observable, subscriber);
    }

    public void submitClinicsRemind(long orderId, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderId);
        toSubscribe(mService.submitClinicsRemind(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void authClinicsRemind(long orderId, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderId);
        toSubscribe(mService.authClinicsRemind(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void payClinicsRemind(long orderId, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderId);
        toSubscribe(mService.payClinicsRemind(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void inviteClinicsConsult(long orderId, String imGroupId, List<Long> userNumbers, ProgressSubscriber<CommonJson> subscriber) {
        // The Observable overload already checks the code and throws. This wrapper then also
        // applies HttpResultFunc2 before handing the result to the subscriber.
        toSubscribe(inviteClinicsConsult(orderId, imGroupId, userNumbers).map(new HttpResultFunc2()), subscriber);
    }

    public Observable<CommonJson> inviteClinicsConsult(long orderId, String imGroupId, List<Long> userNumbers) {
        // imGroupId is quoted without escaping, and userNumbers becomes a JSON array through Gson.
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d,\"IMGroupID\":\"%s\",\"UserNumbers\":%s}",
                orderId,
                imGroupId,
                new Gson().toJson(userNumbers));
        return mService.inviteClinicsConsult(HttpHelper.getMapString(paraJosn))
                .subscribeOn(Schedulers.newThread())
                .map(json -> {
                    // On a positive code the message is replaced with the IM group ID, so
                    // downstream code reads the group ID from getMessage(). Any code of 0 or below
                    // throws ApiException carrying the server's message, which ends the stream
                    // with an error.
                    if (json.getCode() > 0) {
                        json.setMessage(imGroupId);
                    } else {
                        throw new ApiException(json.getMessage());
                    }
                    return json;
                });
    }

    public void inviteClinicsDoctorAndCreateGroup(long orderID, String groupName, final String[] groupNumbers, final List<Long> userNumbers, ProgressSubscriber<CommonJson> subscriber) {
        // The IM group is created first, and its emitted ID feeds the invite. If group creation
        // fails or emits nothing, no invite request is sent.
        toSubscribe(ServiceFactory.getInstance()
                .getRxIMFriendHttp()
                .createGroup(groupName, groupNumbers, new GroupDesc("医随身会诊"))
                .flatMap(new Func1<String, Observable<CommonJson>>() {
                    @Override
                    public Observable<CommonJson> call(String imGroupId) {
                        return inviteClinicsConsult(orderID, imGroupId, userNumbers);
                    }
                }), subscriber);
    }

    public void authClinicsConsult(boolean authState, String ext, ProgressSubscriber<CommonJson> subscriber) {
        // %s renders the boolean as bare true or false, which is a JSON boolean. ext must already
        // be JSON.
        String paraJosn = String.format(Locale.CHINA, "{\"AuthState\":%s,\"ext\":%s}", authState, ext);
        toSubscribe(mService.authClinicsConsult(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void canSendMessage(long orderId, ProgressSubscriber<CanSendMessageInfo> subscriber) {
        // The orderId argument is sent under the UserNumber key.
        String paraJosn = String.format(Locale.CHINA, "{\"UserNumber\":%d}", orderId);
        toSubscribe(mService.canSendMessage(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<CanSendMessageInfo>()), subscriber);
    }

    public void nowTimeMove(String moveTime, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = String.format(Locale.CHINA, "{\"MoveTime\":\"%s\"}", moveTime);
        toSubscribe(mService.nowTimeMove(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getNextTime(ClinicsNextType nextType, int dayOfWeek, int orderNumber, Subscriber<ClinicsNextTimeInfo> subscriber) {
        // The enum contributes its type value as a quoted string, while dayOfWeek and orderNumber
        // are bare integers.
        String paraJosn = String.format(Locale.CHINA, "{\"NextType\":\"%s\",\"DayOfWeek\":%d,\"OrderNumber\":%d}",
                nextType.getTypeValue(),
                dayOfWeek,
                orderNumber);
        toSubscribe(mService.getNextTime(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<ClinicsNextTimeInfo>()), subscriber);

    }

    public void beforeTimeDo(ClinicsDoType beforeClinics, ProgressSubscriber<CommonJson> progressSubscriber) {
        // Only the enum's type value is sent, quoted, so its value must not contain double quotes.
        String paraJosn = String.format("{\"DoType\":\"%s\"}", beforeClinics.getTypeValue());
        toSubscribe(mService.beforeTimeDo(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(progressSubscriber)), progressSubscriber);
    }

    public void leavingClinic(ProgressSubscriber<CommonJson> progressSubscriber) {
        // This takes no input and sends an empty body, like returningClinic below.
        toSubscribe(mService.leavingClinic(HttpHelper.getMapString(""))
                .map(new HttpResultFunc2()), progressSubscriber);
    }

    public void returningClinic(ProgressSubscriber<CommonJson> progressSubscriber) {
        toSubscribe(mService.returningClinic(HttpHelper.getMapString(""))
                .map(new HttpResultFunc2()), progressSubscriber);
    }

    public void getClinicsConsult(Subscriber<List<ClinicsConsultInfo>> subscriber) {
        toSubscribe(mService.getClinicsConsult(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<List<ClinicsConsultInfo>>()), subscriber);
    }

    public Observable<List<ClinicsConsultInfo>> getClinicsConsult() {
        // This is the same request as the overload above, returned unsubscribed so it can be
        // composed.
        return mService.getClinicsConsult(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<List<ClinicsConsultInfo>>());
    }

    public void getDoctorTeamArray(Subscriber<DoctorTeamArray> subscriber) {
        // This bypasses toSubscribe and HttpResultFunc, so the schedulers are set here: the work
        // runs on io and results are delivered on the Android main thread. The response code is
        // not checked at this point.
        mService.getClinicsConsult(HttpHelper.getMapString(""))
                .map(new Func1<CommonJson<List<ClinicsConsultInfo>>, DoctorTeamArray>() {
                    @Override
                    public DoctorTeamArray call(CommonJson<List<ClinicsConsultInfo>> listCommonJson) {
                        DoctorTeamArray doctorTeamArray = new DoctorTeamArray();
                        int count = 0;
                        // A null response or null/empty data leaves the consult list unset and the
                        // total at 0. A list of 3 entries sets that list and gives a totalCount of
                        // 3.
                        if (listCommonJson != null) {
                            if (listCommonJson.getData() != null && listCommonJson.getData().size() > 0) {
                                doctorTeamArray.setConsultInfoList(listCommonJson.getData());
                                count += listCommonJson.getData().size();
                            }
                        }
                        doctorTeamArray.setTotalCount(count);
                        return doctorTeamArray;
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void addClinicsOrderResult(long orderId, String resultType, String descriptionType, String description, int length, ProgressSubscriber<CommonJson> subscriber) {
        // description goes through Gson and arrives escaped. resultType and descriptionType are
        // quoted as given, and length is a bare integer.
        String paraJosn = String.format(Locale.CHINA, "{\"OrderID\":%d,\"ResultType\":\"%s\",\"DescriptionType\":\"%s\"," +
                        "\"Description\":%s,\"Length\":%d}",
                orderId,
                resultType,
                descriptionType,
                new Gson().toJson(description),
                length);
        toSubscribe(mService.addClinicsOrderResult(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void authBeforeConsult(String ext, Subscriber<ConsultAuthResult> subscriber) {
        String paraJosn = String.format("{\"ext\":%s}", ext);
        toSubscribe(mService.authBeforeConsult(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<ConsultAuthResult>()), subscriber);
    }

    public void getClinicRecordCount(DataPager pager, PersonType personType, OrderState orderState, String keyWord, Subscriber<RecordCountResult> subscriber) {
        // The body is the same as getOrderListClinics, but the type and state come from the enums'
        // getType and getState values instead of raw strings.
        String paraJosn = String.format(Locale.CHINA, "{\"Pager\":%s,\"PersonType\":\"%s\",\"OrderState\":\"%s\",\"KeyWord\":%s}",
                new Gson().toJson(pager),
                personType.getType(),
                orderState.getState(),
                new Gson().toJson(StringUtils.SafeString(keyWord)));
        toSubscribe(mService.getClinicRecordCount(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<RecordCountResult>()), subscriber);
    }

    public void clinicsPrescribe(ProgressSubscriber<CommonJson> progressSubscriber) {
        // This sends an empty body. The progress subscriber is passed to HttpResultFunc2 as well
        // as to toSubscribe.
        toSubscribe(mService.clinicsPrescribe(HttpHelper.getMapString(""))
                .map(new HttpResultFunc2(progressSubscriber)), progressSubscriber);
    }

    public void drugStoreBuy(DrugStoreBuyReq drugStoreBuyReq, Subscriber<DrugStoreBuyRes> subscriber) {
        // The request object is serialised whole by Gson, and the response is mapped through
        // HttpResultFunc to DrugStoreBuyRes.
        String paraJosn = new Gson().toJson(drugStoreBuyReq);
        toSubscribe(mService.drugStoreBuy(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc<DrugStoreBuyRes>()), subscriber);
    }

    public void getConsultDaySet(Subscriber<ConsultDaySetRes> subscriber) {
        toSubscribe(mService.getConsultDaySet(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<ConsultDaySetRes>()), subscriber);
    }

    public void setConsultDaySet(ConsultDaySetReq consultDaySetReq, ProgressSubscriber<CommonJson> subscriber) {
        String paraJosn = new Gson().toJson(consultDaySetReq);
        toSubscribe(mService.setConsultDaySet(HttpHelper.getMapString(paraJosn))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getTrialList(TrialListReq trialListReq, Subscriber<CommonPager<TrialInfo>> subscriber) {
        // getMapString is given the request object directly instead of a JSON string. The trial
        // endpoints map their responses with HttpResultFunc4 rather than HttpResultFunc.
        toSubscribe(mService.getTrialList(HttpHelper.getMapString(trialListReq))
                .map(new HttpResultFunc4<CommonPager<TrialInfo>>()), subscriber);
    }

    public void toVoidTrial(ToVoidTrialReq toVoidTrialReq, ProgressSubscriber<CommonJson> subscriber) {
        // This passes the request object straight to getMapString, as the other trial and
        // ID-request calls below do.
        toSubscribe(mService.toVoidTrial(HttpHelper.getMapString(toVoidTrialReq))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void visitTrial(VisitTrialReq visitTrialReq, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.visitTrial(HttpHelper.getMapString(visitTrialReq))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void doctorSendToPatient(IDReq idReq, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.doctorSendToPatient(HttpHelper.getMapString(idReq))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getPendingTrialCount(Subscriber<TrialCountRes> subscriber) {
        // Only this count query and the other trial reads use HttpResultFunc4; the trial actions
        // map through HttpResultFunc2 with the subscriber.
        toSubscribe(mService.getPendingTrialCount(HttpHelper.getMapString(""))
                .map(new HttpResultFunc4<TrialCountRes>()), subscriber);
    }

    public void urgeTrial(IDReq idReq, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.urgeTrial(HttpHelper.getMapString(idReq))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getTrialStatus(TrialStatusReq req, Subscriber<TrialStatusRes> subscriber) {
        // The status request object goes to getMapString unchanged, and the data is unwrapped by
        // HttpResultFunc4 into TrialStatusRes.
        toSubscribe(mService.getTrialStatus(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<TrialStatusRes>()), subscriber);
    }


}
