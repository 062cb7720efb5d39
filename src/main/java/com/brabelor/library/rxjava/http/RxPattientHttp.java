/*
 * Wraps the patient and doctor endpoints of RxPattientService, such as drug allergies, clinic
 * order results, health-record access, follow-up visits, inquiry forms and diagnosis notes. Every
 * public method builds a request body, passes it through HttpHelper.getMapString to one mService
 * call, and maps the resulting Observable with an HttpResultFunc variant. It then hands that
 * Observable and the caller's subscriber to toSubscribe, so methods return nothing and results
 * reach the subscriber. Bodies are built in three ways: hand-formatted JSON strings, Gson on a
 * request model, or the model passed straight to getMapString. The only shared state is the
 * inherited mService.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.clinics.GetSupplyInquiryReq;
import com.brabelor.library.model.clinics.SupplyInquiryReq;
import com.brabelor.library.model.clinics.SupplyInquiryRes;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.clinics.medicine.MedicineTotalReq;
import com.brabelor.library.model.clinics.medicine.MedicineTotalRes;
import com.brabelor.library.model.clinics.medicine.UserHealthySingleReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.inquiry_form.CheckIsFillinInquiryReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteAddReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteEditReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.model.inquiry_form.GetInquiryReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.inquiry_form.RegisterInquiryReq;
import com.brabelor.library.model.inquiry_form.SendFillinInquiryReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxPattientService;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.ClinicsOrderSimple;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.rxjava.model.UserHealthyLook;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;

/**
 * 患者 医生相关服务
 */
