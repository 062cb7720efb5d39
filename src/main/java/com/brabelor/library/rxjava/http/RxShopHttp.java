/*
 * Wraps the drug-store endpoints of RxShopService: nearby stores, collected store IDs and lists,
 * and adding or removing collections. Each method formats a JSON string by hand, converts it with
 * HttpHelper.getMapString and maps the response with HttpResultFunc or HttpResultFunc2. It then
 * subscribes through toSubscribe. CollectionIDsRes is the response type that
 * RxShopService.getCollectionIDs declares.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxShopService;

import java.util.List;
import java.util.Locale;

/**
 * 健康商城接口
 */
public class RxShopHttp extends RxBaseHttp<RxShopService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxShopService.class);
    }

    /**
     * Stores near the given point. distance and type 0 mean no limit and every kind of store.
     */
    public void getDrugStoreList(double latitude, double longitude, int distance, int type,
                                 ProgressSubscriber<CommonPager<DrugStoreInfo>> subscriber) {
        // With %s, each double prints as Double.toString gives it. For example, (31.2304,
        // 121.4737, 0, 0) yields {"Latitude":31.2304,"Longitude":121.4737,"Distance":0,"Type":0}.
        String data = String.format(Locale.US, "{\"Latitude\":%s,\"Longitude\":%s,\"Distance\":%d,\"Type\":%d}",
                latitude, longitude, distance, type);
        toSubscribe(mService.getDrugStoreList(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getCollectionIDs(ProgressSubscriber<CollectionIDsRes> subscriber) {
        toSubscribe(mService.getCollectionIDs(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Collected stores, with their distance from the given point.
     */
    public void getCollectionList(double latitude, double longitude, ProgressSubscriber<CommonPager<DrugStoreInfo>> subscriber) {
        String data = String.format(Locale.US, "{\"Latitude\":%s,\"Longitude\":%s}", latitude, longitude);
        toSubscribe(mService.getCollectionList(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void addCollection(List<Long> ids, ProgressSubscriber<CommonJson> subscriber) {
        // Gson writes the list as a JSON array, so [3, 7] gives {"IDs":[3,7]}, and a null list
        // gives {"IDs":null}.
        String data = String.format("{\"IDs\":%s}", new Gson().toJson(ids));
        toSubscribe(mService.addCollection(HttpHelper.getMapString(data))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void deleteCollection(List<Long> ids, ProgressSubscriber<CommonJson> subscriber) {
        String data = String.format("{\"IDs\":%s}", new Gson().toJson(ids));
        toSubscribe(mService.deleteCollection(HttpHelper.getMapString(data))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * IDs of the stores the user has collected.
     */
    public static class CollectionIDsRes {
        /**
         * The field name matches the response key that Gson fills by reflection, so renaming it
         * breaks parsing. It stays null when the key is absent.
         */
        private List<Long> DrugStoreIDs;

        public List<Long> getDrugStoreIDs() {
            return DrugStoreIDs;
        }
    }
}
