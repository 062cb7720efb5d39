package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.clinics.ClinicsStateRes;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.rxjava.http.RxClinicsFreeHttp;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 义诊(免费咨询)接口
 */
public interface RxClinicsFreeService {

    /**
     * 咨询服务状态
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChat.ashx?action=getservicestate")
    Observable<CommonJson<ClinicsStateRes>> getClinicsServiceState(@FieldMap Map<String, String> map);

    /**
     * 医生的图文/语音/视频咨询服务包
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChat.ashx?action=getchatlist")
    Observable<CommonJson<ClinicsChatPackageRes>> getClinicsChatList(@FieldMap Map<String, String> map);

    /**
     * 申请咨询服务
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChat.ashx?action=requestserve")
    Observable<CommonJson> requestServeClinicsChat(@FieldMap Map<String, String> map);

    /**
     * 发送咨询消息(计数)
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChat.ashx?action=chatsend")
    Observable<CommonJson> chatSendClinics(@FieldMap Map<String, String> map);

    /**
     * 咨询订单列表
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChatOrder.ashx?action=getlist")
    Observable<CommonJson<List<ChatPackageOrderRes>>> getOrderList(@FieldMap Map<String, String> map);

    /**
     * 删除咨询订单
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChatOrder.ashx?action=delete")
    Observable<CommonJson<RxClinicsFreeHttp.DeleteOrderRes>> delClinicsChatOrder(@FieldMap Map<String, String> map);

    /**
     * 购买医生的咨询服务包, 返回待支付的订单
     */
    @FormUrlEncoded
    @POST("ClinicsFree/ClinicsChatOrder.ashx?action=create")
    Observable<CommonJson<OrderPayInfo>> createChatPackageOrder(@FieldMap Map<String, String> map);
}
