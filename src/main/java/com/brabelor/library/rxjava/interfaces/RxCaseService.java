package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.common.CommonLikeRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 病例接口
 */
public interface RxCaseService {

    /**
     * 病例列表
     */
    @FormUrlEncoded
    @POST("Cases/Case.ashx?action=getlist")
    Observable<CommonJson<CommonPager<CaseInfo>>> getCaseList(@FieldMap Map<String, String> map);

    /**
     * 病例详情
     */
    @FormUrlEncoded
    @POST("Cases/Case.ashx?action=getsingle")
    Observable<CommonJson<CaseInfo>> getCaseSingle(@FieldMap Map<String, String> map);

    /**
     * 病例标签(分类)
     */
    @FormUrlEncoded
    @POST("Cases/CaseTag.ashx?action=getlist")
    Observable<CommonJson<List<ColumnChildInfo>>> getCaseTag(@FieldMap Map<String, String> map);

    /**
     * 收藏病例
     */
    @FormUrlEncoded
    @POST("Cases/Case.ashx?action=addcollection")
    Observable<CommonJson> addCaseCollection(@FieldMap Map<String, String> map);

    /**
     * 取消收藏病例
     */
    @FormUrlEncoded
    @POST("Cases/Case.ashx?action=cancelcollection")
    Observable<CommonJson> cancelCaseCollection(@FieldMap Map<String, String> map);

    /**
     * 点赞/取消点赞病例
     */
    @FormUrlEncoded
    @POST("Cases/Case.ashx?action=like")
    Observable<CommonJson<CommonLikeRes>> addCaseLike(@FieldMap Map<String, String> map);

    /**
     * 购买病例或订阅专家的订单
     */
    @FormUrlEncoded
    @POST("Cases/CaseOrder.ashx?action=create")
    Observable<CommonJson<OrderPayInfo>> createCaseOrder(@FieldMap Map<String, String> map);

    /**
     * 发布病例
     */
    @FormUrlEncoded
    @POST("Cases/Case.ashx?action=release")
    Observable<CommonJson> releaseCase(@FieldMap Map<String, String> map);

}
