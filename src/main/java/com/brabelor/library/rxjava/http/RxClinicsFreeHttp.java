/*
 * Wraps the paid consultation endpoints: service state, a doctor's packages, service requests,
 * message counting, order lists, order deletes and package orders. Each method builds a body,
 * wraps it with HttpHelper.getMapString and passes the service Observable, mapped by
 * HttpResultFunc, HttpResultFunc2 or HttpResultFunc3, to toSubscribe with the caller's subscriber.
 * DeleteOrderRes is the data type read from a delete reply.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.JsonObject;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.clinics.ClinicsStateReq;
import com.brabelor.library.model.clinics.ClinicsStateRes;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeRequestServeReq;
import com.brabelor.library.model.clinics_free.DeleteOrderListReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxClinicsFreeService;

import java.util.List;
import java.util.Locale;

/**
 * 图文/语音/视频咨询接口
 */
public class RxClinicsFreeHttp extends RxBaseHttp<RxClinicsFreeService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxClinicsFreeService.class);
    }

    public void getClinicsServiceState(ClinicsStateReq req, ProgressSubscriber<ClinicsStateRes> subscriber) {
        // The request object is passed to getMapString as it is, with no fields added here.
        toSubscribe(mService.getClinicsServiceState(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * The doctor's text, voice and video packages and the day packages.
     */
    public void getClinicsChatList(long doctorUserNumber, ProgressSubscriber<ClinicsChatPackageRes> subscriber) {
        // Example: doctor user number 10023 gives {"UserNumber":10023}.
        String data = String.format(Locale.CHINA, "{\"UserNumber\":%d}", doctorUserNumber);
        toSubscribe(mService.getClinicsChatList(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void requestServeClinicsChat(ClinicsFreeRequestServeReq req, ProgressSubscriber<CommonJson> subscriber) {
        // HttpResultFunc2 gets the subscriber here, and the subscriber receives CommonJson.
        toSubscribe(mService.requestServeClinicsChat(HttpHelper.getMapString(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Counts a message the patient sent to the doctor against the running consultation.
     */
    public void chatSendClinics(long doctorUserNumber, ProgressSubscriber<CommonJson> subscriber) {
        String data = String.format(Locale.CHINA, "{\"UserNumber\":%d}", doctorUserNumber);
        // Mapped with the no-argument HttpResultFunc2, while requestServeClinicsChat passes the
        // subscriber to it.
        toSubscribe(mService.chatSendClinics(HttpHelper.getMapString(data))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void getOrderList(ChatPackageOrderReq req, ProgressSubscriber<List<ChatPackageOrderRes>> subscriber) {
        toSubscribe(mService.getOrderList(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * The whole reply is passed on; its data tells whether some orders could not be deleted.
     */
    public void delClinicsChatOrder(DeleteOrderListReq req, ProgressSubscriber<CommonJson<DeleteOrderRes>> subscriber) {
        // HttpResultFunc3 is typed with DeleteOrderRes and given the subscriber, which receives a
        // CommonJson whose data is read as DeleteOrderRes.
        toSubscribe(mService.delClinicsChatOrder(HttpHelper.getMapString(req))
                .map(new HttpResultFunc3<DeleteOrderRes>(subscriber)), subscriber);
    }

    /**
     * Orders one of the doctor's packages (text, voice, video or a day package) and gives the
     * order to pay.
     */
    public void createChatPackageOrder(long doctorUserNumber, ChatPackageRes item, ProgressSubscriber<OrderPayInfo> subscriber) {
        // item must not be null, since its getters are called here. Example: doctor 10023 gives
        // {"UserNumber":10023,"PackageType":...,"Name":...}, with the type and name taken from the
        // chosen item.
        JsonObject json = new JsonObject();
        json.addProperty("UserNumber", doctorUserNumber);
        json.addProperty("PackageType", item.getPackageType());
        json.addProperty("Name", item.getName());
        toSubscribe(mService.createChatPackageOrder(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Reply of an order delete: unconfirmed orders are kept and flagged here.
     */
    public static class DeleteOrderRes {
        /**
         * Named like the JSON key so Gson fills it by reflection; it has no setter and stays false
         * when the reply leaves the key out.
         */
        private boolean CanNotDelete;

        public boolean isCanNotDelete() {
            return CanNotDelete;
        }
    }
}
