/*
 * Declares the Retrofit endpoints for clinic consultations: consultation records and counts, the
 * waiting queue and calling the next patient, leaving and returning, reception day and fee
 * settings, consult invitations and authorization, order time records, order chat and chat
 * remarks, reminders and payment, reservations, drugstore purchase links, and pharmacist trial
 * handling. Every method sends a form-encoded POST to an .ashx handler under Clinics/ or Trial/,
 * and the action query parameter in the path picks the operation. Each reply is wrapped in
 * CommonJson. Paged lists add a CommonPager layer, and plain arrays use List. The interface keeps
 * no state and imposes no call order, so callers and the server decide any sequence, such as
 * agreeing before fetching the next person.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.AddClinicsReservation;
import com.brabelor.library.model.clinics.AgreeClinicsInfo;
import com.brabelor.library.model.clinics.CanSendMessageInfo;
import com.brabelor.library.model.clinics.ClinicsConsultInfo;
import com.brabelor.library.model.clinics.ClinicsNextTimeInfo;
import com.brabelor.library.model.clinics.ConsultAuthResult;
import com.brabelor.library.model.clinics.ConsultDaySetRes;
import com.brabelor.library.model.clinics.DaySetInfo;
import com.brabelor.library.model.clinics.MoneySetInfo;
import com.brabelor.library.model.clinics.RecordCountResult;
import com.brabelor.library.model.clinics.ReservationBeforeCount;
import com.brabelor.library.model.clinics.SubmitClinicsResult;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyRes;
import com.brabelor.library.model.clinics.trial.TrialCountRes;
import com.brabelor.library.model.clinics.trial.TrialInfo;
import com.brabelor.library.model.clinics.trial.TrialStatusRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.rxjava.model.ClinicsOrderChatRemark;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.ClinicsOrderTime;
import com.brabelor.library.rxjava.model.ClinicsPerson;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.rxjava.model.WaitPerson;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface. Each relative path is resolved against the
 * base URL of the Retrofit instance that creates it. For example, getWaitPesonCount posts to
 * Clinics/Clinic.ashx?action=getwaitpesoncount with every map entry sent as a form field in the
 * body. Retrofit throws IllegalArgumentException if the map is null or holds a null key or value,
 * so callers must drop or replace nulls first. The type argument of CommonJson tells the
 * configured converter what to parse the payload into. Methods returning raw CommonJson declare no
 * payload type. Method names and action strings differ in places (submitClinics posts
 * action=submitorder), so search by the action string when matching server logs.
 */
public interface RxClinicsService {


    /*  getOrderListClinics（获取完成的整诊问诊记录列表
    * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=getorderlist")
    Observable<CommonJson<CommonPager<ClinicsOrderInfo>>> getOrderListClinics(@FieldMap Map<String, String> map);


    /*  getClinicRecordCount（获取完成的整诊问诊记录总数
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=getorderlistcount")
    Observable<CommonJson<RecordCountResult>> getClinicRecordCount(@FieldMap Map<String, String> map);

    /*  getOrderClinics（获取整诊订单信息
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=getorder")
    Observable<CommonJson<ClinicsOrderInfo>> getOrderClinics(@FieldMap Map<String, String> map);

    /*  getWorkingClinics（获取整诊问诊信息
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=getworkinginfo")
    Observable<CommonJson<OrderWorkInfo>> getWorkingClinics(@FieldMap Map<String, String> map);

    /*  getWaitPesonCount（获取整诊问诊等待人数
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=getwaitpesoncount")
    Observable<CommonJson<WaitPerson>> getWaitPesonCount(@FieldMap Map<String, String> map);


    /*  continueWait（继续等待
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=continuewait")
    Observable<CommonJson<ClinicsPerson>> continueWait(@FieldMap Map<String, String> map);

    /*  submitClinics（整诊问诊提醒
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=submitorder")
    Observable<CommonJson<SubmitClinicsResult>> submitClinics(@FieldMap Map<String, String> map);

    /*  cancelClinics（整诊问诊取消
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=cancel")
    Observable<CommonJson> cancelClinics(@FieldMap Map<String, String> map);


    /*  agreeClinics（接受整诊问诊，叫号
     * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=agree")
    Observable<CommonJson<AgreeClinicsInfo>> agreeClinics(@FieldMap Map<String, String> map);

    /*  addClinicsOrderResult（保存结果
 * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderResult.ashx?action=add")
    Observable<CommonJson> addClinicsOrderResult(@FieldMap Map<String, String> map);


    /*  authClinics（问诊订单认证提交
 * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=authorder")
    Observable<CommonJson> authClinics(@FieldMap Map<String, String> map);

    /*  clinicsPrescribe（问诊订单继续处方
 * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=prescribe")
    Observable<CommonJson> clinicsPrescribe(@FieldMap Map<String, String> map);

    /*  getNextPerson（问诊订单 下一位
 * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=getnextperson")
    Observable<CommonJson<ClinicsPerson>> getNextPerson(@FieldMap Map<String, String> map);

    /*  endClinics（问诊订单 结束
 * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=endorder")
    Observable<CommonJson> endClinics(@FieldMap Map<String, String> map);

    /*  leavingClinic（问诊订单 离开
 * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=leavingclinic")
    Observable<CommonJson> leavingClinic(@FieldMap Map<String, String> map);

    /*  returningClinic（问诊订单离开返回
 * */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=returningclinic")
    Observable<CommonJson> returningClinic(@FieldMap Map<String, String> map);

