package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.UnClinicsPerson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.usercenter.GrassrootsClinicDetailInfo;
import com.brabelor.library.model.usercenter.GrassrootsClinicInfo;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.model.usercenter.PassInvitationRes;
import com.brabelor.library.model.usercenter.ScheduleInfo;
import com.brabelor.library.model.usercenter.SendMobileResponse;
import com.brabelor.library.model.usercenter.SignInRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.model.usercenter.call.CallRes;
import com.brabelor.library.model.usercenter.call.MobileInfoRes;
import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * ================================================
 * <p>
 * 描述：用户相关接口
 * <p>
 */
public interface RxUserService {

    /**
     * 发送手机验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=sendmobilecode")
    Observable<CommonJson<SendMobileResponse>> sendMobileCode(@FieldMap Map<String, String> params);

    /**
     * 验证手机验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=verifymobilecode")
    Observable<CommonJson> verifyMobileCode(@FieldMap Map<String, String> params);

    /**
     * 注册
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=register")
    Observable<CommonJson<LoginResult>> register(@FieldMap Map<String, String> params);

    /**
     * 登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=login")
    Observable<CommonJson<LoginResult>> login(@FieldMap Map<String, String> params);

    /**
     * 退出
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=logout")
    Observable<CommonJson> logout(@FieldMap Map<String, String> params);

    /**
     * 检查token
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=checktoken")
    Observable<CommonJson> checkToken(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息(自己)
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=getinfo")
    Observable<CommonJson<UserBaseInfo>> getUserBaseInfo(@FieldMap Map<String, String> params);

    /**
     * 设置基本信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setinfo")
    Observable<CommonJson> setUserInfo(@FieldMap Map<String, String> params);

    /**
     * 设置用户常用语
     * (nKind：1红  2白  3呼救  4意见    nType：1自填名称(以之为准)   2来用常用语)
     * (nCommentTreasuryID  当 nType = 2时填写常用语库子项ID,否则填0  跟自填名称二选一)
     */
    @FormUrlEncoded
    @POST("Users/UserConfig.ashx?action=set")
    Observable<CommonJson> setUserConfig(@FieldMap Map<String, String> params);

    /**
     * 获取用户常用语
     * (nKind  查询的常用语属于那一类  1红  2白  3呼救  4意见)
     */
    @FormUrlEncoded
    @POST("Users/UserConfig.ashx?action=get")
    Observable<CommonJson<List<UserConfigInfo>>> getUserConfig(@FieldMap Map<String, String> params);

    /**
     * 专家查询(智能开方修改医生)
     */
    @FormUrlEncoded
    @POST("Users/Search.ashx?action=searchdoctor")
    Observable<CommonJson<CommonPager<DoctorInfo>>> searchDoctor(@FieldMap Map<String, String> params);

    /**
     * 获取系统协议(*协议类型 nKind  1.用户服务协议  2.隐私保护服务协议 3.儿童隐私保护协议)
     */
    @FormUrlEncoded
    @POST("Commons/SystemConfig.ashx?action=get")
    Observable<CommonJson<List<UserConfigInfo>>> getSystemConfig(@FieldMap Map<String, String> params);


    /**
     * 荣誉获取列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/Certificate.ashx?action=gethonor")
    Observable<CommonJson<CommonPager<String>>> getHonors(@FieldMap Map<String, String> params);


    /**
     * 荣誉添加
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/Certificate.ashx?action=addhonor")
    Observable<CommonJson> addHonor(@FieldMap Map<String, String> params);


    /**
     * 荣誉删除
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/Certificate.ashx?action=deletehonor")
    Observable<CommonJson> deleteHonor(@FieldMap Map<String, String> params);


    /**
     * 检查当前用户是否是接受邀请服务器
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=passinvitationornot")
    Observable<CommonJson<PassInvitationRes>> passInvitationOrNot(@FieldMap Map<String, String> params);


    /**
     * 获取机构列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=getrecordedunits")
    Observable<CommonJson<List<GrassrootsClinicInfo>>> getRecordedUnits(@FieldMap Map<String, String> params);



    /**
     * 获取日程（简单版）
     *
     * @param params(Query:nType 1今日安排 2历史安排)
     * @return
     */
    @FormUrlEncoded
    @POST("Users/Schedules.ashx?action=get")
    Observable<CommonJson<List<ScheduleInfo>>> getSchedules(@FieldMap Map<String, String> params);


    /**
     * 设置日程
     *
     * @param params(可以编辑  可以新增  (需要修改才填))
     * @return
     */
    @FormUrlEncoded
    @POST("Users/Schedules.ashx?action=set")
    Observable<CommonJson> setSchedule(@FieldMap Map<String, String> params);


