/*
 * Declares the Retrofit endpoints for app-wide functions: adverts and guidance tips, file uploads
 * (audio, image, ID card recognition, head portrait), study and read counts, likes and
 * collections, pending counts, IM heartbeat and system messages, sharing, comments and feedback,
 * map points, error logs, sensitive words, age and ID-card lookups, system notices, and
 * PDF-to-image conversion. Requests use one of two shapes. Most send a form-encoded field map. The
 * uploads send a multipart body built from one file part and a map of extra parts. Replies arrive
 * wrapped in CommonJson, with CommonPager wrapping the paged lists, and the interface keeps no
 * state between calls.
 */
package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.PdfToImageRes;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.common.AgeRes;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.CardDiscernRes;
import com.brabelor.library.model.common.CommonLikeRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDCardRes;
import com.brabelor.library.model.common.ImageInfo;
import com.brabelor.library.model.common.PendingCountRes;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.model.common.SensitiveWordInfoRes;
import com.brabelor.library.model.common.StudyRecordInfo;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.usercenter.SystemMsgInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface RxCommonService {

    /*
* 获取广告
* */
    @FormUrlEncoded
    @POST("Commons/Advertisement.ashx?action=get")
    Observable<CommonJson<List<Advertisement>>> getAdverts(@FieldMap Map<String, String> map);

    /*
* 上传音频
* */
    @Multipart
    @POST("Generic/Upload.ashx?action=audio")
    Observable<CommonJson<ImageInfo>> uploadAudio(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> orderIds);

    /*
* 上传图片
* */
    @Multipart
    @POST("Generic/Upload.ashx?action=image")
    Observable<CommonJson<ImageInfo>> uploadImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> orderIds);

    /*
* 获取学习记录
* */
    @FormUrlEncoded
    @POST("Commons/Counts.ashx?action=getstudyurl")
    Observable<CommonJson<StudyRecordInfo>> studyRecord(@FieldMap Map<String, String> map);


    /*
* 加入收藏
* */
    @FormUrlEncoded
    @POST("Commons/Interact.ashx?action=collection")
    Observable<CommonJson<CommonLikeRes>> collection(@FieldMap Map<String, String> map);

    /*
    * 点赞
    * */
    @FormUrlEncoded
    @POST("Commons/Interact.ashx?action=like")
    Observable<CommonJson<CommonLikeRes>> like(@FieldMap Map<String, String> map);

    /*
    * 点踩
    * */
    @FormUrlEncoded
    @POST("Commons/Interact.ashx?action=hate")
    Observable<CommonJson<CommonLikeRes>> hate(@FieldMap Map<String, String> map);

    /*
    * 添加阅读记录
    * */
    @FormUrlEncoded
    @POST("Commons/Counts.ashx?action=addread")
    Observable<CommonJson> addRead(@FieldMap Map<String, String> map);

    /*
    * 获取导诊信息
    * */
    @FormUrlEncoded
    @POST("Commons/Advertisement.ashx?action=gettip")
    Observable<CommonJson<Advertisement>> getTip(@FieldMap Map<String, String> map);


    /*
    * 获取待处理数目
    * */
    @FormUrlEncoded
    @POST("Commons/Tools.ashx?action=getpendinglist")
    Observable<CommonJson<PendingCountRes>> getPendingList(@FieldMap Map<String, String> map);

    /*
    * 心跳
    * */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=heartbeat")
    Observable<CommonJson> heartBeat(@FieldMap Map<String, String> map);


    /*
    * 推送验证
    * */
    @FormUrlEncoded
    @POST("Commons/ApplyIM.ashx?action=send")
    Observable<CommonJson> sendIM(@FieldMap Map<String, String> map);

    /*
    * 获取系统消息
    * */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=getchatmessage")
    Observable<CommonJson<CommonPager<SystemMsgInfo>>> getSystemMessages(@FieldMap Map<String, String> map);

    /*
   * 添加手机号
   * */
    @FormUrlEncoded
    @POST("Users/UserMobileNumber.ashx?action=addmobile")
    Observable<CommonJson> addMobile(@FieldMap Map<String, String> map);

    /*
   * 扫码
   * */
    @FormUrlEncoded
    @POST("Commons/QRCode.ashx?action=scancode")
    Observable<CommonJson<ScanCodeResult>> scanCode(@FieldMap Map<String, String> map);

    /*
   * 获取系统配置
   * */
    @FormUrlEncoded
    @POST("Users/InitData.ashx?action=getinit")
    Observable<CommonJson<SystemSettingInfo>> getSystemSetting(@FieldMap Map<String, String> map);

    /*
   * 添加评论投诉
   * */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addcomplaint")
    Observable<CommonJson> addComplaint(@FieldMap Map<String, String> map);

    /*
   * 添加评论
   * */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=add")
    Observable<CommonJson> addComment(@FieldMap Map<String, String> map);


    /**
     * Reads sharing content. The result uses the same AppShare model that shareCreate returns, so
     * a change to that model affects both calls.
     */
    @FormUrlEncoded
    @POST("Users/Share.ashx?action=get")
    Observable<CommonJson<AppShare>> getShareInfo(@FieldMap Map<String, String> map);

    /**
     * Sends a share through the sendsms action of the share handler. The reply is raw CommonJson,
     * so only its status and message carry meaning.
     */
    @FormUrlEncoded
    @POST("Users/Share.ashx?action=sendsms")
    Observable<CommonJson> shareSMS(@FieldMap Map<String, String> map);

    /**
     * Asks the server to create a share and parses the reply as AppShare, the same shape
     * getShareInfo reads.
     */
    @FormUrlEncoded
    @POST("Users/Share.ashx?action=create")
    Observable<CommonJson<AppShare>> shareCreate(@FieldMap Map<String, String> map);

    /**
     * Posts to the comment handler's addinvolved action. Only the generic CommonJson status comes
     * back.
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addinvolved")
    Observable<CommonJson> addInvole(@FieldMap Map<String, String> map);

    /**
     * The method name does not match the action it calls, which is addhospitalrepair on the
     * comment handler.
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addhospitalrepair")
    Observable<CommonJson> workRecovery(@FieldMap Map<String, String> map);

    /**
     * Posts to the addschoolrepair action of the same comment handler that workRecovery uses.
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addschoolrepair")
    Observable<CommonJson> schoolRecovery(@FieldMap Map<String, String> map);

    /**
     * Posts to the adddrugstoreenter action on the comment handler, not to a drugstore handler.
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=adddrugstoreenter")
    Observable<CommonJson> addRecommendDrugStore(@FieldMap Map<String, String> map);

    /**
     * Submits map point fields to the MapPoint handler. No typed payload is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("Commons/MapPoint.ashx?action=add")
    Observable<CommonJson> addMapPoint(@FieldMap Map<String, String> map);

    /*
  * 上传错误信息
  * */
    @FormUrlEncoded
    @POST("Commons/APPLog.ashx?action=add")
    Observable<CommonJson<StudyRecordInfo>> uploadErrorMsg(@FieldMap Map<String, String> map);

    /**
     * Fetches the sensitive word data as a single SensitiveWordInfoRes object, not as a list.
     */
    @FormUrlEncoded
    @POST("Commons/SensitiveWords.ashx?action=get")
    Observable<CommonJson<SensitiveWordInfoRes>> getSensitiveWords(@FieldMap Map<String, String> map);

    /**
     * Multipart upload to the ocridcard action. The recognition reply parses as CardDiscernRes,
     * while getBaseinfoFromIdcard below uses a different model, IDCardRes.
     */
    @Multipart
    @POST("Generic/Upload.ashx?action=ocridcard")
    Observable<CommonJson<CardDiscernRes>> uploadIDCard(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> orderIds);

    /**
     * Asks the server tools handler for an age value from the posted fields, returned as AgeRes.
     */
    @FormUrlEncoded
    @POST("Commons/Tools.ashx?action=getage")
    Observable<CommonJson<AgeRes>> getAge(@FieldMap Map<String, String> map);

    /**
     * Looks up base information from ID card fields sent as form data, so no image is uploaded
     * here.
     */
    @FormUrlEncoded
    @POST("Commons/Tools.ashx?action=getbaseinfofromidcard")
    Observable<CommonJson<IDCardRes>> getBaseinfoFromIdcard(@FieldMap Map<String, String> map);

    /**
     * Returns notices one page at a time inside CommonPager, so callers pass paging fields in the
     * map and receive SystemNoticeInfo items.
     */
    @FormUrlEncoded
    @POST("Commons/SystemNotice.ashx?action=getlist")
    Observable<CommonJson<CommonPager<SystemNoticeInfo>>> getSystemNoticeList(@FieldMap Map<String, String> map);

    /**
     * Fetches a single notice using the same SystemNoticeInfo model that the paged list holds.
     */
    @FormUrlEncoded
    @POST("Commons/SystemNotice.ashx?action=get")
    Observable<CommonJson<SystemNoticeInfo>> getSystemNoticeObject(@FieldMap Map<String, String> map);


    /**
     * The request is form-encoded, so the PDF is identified by form fields rather than uploaded as
     * a file part. The reply is parsed as PdfToImageRes.
     */
    @FormUrlEncoded
    @POST("Commons/Tools.ashx?action=pdftoimage")
    Observable<CommonJson<PdfToImageRes>> pdfToImage(@FieldMap Map<String, String> map);

    /**
     * 上传并设置当前用户头像, 新头像地址在 Message 中返回
     */
    @Multipart
    @POST("Generic/Upload.ashx?action=headportrait")
    Observable<CommonJson> uploadHeadPortrait(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);
}
