package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.model.prescription.PrescriptionDetailRes;
import com.brabelor.library.model.prescription.PrescriptionListRes;
import com.brabelor.library.model.prescription.PrescriptionSendRes;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.PrescriptionServiceRes;
import com.brabelor.library.model.remote_prescribing.PreviewPrescribingRes;
import com.brabelor.library.model.remote_prescribing.SealRes;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * ================================================
 * <p>
 * 描述: 基层诊所-处方
 * <p>
 */
public interface RxPrescriptionService {

    /**
     * 获取医生列表(面儿登录)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getdoctorlist")
    Observable<CommonJson<List<OrderDoctorListRes>>> getDoctorList(@FieldMap Map<String, String> params);

    /**
     * 获取执业范围列表(面儿登录)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getlicensedscopelist")
    Observable<CommonJson<List<LicensedScopeRes>>> getLicensedScopeList(@FieldMap Map<String, String> params);

    /**
     * 智能处方--获取当前工作中的单个处方简要信息(未完结)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getworkinginfo")
    Observable<CommonJson<PrescriptionListRes>> getWorkingInfo(@FieldMap Map<String, String> params);

    /**
     * 智能处方--处方单列表(历史)
     *
     * @param params(nMonthly 1本月【默认】  2历史)
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getlist")
    Observable<CommonJson<CommonPager<PrescriptionListRes>>> getPrescriptionList(@FieldMap Map<String, String> params);

    /**
     * 智能处方--获取处方详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=getsingle")
    Observable<CommonJson<PrescriptionDetailRes>> getPrescription(@FieldMap Map<String, String> params);

    /**
     * 智能处方--生成处方
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=commit")
    Observable<CommonJson<IDReq>> commit(@FieldMap Map<String, String> params);

    /**
     * 智能处方--发送处方
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=send")
    Observable<CommonJson<PrescriptionSendRes>> send(@FieldMap Map<String, String> params);

    /**
     * 检查主处方单医生跟当前用户是不是同一人，nSpecifyID  处方单Id
     * 是，则返回处方单详情。 不是: tovisit返回99-处方无法操作，返回当前处方信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=checkydorder")
    Observable<CommonJson<UserHealthy>> checkOrder(@FieldMap Map<String, String> params);

    /**
     * 智能处方--终止就诊
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=endvisit")
    Observable<CommonJson> endVisit(@FieldMap Map<String, String> params);

    /**
     * 智能处方--作废处方
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=cancel")
    Observable<CommonJson> cancel(@FieldMap Map<String, String> params);


    /**
     * 智能处方--转为废弃
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=tovoid")
    Observable<CommonJson> tovoid(@FieldMap Map<String, String> params);


    /**
     * 智能处方--转为就诊
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicOrder.ashx?action=tovisit")
    Observable<CommonJson> toVisit(@FieldMap Map<String, String> params);

    /**
     * 智能处方--获取患者列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicPatient.ashx?action=getlist")
    Observable<CommonJson<CommonPager<PatientInfoRes>>> getPatientList(@FieldMap Map<String, String> params);


    /**
     * 智能处方--重置患者信息（修改信息）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/GrassrootsClinicPatient.ashx?action=edit")
    Observable<CommonJson<IDReq>> editPatient(@FieldMap Map<String, String> params);

    /**
     * 远程开方-初审通过
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=auditpassed")
    Observable<CommonJson> auditPassed(@FieldMap Map<String, String> params);

    /**
     * 远程开方-初审拒绝
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=auditfailed")
    Observable<CommonJson> auditFailed(@FieldMap Map<String, String> params);

    /**
     * 远程开方-撤回申请
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=revoke")
    Observable<CommonJson> revokeOrder(@FieldMap Map<String, String> params);

    /**
     * 远程开方-生成处方
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=commit")
    Observable<CommonJson> commitRemotePrescribing(@FieldMap Map<String, String> params);

    /**
     * 远程开方-提交订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=previewprescribing")
    Observable<CommonJson<PreviewPrescribingRes>> previewPrescribing(@FieldMap Map<String, String> params);

    /**
     * 远程开方-获取支持的处方流转平台列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getprescriptionservices")
    Observable<CommonJson<PrescriptionServiceRes>> getPrescriptionServices(@FieldMap Map<String, String> params);


    /**
     * 远程开方-获取处方列表
     *
     * @param params(Query:  nMonthly 1本月【默认】  2历史)
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getlist")
    Observable<CommonJson<CommonPager<OrderInfo>>> getRemotePrescribingList(@FieldMap Map<String, String> params);

    /**
     * 远程开方-获取订单详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getdetail")
    Observable<CommonJson<OrderInfo>> getOrderDetail(@FieldMap Map<String, String> params);


    /**
     * 远程开方-获取签章
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=getseal")
    Observable<CommonJson<SealRes>> getSeal(@FieldMap Map<String, String> params);

    /**
     * 远程开方-设置签章用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Prescription/RemotePrescribing.ashx?action=setpharmacistimage")
    Observable<CommonJson> setPharmacistImage(@FieldMap Map<String, String> params);


    /**
     * 0- 药师与处方相同则返回OK
     * 1- "处方无法操作"
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Commons/Comment.ashx?action=addresetpharmacistimg")
    Observable<CommonJson> resetPharmacistImg(@FieldMap Map<String, String> params);




}
