package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.SupplyInquiryRes;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.clinics.medicine.MedicineTotalRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.rxjava.model.UserHealthyLook;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * ================================================
 * <p>
 * 描述：服务接口(患者相关)
 * <p>
 */
public interface RxPattientService {

    /**
     * //心灵港湾--红颜健康宝（是否需要填写）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=checkisfillininquiry")
    Observable<CommonJson> checkIsFillinInquiry(@FieldMap Map<String, String> params);

    /**
     * 发送填写问诊单(提交)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=sendfillininquiry")
    Observable<CommonJson> sendFillinInquiry(@FieldMap Map<String, String> params);

    /**
     * 心灵港湾--红颜健康宝（问诊单信息-判断）
     * code=-1   问诊单不存在
     * code=0    待补满
     * code=1    已补满
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=getinquiry")
    Observable<CommonJson<InquiryRes>> getInquiry(@FieldMap Map<String, String> params);

    /**
     * 心灵港湾--红颜健康宝（注册问诊单）
     * code=-1   已经注册
     */
    @FormUrlEncoded
    @POST("/Users/UserHealthy.ashx?action=registerinquiry")
    Observable<CommonJson<IDReq>> registerInquiry(@FieldMap Map<String, String> params);

    /**
     * 复发处方
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getsingleforagainpushdrugs")
    Observable<CommonJson<UserHealthy>> getUserHealthySingle(@FieldMap Map<String, String> params);

    /**
     * 智能问诊--获取问诊单填写记录(红颜健康宝)
     * Query:nForAgain = 1
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getlist")
    Observable<CommonJson<CommonPager<UserHealthy>>> getListUserHealthy(@FieldMap Map<String, String> params);

    /**
     * 智能问诊--删除问诊单填写记录(红颜健康宝)
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=delete")
    Observable<CommonJson> delUserHealthy(@FieldMap Map<String, String> params);

    /**
     * 智能问诊--删除(单个患者)全部问诊单填写记录(红颜健康宝)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=deleteall")
    Observable<CommonJson> delAllUserHealthy(@FieldMap Map<String, String> params);

    /**
     * 常用语（复诊）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=get")
    Observable<CommonJson<CommonPager<VisitAgain>>> getVisitAgain(@FieldMap Map<String, String> params);


    /**
     * 删除 常用语（复诊）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=delete")
    Observable<CommonJson> deleteVisitAgain(@FieldMap Map<String, String> params);

    /**
     * 修改/新增 复诊
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/VisitAgain.ashx?action=set")
    Observable<CommonJson> setVisitAgain(@FieldMap Map<String, String> params);

    /**
     * 获取问诊单补充信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getsupplyinquiry")
    Observable<CommonJson<SupplyInquiryRes>> getSupplyInquiry(@FieldMap Map<String, String> params);

    /**
     * 问诊单补充信息（提交）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=supplyinquiry")
    Observable<CommonJson> supplyInquiry(@FieldMap Map<String, String> params);

    /**
     * 获取过敏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineAllergic.ashx?action=get")
    Observable<CommonJson<List<String>>> getMedicineAllergic(@FieldMap Map<String, String> params);


    /**
     * 根据用户名和用户类型获取引用登记
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=checkcanview")
    Observable<CommonJson<UserHealthyLook>> checkCanViewUserHealthy(@FieldMap Map<String, String> params);

    /**
     * 取用户药单追踪
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderResult.ashx?action=get")
    Observable<CommonJson<List<ClinicsOrderResult>>> getClinicsOrderResult(@FieldMap Map<String, String> params);


    /**
     * 用户药单追踪（保存）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderResult.ashx?action=set")
    Observable<CommonJson> setClinicsOrderResult(@FieldMap Map<String, String> params);


    /**
     * 用药申请
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=apply")
    Observable<CommonJson> applyUserHealthy(@FieldMap Map<String, String> params);

    /**
     * 用药申请权限获取（面儿登录）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=applyresult")
    Observable<CommonJson> applyResultUserHealthy(@FieldMap Map<String, String> params);

    /**
     * 药品过敏(添加)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineAllergic.ashx?action=add")
    Observable<CommonJson> addMedicineAllergic(@FieldMap Map<String, String> params);

    /**
     * 药品过敏(删除)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineAllergic.ashx?action=delete")
    Observable<CommonJson> deleteMedicineAllergic(@FieldMap Map<String, String> params);

    /**
     * 药品递减（用于计算总开药量）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getmedicinetotallist")
    Observable<CommonJson<List<MedicineTotalRes>>> getTotalList(@FieldMap Map<String, String> params);

    /**
     * 添加常见病诊疗记录
     * */
    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=adddiagnosisnote")
    Observable<CommonJson> addDiagnosisNote(@FieldMap Map<String,String> params);
    /**
     * 编辑常见病诊疗记录
     * */
    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=editdiagnosisnote")
    Observable<CommonJson> editDiagnosisNote(@FieldMap Map<String,String> params);
    /**
     * 删除常见病诊疗记录
     * */
    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=deldiagnosisnote")
    Observable<CommonJson> delDiagnosisNote(@FieldMap Map<String,String> params);
    /**
     * 获取常见病诊疗记录列表
     * */
    @FormUrlEncoded
    @POST("/Clinics/ClinicsDiagnosisNote.ashx?action=getdiagnosisnotelist")
    Observable<CommonJson<List<DiagnosisNoteListRes>>> getDiagnosisNoteList(@FieldMap Map<String,String> params);
}