public class RxPattientHttp extends RxBaseHttp<RxPattientService> {
    /**
     * Creates the Retrofit proxy for RxPattientService and stores it in the inherited mService
     * field. Every request method below dereferences mService, so this assignment must have run
     * before any of them is called.
     */
    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxPattientService.class);
    }

    /**
     * Builds the JSON by hand and embeds the Gson-serialised list as a JSON array: userNumber 1001
     * with names ["A","B"] gives {"UserNumber":1001,"Names":["A","B"]}. Gson writes a null list as
     * null, so Names would then be null rather than an empty array.
     */
    public void addMedicineAllergic(long userNumber, List<String> names, ProgressSubscriber<CommonJson> subscriber) {
        // Locale.CHINA pins the locale used to render %d instead of relying on the device default.
        String param = String.format(Locale.CHINA, "{\"UserNumber\":%d,\"Names\":%s}", userNumber, new Gson().toJson(names));
        toSubscribe(mService.addMedicineAllergic(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Sends only the names, with no user number, and formats without an explicit locale; the only
     * placeholder is %s holding already-serialised JSON, so locale does not affect it.
     */
    public void deleteMedicineAllergic(List<String> names, ProgressSubscriber<CommonJson> subscriber) {
        String param = String.format("{\"Names\":%s}", new Gson().toJson(names));
        toSubscribe(mService.deleteMedicineAllergic(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * The map step must produce the List<String> the subscriber is typed for, so the typed
     * HttpResultFunc is used rather than the CommonJson mapper.
     */
    public void getMedicineAllergic(long userNumber, ProgressSubscriber<List<String>> subscriber) {
        String param = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.getMedicineAllergic(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    public void setClinicsOrderResult(ClinicsOrderSimple req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        // Unlike most CommonJson calls in this class, HttpResultFunc2 is created here without the
        // subscriber.
        toSubscribe(mService.setClinicsOrderResult(HttpHelper.getMapString(param)).map(new HttpResultFunc2()), subscriber);
    }

    public void getClinicsOrderResult(long orderID, ProgressSubscriber<List<ClinicsOrderResult>> subscriber) {
        String param = String.format(Locale.CHINA, "{\"OrderID\":%d}", orderID);
        toSubscribe(mService.getClinicsOrderResult(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Takes a plain Subscriber rather than a ProgressSubscriber. The whole request model goes
     * through Gson, so the JSON keys are whatever Gson derives from UserHealthyReq's fields.
     */
    public void getListUserHealthy(UserHealthyReq req, Subscriber<CommonPager<UserHealthy>> subscribe) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getListUserHealthy(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscribe);
    }

    public void applyUserHealthy(long UserNumber, UserHealthType type, String dataId, ProgressSubscriber<CommonJson> subscriber) {
        // UserNumber stays a bare number while Type and DataID are wrapped in quotes as JSON
        // strings; dataId "abc" with UserNumber 7 yields
        // {"UserNumber":7,"Type":"…","DataID":"abc"}. type must be non-null because getType() is
        // called on it.
        String param = String.format(Locale.CHINA, "{\"UserNumber\":%d,\"Type\":\"%s\",\"DataID\":\"%s\"}", UserNumber, type.getType(), StringUtils.SafeString(dataId));
        // As in setClinicsOrderResult, the CommonJson mapper gets no subscriber here.
        toSubscribe(mService.applyUserHealthy(HttpHelper.getMapString(param)).map(new HttpResultFunc2()), subscriber);
    }

    public void applyResultUserHealthy(boolean result, String jGroupID, ProgressSubscriber<CommonJson> subscriber) {
        // Both placeholders are written unquoted: result becomes the literal true or false, and
        // jGroupID is inserted as raw text into the JSON value of ext.
        String param = String.format("{\"AuthResult\":%s,\"ext\":%s}", result, jGroupID);
        toSubscribe(mService.applyResultUserHealthy(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void checkCanViewUserHealthy(long UserNumber, UserHealthType type, String dataId, ProgressSubscriber<UserHealthyLook> subscriber) {
        // Same body shape as applyUserHealthy, except the id goes under the key Data instead of
        // DataID; the reply is mapped to a UserHealthyLook.
        String param = String.format(Locale.CHINA, "{\"UserNumber\":%d,\"Type\":\"%s\",\"Data\":\"%s\"}", UserNumber, type.getType(), StringUtils.SafeString(dataId));
        toSubscribe(mService.checkCanViewUserHealthy(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    public void setVisitAgain(VisitAgain req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.setVisitAgain(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteVisitAgain(List<Long> ids, long doctorID, ProgressSubscriber<CommonJson> subscriber) {
        // The doctorID argument travels under the key UserNumber: ids [3,4] with doctorID 9 give
        // {"IDs":[3,4],"UserNumber":9}.
        String param = String.format(Locale.CHINA, "{\"IDs\":%s,\"UserNumber\":%d}", new Gson().toJson(ids), doctorID);
        toSubscribe(mService.deleteVisitAgain(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getVisitAgain(DataPager req, long doctorNumber, Subscriber<CommonPager<VisitAgain>> subscriber) {
        // The serialised DataPager is nested as the Pager object, giving
        // {"Pager":{…},"UserNumber":n}, and the page of VisitAgain entries goes to a plain
        // Subscriber.
        String param = String.format(Locale.CHINA, "{\"Pager\":%s,\"UserNumber\":%d}", new Gson().toJson(req), doctorNumber);
        toSubscribe(mService.getVisitAgain(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    public void delUserHealthy(IDsReq req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.delUserHealthy(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Takes only the subscriber, so no caller data goes into the request.
     */
    public void delAllUserHealthy(ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.delAllUserHealthy(HttpHelper.getMapString("")).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取清单诊断
     */

    public void getTotalList(MedicineTotalReq req, Subscriber<List<MedicineTotalRes>> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getTotalList(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 获取就诊人详情
     */
    public void getUserHealthySingle(UserHealthySingleReq req, Subscriber<UserHealthy> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getUserHealthySingle(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);

    }

    public void checkIsFillinInquiry(CheckIsFillinInquiryReq req, ProgressSubscriber<CommonJson> subscriber) {
        // From here on, the request model is handed straight to HttpHelper.getMapString instead of
        // being turned into JSON locally, so these calls rely on the overload that accepts an
        // object.
        toSubscribe(mService.checkIsFillinInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void registerInquiry(RegisterInquiryReq req, ProgressSubscriber<IDReq> subscriber) {
        // Maps with HttpResultFunc4 bound to the subscriber, and the subscriber receives an IDReq
        // rather than a CommonJson.
        toSubscribe(mService.registerInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    public void getInquiry(GetInquiryReq req, Subscriber<InquiryRes> subscriber) {
        toSubscribe(mService.getInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void sendFillinInquiry(SendFillinInquiryReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.sendFillinInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addDiagnosisNote(DiagnosisNoteAddReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addDiagnosisNote(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void delDiagnosisNote(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.delDiagnosisNote(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getDiagnosisNoteList(DiagnosisNoteListReq req, Subscriber<List<DiagnosisNoteListRes>> subscriber) {
        toSubscribe(mService.getDiagnosisNoteList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void editDiagnosisNote(DiagnosisNoteEditReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.editDiagnosisNote(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void supplyInquiry(SupplyInquiryReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.supplyInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getSupplyInquiry(GetSupplyInquiryReq req, Subscriber<SupplyInquiryRes> subscriber) {
        // HttpResultFunc4 is built here without a subscriber, unlike in registerInquiry, and the
        // SupplyInquiryRes reaches a plain Subscriber.
        toSubscribe(mService.getSupplyInquiry(HttpHelper.getMapString(req)).map(new HttpResultFunc4<>()), subscriber);
    }

}
