package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.doctor.DoctorAide;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.doctor.RecordConfigRes;
import com.brabelor.library.model.usercenter.SchoolInfo;
import com.brabelor.library.model.usercenter.WorkInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 医生接口
 */
public interface RxDoctorService {

    /**
     * 获取当前登录账号的 电子病历配置相关信息
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=getrecordstate")
    Observable<CommonJson<RecordConfigRes>> getRecordConfigState(@FieldMap Map<String, String> params);

    /**
     * 设置电子病历相关信息(增加修改)
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=setrecordinfo")
    Observable<CommonJson> setRecordConfig(@FieldMap Map<String, String> params);

    /**
     * 获取当前用户信息
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=getinfo")
    Observable<CommonJson<DoctorInfo>> getDoctorInfo(@FieldMap Map<String, String> params);

    /**
     * 获取当前登录账号的助理列表
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=getaide")
    Observable<CommonJson<List<DoctorAide>>> getAideList(@FieldMap Map<String, String> params);

    /**
     * 助理端获取当前登录账号的导师列表
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=gettutor")
    Observable<CommonJson<List<DoctorAide>>> getAideTeacherList(@FieldMap Map<String, String> params);

    /**
     * 医生端 助理 评分
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=update")
    Observable<CommonJson> aideRateUpdate(@FieldMap Map<String, String> params);

    /**
     * 助理端 导师 评分更新
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=updateauth")
    Observable<CommonJson> aideRateUpdateAuth(@FieldMap Map<String, String> params);

    /**
     * 助理 删除
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=delete")
    Observable<CommonJson> aideDelete(@FieldMap Map<String, String> params);

    /**
     * 新增医生与助理关系
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=offer")
    Observable<CommonJson> aideOffer(@FieldMap Map<String, String> params);

    /**
     * 新增导师与助理 认证关系
     */
    @FormUrlEncoded
    @POST("Users/DoctorAide.ashx?action=offerauth")
    Observable<CommonJson> aideOfferAuth(@FieldMap Map<String, String> params);

    /**
     * 认证信息更新
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=setauthinfo")
    Observable<CommonJson> setAuthInfo(@FieldMap Map<String, String> params);

    /**
     * 未认证信息上传
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=setunauthinfo")
    Observable<CommonJson> setUnAuthInfo(@FieldMap Map<String, String> params);

    /**
     * 单独修改未认证信息
     */
    @FormUrlEncoded
    @POST("Users/Doctor.ashx?action=setunauthinfoforsingle")
    Observable<CommonJson> setUnAuthInfoForSingle(@FieldMap Map<String, String> params);


    /*********************************** 关于毕业院校 ****************************************/

    /**
     * 获取当前医生账号 已添加的毕业院校 列表
     */
    @FormUrlEncoded
    @POST("Users/School.ashx?action=getlist")
    Observable<CommonJson<CommonPager<SchoolInfo>>> getSchoolList(@FieldMap Map<String, String> params);

    /**
     * 获取毕业院校 列表
     */
    @FormUrlEncoded
    @POST("Commons/School.ashx?action=getlist")
    Observable<CommonJson<CommonPager<SchoolInfo>>> getSchoolSearchList(@FieldMap Map<String, String> params);

    /**
     * 添加/修改毕业院校
     */
    @FormUrlEncoded
    @POST("Users/School.ashx?action=set")
    Observable<CommonJson> setSchool(@FieldMap Map<String, String> params);

    /**
     * 删除毕业院校
     */
    @FormUrlEncoded
    @POST("Users/School.ashx?action=delete")
    Observable<CommonJson> deleteSchool(@FieldMap Map<String, String> params);

    /*********************************** 关于工作经历 ****************************************/

    /**
     * 获取当前医生账号 已添加的工作经历 列表
     */
    @FormUrlEncoded
    @POST("Users/WorkHistory.ashx?action=getlist")
    Observable<CommonJson<CommonPager<WorkInfo>>> getWorkList(@FieldMap Map<String, String> params);

    /**
     * 获取医院 列表
     */
    @FormUrlEncoded
    @POST("Commons/Hospital.ashx?action=getlist")
    Observable<CommonJson<CommonPager<WorkInfo>>> getWorkSearchList(@FieldMap Map<String, String> params);

    /**
     * 添加/修改工作经历
     */
    @FormUrlEncoded
    @POST("Users/WorkHistory.ashx?action=set")
    Observable<CommonJson> setWork(@FieldMap Map<String, String> params);

    /**
     * 删除工作经历
     */
    @FormUrlEncoded
    @POST("Users/WorkHistory.ashx?action=delete")
    Observable<CommonJson> deleteWork(@FieldMap Map<String, String> params);
}