    /*  beforeTimeDo（问诊订单时间提前处理
* */
    @FormUrlEncoded
    @POST("Clinics/Clinic.ashx?action=beforetimedo")
    Observable<CommonJson> beforeTimeDo(@FieldMap Map<String, String> map);



    /*  setClinics（接诊时间设定
* */
    @FormUrlEncoded
    @POST("Clinics/ClinicsDaySet.ashx?action=set")
    Observable<CommonJson> setClinics(@FieldMap Map<String, String> map);

    /*  availableClinics（整诊时间设定
* */
    @FormUrlEncoded
    @POST("Clinics/ClinicsDaySet.ashx?action=setisavailable")
    Observable<CommonJson> availableClinics(@FieldMap Map<String, String> map);

    /*  getClinics（接诊时间获取
* */
    @FormUrlEncoded
    @POST("Clinics/ClinicsDaySet.ashx?action=get")
    Observable<CommonJson<List<DaySetInfo>>> getClinics(@FieldMap Map<String, String> map);

    /*  getClinicsMoney（接受设定金额获取
* */
    @FormUrlEncoded
    @POST("Clinics/ClinicsMoneySet.ashx?action=get")
    Observable<CommonJson<MoneySetInfo>> getClinicsMoney(@FieldMap Map<String, String> map);

    /*  setClinicsMoney（接受设定金额设定
* */
    @FormUrlEncoded
    @POST("Clinics/ClinicsMoneySet.ashx?action=set")
    Observable<CommonJson> setClinicsMoney(@FieldMap Map<String, String> map);

    /*
    * 问诊单认证
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsConsult.ashx?action=auth")
    Observable<CommonJson> authClinicsConsult(@FieldMap Map<String, String> map);

    /*
    * 邀请问诊
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsConsult.ashx?action=invite")
    Observable<CommonJson> inviteClinicsConsult(@FieldMap Map<String, String> map);

    /*
    * 问诊设置
    * */
    @FormUrlEncoded
    @POST("Clinics/ConsultDaySet.ashx?action=set")
    Observable<CommonJson> setConsultDaySet(@FieldMap Map<String, String> map);

    /*
    * 获取问诊设置
    * */
    @FormUrlEncoded
    @POST("Clinics/ConsultDaySet.ashx?action=get")
    Observable<CommonJson<ConsultDaySetRes>> getConsultDaySet(@FieldMap Map<String, String> map);



