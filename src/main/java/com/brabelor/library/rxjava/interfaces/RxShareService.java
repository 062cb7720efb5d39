package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.NewMessage;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 学习分享接口
 */
public interface RxShareService {

    /**
     * 学习分享列表
     */
    @FormUrlEncoded
    @POST("Share/LearningShare.ashx?action=getlist")
    Observable<CommonJson<CommonPager<ShareSpaceInfo>>> getLearningShare(@FieldMap Map<String, String> map);

    /**
     * 添加(原创或转发)学习分享
     */
    @FormUrlEncoded
    @POST("Share/LearningShare.ashx?action=add")
    Observable<CommonJson> addLearningShare(@FieldMap Map<String, String> map);

    /**
     * 单条学习分享
     */
    @FormUrlEncoded
    @POST("Share/LearningShare.ashx?action=getsingle")
    Observable<CommonJson<ShareSpaceInfo>> getLearningShareSingle(@FieldMap Map<String, String> map);

    /**
     * 删除学习分享
     */
    @FormUrlEncoded
    @POST("Share/LearningShare.ashx?action=delete")
    Observable<CommonJson> deleteLearningShare(@FieldMap Map<String, String> map);

    /**
     * 点赞学习分享
     */
    @FormUrlEncoded
    @POST("Share/LearningShare.ashx?action=addlike")
    Observable<CommonJson> addShareLike(@FieldMap Map<String, String> map);

    /**
     * 取消点赞学习分享
     */
    @FormUrlEncoded
    @POST("Share/LearningShare.ashx?action=deletelike")
    Observable<CommonJson> deleteShareLike(@FieldMap Map<String, String> map);

    /**
     * 评论(或回复)学习分享
     */
    @FormUrlEncoded
    @POST("Share/LearningShareComment.ashx?action=add")
    Observable<CommonJson> addShareComment(@FieldMap Map<String, String> map);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("Share/LearningShareComment.ashx?action=delete")
    Observable<CommonJson> deleteShareComment(@FieldMap Map<String, String> map);

    /**
     * 收到的评论和回复
     */
    @FormUrlEncoded
    @POST("Share/LearningShareComment.ashx?action=getmessagelist")
    Observable<CommonJson<CommonPager<ShareSpaceCommentInfo>>> getShareMessages(@FieldMap Map<String, String> map);

    /**
     * 未读的评论和回复(数量和最新一条的头像)
     */
    @FormUrlEncoded
    @POST("Share/LearningShareComment.ashx?action=getnewmessage")
    Observable<CommonJson<NewMessage>> getShareNewMessage(@FieldMap Map<String, String> map);
}
