package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.learning.ArticleDetailInfo;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.model.learning.PopularIndexResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 发现(文章、栏目)接口
 */
public interface RxFoundService {

    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("Learning/Article.ashx?action=getsingle")
    Observable<CommonJson<ArticleDetailInfo>> getArticle(@FieldMap Map<String, String> map);

    /**
     * 校验文章地址, 返回可打开的地址和cookie
     */
    @FormUrlEncoded
    @POST("Learning/Article.ashx?action=checkurl")
    Observable<CommonJson<CheckArticleUrl>> checkArticleUrl(@FieldMap Map<String, String> map);

    /**
     * 收藏文章
     */
    @FormUrlEncoded
    @POST("Learning/Article.ashx?action=addcollection")
    Observable<CommonJson> addCollectArticle(@FieldMap Map<String, String> map);

    /**
     * 取消收藏文章
     */
    @FormUrlEncoded
    @POST("Learning/Article.ashx?action=deletecollection")
    Observable<CommonJson> deleteCollectArticle(@FieldMap Map<String, String> map);

    /**
     * 子栏目
     */
    @FormUrlEncoded
    @POST("Learning/Column.ashx?action=getchildcolumn")
    Observable<CommonJson<List<ColumnChildInfo>>> getChildColumn(@FieldMap Map<String, String> map);

    /**
     * 科普首页
     */
    @FormUrlEncoded
    @POST("Learning/Popular.ashx?action=getindex")
    Observable<CommonJson<PopularIndexResult>> getIndexPopular(@FieldMap Map<String, String> map);

    /**
     * 文章列表(按栏目、关键字)
     */
    @FormUrlEncoded
    @POST("Learning/Article.ashx?action=getlist")
    Observable<CommonJson<CommonPager<LearningPopularInfo>>> getArticles(@FieldMap Map<String, String> map);

    /**
     * 已收藏的文章
     */
    @FormUrlEncoded
    @POST("Learning/Article.ashx?action=getcollectionlist")
    Observable<CommonJson<CommonPager<ArticleFavoriteInfo>>> getCollectArticles(@FieldMap Map<String, String> map);

    /**
     * 已订阅/未订阅的栏目
     */
    @FormUrlEncoded
    @POST("Learning/Column.ashx?action=getsubscribe")
    Observable<CommonJson<List<ColumnSubscribeInfo>>> getSubscribeColumns(@FieldMap Map<String, String> map);

    /**
     * 保存订阅的栏目
     */
    @FormUrlEncoded
    @POST("Learning/Column.ashx?action=setsubscribe")
    Observable<CommonJson> setSubscribeColumns(@FieldMap Map<String, String> map);
}