    /*
    * 获取历史问诊
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsConsult.ashx?action=get")
    Observable<CommonJson<List<ClinicsConsultInfo>>> getClinicsConsult(@FieldMap Map<String, String> map);


    /*
    * 添加记录时间
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderTime.ashx?action=addtime")
    Observable<CommonJson> addOrderTime(@FieldMap Map<String, String> map);

    /*
    * 获取记录时间
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderTime.ashx?action=gettime")
    Observable<CommonJson<ClinicsOrderTime>> getOrderTime(@FieldMap Map<String, String> map);

    /*
    * 获取订单聊天列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChat.ashx?action=get")
    Observable<CommonJson<CommonPager<ClinicsOrderChat>>> getClinicsOrderChat(@FieldMap Map<String, String> map);

    /*
    * 删除订单聊天列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChat.ashx?action=delete")
    Observable<CommonJson> deleteClinicsOrderChat(@FieldMap Map<String, String> map);

    /*
    * 订单聊天备注列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChatRemark.ashx?action=get")
    Observable<CommonJson<CommonPager<ClinicsOrderChatRemark>>> getClinicsOrderChatRemark(@FieldMap Map<String, String> map);

    /*
    * 添加订单聊天备注列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChatRemark.ashx?action=add")
    Observable<CommonJson> addClinicsOrderChatRemark(@FieldMap Map<String, String> map);

    /*
    * 更新订单聊天备注列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChatRemark.ashx?action=update")
    Observable<CommonJson> updateClinicsOrderChatRemark(@FieldMap Map<String, String> map);

    /*
    * 删除订单聊天备注列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChatRemark.ashx?action=delete")
    Observable<CommonJson> deleteClinicsOrderChatRemark(@FieldMap Map<String, String> map);

    /*
    * 添加自定义订单聊天备注列表
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderChatRemark.ashx?action=addcustom")
    Observable<CommonJson> addCustomChatRemark(@FieldMap Map<String, String> map);

    /*
    * 获取问诊邀请
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsConsult.ashx?action=authbefore")
    Observable<CommonJson<ConsultAuthResult>> authBeforeConsult(@FieldMap Map<String, String> map);

    /*
    * 提醒处理
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsRemind.ashx?action=submit")
    Observable<CommonJson> submitClinicsRemind(@FieldMap Map<String, String> map);

    /*
   * 支付处理
   * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsRemind.ashx?action=pay")
    Observable<CommonJson> payClinicsRemind(@FieldMap Map<String, String> map);
    /*
    * 问诊单认证
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsRemind.ashx?action=auth")
    Observable<CommonJson> authClinicsRemind(@FieldMap Map<String, String> map);

    /*
    * 添加问诊预约
    * */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=add")
    Observable<CommonJson<AddClinicsReservation>> addClinicsReservation(@FieldMap Map<String, String> map);

    /**
     * 问诊预约获取下次预约可处理时间
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=getnexttime")
    Observable<CommonJson<ClinicsNextTimeInfo>> getNextTime(@FieldMap Map<String, String> map);

    /**
     * 预约提前处理
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=nowtimemove")
    Observable<CommonJson> nowTimeMove(@FieldMap Map<String, String> map);


    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=cancel")
    Observable<CommonJson> cancelClinicsReservation(@FieldMap Map<String, String> map);


    /**
     * 药品购买
     */
    @FormUrlEncoded
    @POST("Clinics/DrugStoreBuy.ashx?action=getorderurl")
    Observable<CommonJson<DrugStoreBuyRes>> drugStoreBuy(@FieldMap Map<String, String> map);

    /**
     * 聊天 判断是否可以发送消息
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsDaySet.ashx?action=cansendmessage")
    Observable<CommonJson<CanSendMessageInfo>> canSendMessage(@FieldMap Map<String, String> map);

    /**
     * 获取当前预约数量
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=getbeforecount")
    Observable<CommonJson<ReservationBeforeCount>> getBeforeCountClinicsReservation(@FieldMap Map<String, String> map);


    /**
     * 医学顾问申请试诊第一步取消
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=firstcancel")
    Observable<CommonJson> firstCancelClinicsReservation(@FieldMap Map<String, String> map);

    /**
     * 医学顾问申请试诊第一步
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsReservation.ashx?action=first")
    Observable<CommonJson> firstClinicsReservation(@FieldMap Map<String, String> map);

    /**
     * 医生建议处理
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=doctorsendtopatient")
    Observable<CommonJson> doctorSendToPatient(@FieldMap Map<String, String> map);

    /**
     * 获取所有待处理项
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=getpendingtrialcount")
    Observable<CommonJson<TrialCountRes>> getPendingTrialCount(@FieldMap Map<String, String> map);

    /**
     * 获取所有试诊状态
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=gettrialstatus")
    Observable<CommonJson<TrialStatusRes>> getTrialStatus(@FieldMap Map<String, String> map);

    /**
     * 获取所有试诊列表
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=gettriallist")
    Observable<CommonJson<CommonPager<TrialInfo>>> getTrialList(@FieldMap Map<String, String> map);

    /**
     * 试诊不同意
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=tovoidtrial")
    Observable<CommonJson> toVoidTrial(@FieldMap Map<String, String> map);

    /**
     * 试诊同意回访
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=visittrial")
    Observable<CommonJson> visitTrial(@FieldMap Map<String, String> map);


    /**
     * 是否催办
     */
    @FormUrlEncoded
    @POST("Trial/PharmacistTrial.ashx?action=urgetrial")
    Observable<CommonJson> urgeTrial(@FieldMap Map<String, String> map);

}
