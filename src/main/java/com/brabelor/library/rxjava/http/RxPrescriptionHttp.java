/*
 * Wraps the prescription endpoints of RxPrescriptionService, covering prescription lists and
 * status changes, patients, doctors, licensed scopes, and remote-prescribing orders with
 * pharmacist images, audits and seals. Every public method turns its input into a request body
 * through HttpHelper.getMapString, calls one mService endpoint, and maps the Observable with an
 * HttpResultFunc variant. It then passes the Observable and subscriber to toSubscribe, so results
 * arrive asynchronously through the subscriber. Older methods serialise the model with Gson first,
 * while later ones pass the model object directly. mService, set by setService, is the only shared
 * state.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.CheckOrderReq;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.model.prescription.LicensedScopeReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PatientInfoReq;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.model.prescription.PrescriptionDetailRes;
import com.brabelor.library.model.prescription.PrescriptionListReq;
import com.brabelor.library.model.prescription.PrescriptionListRes;
import com.brabelor.library.model.prescription.PrescriptionSendReq;
import com.brabelor.library.model.prescription.PrescriptionSendRes;
import com.brabelor.library.model.remote_prescribing.AuditFailedReq;
import com.brabelor.library.model.remote_prescribing.AuditPassedReq;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.PrescriptionServiceRes;
import com.brabelor.library.model.remote_prescribing.PreviewPrescribingReq;
import com.brabelor.library.model.remote_prescribing.PreviewPrescribingRes;
import com.brabelor.library.model.remote_prescribing.RemotePrescribingListReq;
import com.brabelor.library.model.remote_prescribing.ResetPharmacistImgReq;
import com.brabelor.library.model.remote_prescribing.SealReq;
import com.brabelor.library.model.remote_prescribing.SealRes;
import com.brabelor.library.model.remote_prescribing.SetPharmacistImageReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxPrescriptionService;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;

import rx.Subscriber;

/**
 * 处方调用的
 */
public class RxPrescriptionHttp extends RxBaseHttp<RxPrescriptionService> {
    /**
     * Stores the RxPrescriptionService proxy in the inherited mService field, which every request
     * method dereferences, so it must be assigned before any call.
     */
    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxPrescriptionService.class);
    }

    /**
     * Pages of PrescriptionListRes go to a plain Subscriber, so this call is not tied to a
     * ProgressSubscriber.
     */
    public void getPrescriptionList(PrescriptionListReq req, Subscriber<CommonPager<PrescriptionListRes>> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getPrescriptionList(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getPrescription(IDReq req, Subscriber<PrescriptionDetailRes> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getPrescription(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * tovoid, toVisit, endVisit and cancel share the same IDReq body and CommonJson mapping; only
     * the service endpoint differs.
     */
    public void tovoid(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.tovoid(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void toVisit(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.toVisit(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void endVisit(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.endVisit(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void cancel(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.cancel(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * The CommonJson variant of the send endpoint, which reports only the envelope through
     * HttpResultFunc2.
     */
    public void send(PrescriptionSendReq req, ProgressSubscriber<CommonJson> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.send(HttpHelper.getMapString(param)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Hits the same mService.send endpoint with the same body as send, but maps with
     * HttpResultFunc4 so the subscriber gets a PrescriptionSendRes.
     */
    public void send2(PrescriptionSendReq req, ProgressSubscriber<PrescriptionSendRes> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.send(HttpHelper.getMapString(param)).map(new HttpResultFunc4<>(subscriber)), subscriber);
    }

    public void getPatientList(PatientInfoReq req, Subscriber<CommonPager<PatientInfoRes>> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getPatientList(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * A PatientInfoRes model serves as the request body here, and the reply is mapped to an IDReq.
     */
    public void editPatient(PatientInfoRes req, ProgressSubscriber<IDReq> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.editPatient(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getDoctorList(OrderDoctorListReq req, Subscriber<List<OrderDoctorListRes>> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.getDoctorList(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * First call in this class that hands the model to getMapString without serialising it with
     * Gson beforehand.
     */
    public void getLicensedScopeList(LicensedScopeReq req, Subscriber<List<LicensedScopeRes>> subscriber) {
        toSubscribe(mService.getLicensedScopeList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void commit(CommitPrescriptionReq req, ProgressSubscriber<IDReq> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.commit(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * The order check answers with a UserHealthy record rather than a status envelope.
     */
    public void checkOrder(CheckOrderReq req, ProgressSubscriber<UserHealthy> subscriber) {
        String param = new Gson().toJson(req);
        toSubscribe(mService.checkOrder(HttpHelper.getMapString(param)).map(new HttpResultFunc<>()), subscriber);
    }

    public void getWorkingInfo(ProgressSubscriber<PrescriptionListRes> subscriber) {
        // No caller data is sent; getPrescriptionServices below is built the same way.
        toSubscribe(mService.getWorkingInfo(HttpHelper.getMapString("")).map(new HttpResultFunc<>()), subscriber);
    }

    public void getPrescriptionServices(ProgressSubscriber<PrescriptionServiceRes> subscriber) {
        toSubscribe(mService.getPrescriptionServices(HttpHelper.getMapString("")).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * The remote-prescribing calls from here on all pass their request model directly to
     * getMapString.
     */
    public void commitRemotePrescribing(CommitRemotePrescribingReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.commitRemotePrescribing(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Unlike getPrescriptionList, this paged list is delivered to a ProgressSubscriber.
     */
    public void getRemotePrescribingList(RemotePrescribingListReq req, ProgressSubscriber<CommonPager<OrderInfo>> subscriber) {
        toSubscribe(mService.getRemotePrescribingList(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void setPharmacistImage(SetPharmacistImageReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.setPharmacistImage(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void revokeOrder(IDReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.revokeOrder(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getOrderDetail(IDReq req, ProgressSubscriber<OrderInfo> subscriber) {
        toSubscribe(mService.getOrderDetail(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    public void previewPrescribing(PreviewPrescribingReq req, ProgressSubscriber<PreviewPrescribingRes> subscriber) {
        toSubscribe(mService.previewPrescribing(HttpHelper.getMapString(req)).map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * auditPassed and auditFailed use separate endpoints and request models; both reduce the reply
     * to a CommonJson with a subscriber-bound mapper.
     */
    public void auditPassed(AuditPassedReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.auditPassed(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void auditFailed(AuditFailedReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.auditFailed(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * HttpResultFunc4 is created without a subscriber, and the SealRes is delivered to a plain
     * Subscriber.
     */
    public void getSeal(SealReq req, Subscriber<SealRes> subscriber) {
        toSubscribe(mService.getSeal(HttpHelper.getMapString(req)).map(new HttpResultFunc4<>()), subscriber);
    }

    /**
     * Follows the same CommonJson pattern as setPharmacistImage, with its own request model and
     * endpoint.
     */
    public void resetPharmacistImg(ResetPharmacistImgReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.resetPharmacistImg(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber)), subscriber);
    }


}
