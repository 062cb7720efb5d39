package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.common.CommonLikeRes;
import com.brabelor.library.model.common.CommonPager;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 专家接口
 */
public interface RxMavinService {

    /**
     * 专家列表
     */
    @FormUrlEncoded
    @POST("Cases/Mavin.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MavinInfo>>> getMavins(@FieldMap Map<String, String> map);

    /**
     * 专家详情
     */
    @FormUrlEncoded
    @POST("Cases/Mavin.ashx?action=getsingle")
    Observable<CommonJson<MavinInfo>> getMavinSingle(@FieldMap Map<String, String> map);

    /**
     * 收藏专家
     */
    @FormUrlEncoded
    @POST("Cases/Mavin.ashx?action=addcollection")
    Observable<CommonJson> addMavinCollection(@FieldMap Map<String, String> map);

    /**
     * 取消收藏专家
     */
    @FormUrlEncoded
    @POST("Cases/Mavin.ashx?action=cancelcollection")
    Observable<CommonJson> cancelMavinCollection(@FieldMap Map<String, String> map);

    /**
     * 点赞/取消点赞专家
     */
    @FormUrlEncoded
    @POST("Cases/Mavin.ashx?action=like")
    Observable<CommonJson<CommonLikeRes>> addMavinLike(@FieldMap Map<String, String> map);
}
