package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.rxjava.http.RxShopHttp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 药店接口
 */
public interface RxShopService {

    /**
     * 附近药店
     */
    @FormUrlEncoded
    @POST("Shop/DrugStore.ashx?action=getlist")
    Observable<CommonJson<CommonPager<DrugStoreInfo>>> getDrugStoreList(@FieldMap Map<String, String> map);

    /**
     * 已收藏药店的ID
     */
    @FormUrlEncoded
    @POST("Shop/DrugStore.ashx?action=getcollectionids")
    Observable<CommonJson<RxShopHttp.CollectionIDsRes>> getCollectionIDs(@FieldMap Map<String, String> map);

    /**
     * 已收藏的药店
     */
    @FormUrlEncoded
    @POST("Shop/DrugStore.ashx?action=getcollectionlist")
    Observable<CommonJson<CommonPager<DrugStoreInfo>>> getCollectionList(@FieldMap Map<String, String> map);

    /**
     * 收藏药店
     */
    @FormUrlEncoded
    @POST("Shop/DrugStore.ashx?action=addcollection")
    Observable<CommonJson> addCollection(@FieldMap Map<String, String> map);

    /**
     * 取消收藏药店
     */
    @FormUrlEncoded
    @POST("Shop/DrugStore.ashx?action=deletecollection")
    Observable<CommonJson> deleteCollection(@FieldMap Map<String, String> map);

}