    /**
     * 删除日程
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/Schedules.ashx?action=delete")
    Observable<CommonJson> deleteSchedule(@FieldMap Map<String, String> params);


    /**
     * 处理选择机构(*nProcessType 1同意   2拒绝)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=togglerecordedunit")
    Observable<CommonJson> toggleRecordedUnit(@FieldMap Map<String, String> params);


    /**
     * 解绑机构
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("MultiPointPractice/Record.ashx?action=untierecordedunit")
    Observable<CommonJson> untieRecordedUnit(@FieldMap Map<String, String> params);

    /**
     * 签到签退历史列表
     *
     * @param params Query:(Range:nCurrentPage=0&nPageSize=10 nYear = 2019 nMonth = 03)
     * @return
     */
    @FormUrlEncoded
    @POST("CMS/SignIn.ashx?action=signinhistorylist")
    Observable<CommonJson<CommonPager<SignInRes>>> signInHistoryList(@FieldMap Map<String, String> params);

    /**
     * 签到签退--删除单日签到记录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("CMS/SignIn.ashx?action=delonesignin")
    Observable<CommonJson> delOneSignIn(@FieldMap Map<String, String> params);

    /**
     * 签到签退--删除所有签到签退记录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("CMS/SignIn.ashx?action=delallsignin")
    Observable<CommonJson> delAllSignIn(@FieldMap Map<String, String> params);

    /**
     * 获取诊所名称，电子签名
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Prescription/GrassrootsClinic.ashx?action=getgrassrootsclinicinfo")
    Observable<CommonJson<GrassrootsClinicDetailInfo>> getGrassrootsClinicinfo(@FieldMap Map<String, String> params);


    /**
     * 设置电子签名
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Prescription/GrassrootsClinic.ashx?action=setelectronicsign")
    Observable<CommonJson> setelecTronicsign(@FieldMap Map<String, String> params);


    /**
     * 删除电子签名
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Prescription/GrassrootsClinic.ashx?action=deleteelectronicsign")
    Observable<CommonJson> deleteElectronicSign(@FieldMap Map<String, String> params);


    /**
     * 设置手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setmobilenumber")
    Observable<CommonJson> setMobileNumber(@FieldMap Map<String, String> params);


    /**
     * 忘记密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=forgetpassword")
    Observable<CommonJson> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * 设置密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setpassword")
    Observable<CommonJson> setPassword(@FieldMap Map<String, String> params);

    /**
     * 获取用户标签
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserLabel.ashx?action=get")
    Observable<CommonJson<List<UserLabel>>> getUserLabelList(@FieldMap Map<String, String> params);



    /**
     * 设置标签
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserLabel.ashx?action=set")
    Observable<CommonJson> addUserLabel(@FieldMap Map<String, String> params);


    /**
     * 删除用户标签
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserLabel.ashx?action=delete")
    Observable<CommonJson> deleteUserLabel(@FieldMap Map<String, String> params);

    /**
     * 微信绑定
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/WeiXinUser.ashx?action=bind")
    Observable<CommonJson> weiXinBind(@FieldMap Map<String, String> params);


    /**
     * 微信解绑
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/WeiXinUser.ashx?action=unbind")
    Observable<CommonJson> weiXinUnBind(@FieldMap Map<String, String> params);


    /**
     * 更新用户的列表用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=setinfoforlist")
    Observable<CommonJson> setInfoForList(@FieldMap Map<String, String> params);

    /**
     * 微信登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/WeiXinUser.ashx?action=login")
    Observable<CommonJson<LoginResult>> weiXinLogin(@FieldMap Map<String, String> params);

    /**
     * 获取微信登录的用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/WeiXinUser.ashx?action=get")
    Observable<CommonJson<WeiXinUser>> getWeiXinUser(@FieldMap Map<String, String> params);

    /**
     * 微信登录绑定手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=weixinloginbind")
    Observable<CommonJson<LoginResult>> weiXinLoginBind(@FieldMap Map<String, String> params);

    /**
     * 获用户的挂号费和省钱码设置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserConfig.ashx?action=unclinicpersonget")
    Observable<CommonJson<UnClinicsPerson>> unClinicsPersonGet(@FieldMap Map<String, String> params);

    /**
     * 设置用户的挂号费和省钱码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Users/UserConfig.ashx?action=unclinicpersonset")
    Observable<CommonJson> unClinicsPersonSet(@FieldMap Map<String, String> params);

    /**
     * RLY呼叫云电话
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("RLYs/RLY.ashx?action=call")
    Observable<CommonJson<CallRes>> rlyCall(@FieldMap Map<String, String> params);

    /**
     * RLY呼叫取消
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("RLYs/RLY.ashx?action=cancel")
    Observable<CommonJson> rlyCancel(@FieldMap Map<String, String> params);

    /**
     * RLY设置绑定手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("RLYs/RLY.ashx?action=setmobile")
    Observable<CommonJson> rlySetMobile(@FieldMap Map<String, String> params);

    /**
     * RLY解除绑定手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("RLYs/RLY.ashx?action=deletemobile")
    Observable<CommonJson> rlyDeleteMobile(@FieldMap Map<String, String> params);

    /**
     * RLY查看绑定手机号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("RLYs/RLY.ashx?action=getmobileinfo")
    Observable<CommonJson<MobileInfoRes>> rlyGetMobileInfo(@FieldMap Map<String, String> params);

}
