/*
 * Wraps the medicine endpoints of RxMedicineService so callers pass a request and an RxJava 1
 * Subscriber and get the typed result back. Most methods follow one path: the request becomes JSON
 * (through Gson or a hand-built format string) or is passed as an object, HttpHelper.getMapString
 * converts it, the matching mService call is made, one of the HttpResultFunc variants maps the
 * response, and toSubscribe from RxBaseHttp connects the result to the subscriber. The only state
 * they share is mService, assigned in setService. Two methods read local data instead of the
 * network: one from the MedicineDataHelper singleton, one from shared preferences.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineForDrugStoreReq;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.drugstore.BuyMedicineParam;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreResult;
import com.brabelor.library.model.clinics.medicine.AddNewMedicineReq;
import com.brabelor.library.model.clinics.medicine.CheckMedicineReq;
import com.brabelor.library.model.clinics.medicine.CheckMedicineRes;
import com.brabelor.library.model.clinics.medicine.HerbReckonCountReq;
import com.brabelor.library.model.clinics.medicine.MedicineClassify;
import com.brabelor.library.model.clinics.medicine.MedicineClassifyReq;
import com.brabelor.library.model.clinics.medicine.MedicineCollection;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineListReq;
import com.brabelor.library.model.clinics.medicine.MedicineNameReq;
import com.brabelor.library.model.clinics.medicine.MedicineNameRes;
import com.brabelor.library.model.clinics.medicine.MedicineNewInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;
import com.brabelor.library.model.clinics.medicine.MedicineQuickReq;
import com.brabelor.library.model.clinics.medicine.MedicineReplaceReq;
import com.brabelor.library.model.clinics.medicine.MedicineSingleReq;
import com.brabelor.library.model.clinics.medicine.MedicineSwitchTypeRes;
import com.brabelor.library.model.clinics.medicine.MedicineSwithTypeReq;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.clinics.medicine.PushMedicineReq;
import com.brabelor.library.model.clinics.medicine.PushMedicineRes;
import com.brabelor.library.model.clinics.medicine.ReckonCountReq;
import com.brabelor.library.model.clinics.medicine.ReckonCountRes;
import com.brabelor.library.model.clinics.medicine.StockUpReq;
import com.brabelor.library.model.clinics.medicine.StockUpRes;
import com.brabelor.library.model.clinics.template.MedicineTemplateInfo;
import com.brabelor.library.model.clinics.template.MedicineTemplateReq;
import com.brabelor.library.model.clinics.template.MedicineTemplateReq2;
import com.brabelor.library.model.clinics.template.SetMedicineTemplateReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxMedicineService;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.MedicineDataHelper;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Parameterised with RxMedicineService, so the inherited mService has that interface type; each
 * network method below relies on mService having been set by setService.
 */
public class RxMedicineHttp extends RxBaseHttp<RxMedicineService>{

    @Override
    protected void setService() {
        // Builds the Retrofit implementation of RxMedicineService through the shared
        // RetrofitHelper instance; this is the only assignment of mService in this class.
        mService = RetrofitHelper.getInstance().createHttpService(RxMedicineService.class);
    }

    /**
     * 获取药品分类
     */
    public void getMedicineClassifies(MedicineClassifyReq medicineClassifyReq,Subscriber<MedicineClassify> subscriber){
        // Gson serializes every field of the request into a JSON string. The helper converts that
        // string into the form the service method takes, and HttpResultFunc maps the response to
        // the MedicineClassify the subscriber receives.
        String json = new Gson().toJson(medicineClassifyReq);
        toSubscribe(mService.getMedicineClassifies(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<MedicineClassify>()), subscriber);
    }

    /**
     * 获取药品所有数据 按拼音 排序返回
     */
    public void getMedicineAllList(MedicineListReq medicineListReq,Subscriber<CommonPager<MedicineData>> subscriber){
        // Same pattern as the classify call. Any pinyin ordering comes from the endpoint, because
        // nothing here sorts the list.
        String json = new Gson().toJson(medicineListReq);
        toSubscribe(mService.getMedicineAllList(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }
    /**
     * 推荐
     * 根据 症状id 获取药品分类下的药品推荐
     */
    public void getMedicineRecommend(MedicineListReq medicineListReq,Subscriber<CommonPager<MedicineData>> subscriber){
        // The recommend, collection and common lists take the same MedicineListReq and return the
        // same CommonPager<MedicineData>. They differ only in which service endpoint is called.
        String json = new Gson().toJson(medicineListReq);
        toSubscribe(mService.getMedicineRecommend(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }
    /**
     * 收藏
     * 根据 分类id 获取该推荐药品分类下的个人收藏
     */
    public void getMedicineCollection(MedicineListReq medicineListReq,Subscriber<CommonPager<MedicineData>> subscriber){
        // Serialized exactly like the recommend request; only the endpoint differs.
        String json = new Gson().toJson(medicineListReq);
        toSubscribe(mService.getMedicineCollection(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }
    /**
     * 常用
     * 根据 分类id 获取该常用药品分类下的药品 （为个人开处方次数做排行）
     */
    public void getMedicineCommon(MedicineListReq medicineListReq,Subscriber<CommonPager<MedicineData>> subscriber){
        // Any ranking by prescription count is done by the endpoint; this method only forwards the
        // serialized request.
        String json = new Gson().toJson(medicineListReq);
        toSubscribe(mService.getMedicineCommon(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }

    /**
     * 获取个人药品收藏ID列表
     */
    public void getMedicineCollectionIds(Subscriber<MedicineCollection> subscriber){
        // There is no request object here, so the helper receives an empty string in place of
        // serialized JSON.
        toSubscribe(mService.getMedicineCollectionIds(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<MedicineCollection>()), subscriber);
    }
    /**
     * 添加药品收藏
     */
    public void addMedicineCollection(List<Long> ids, ProgressSubscriber<CommonJson> subscriber){
        // Gson turns the id list into a JSON array, so ids [3, 8] become "[3,8]". A null list
        // becomes "null" and an empty list becomes "[]".
        String jsonIDs=new Gson().toJson(ids);
        // %s inserts the array unquoted under the MedicineIDs key, giving {"MedicineIDs":[3,8]}
        // for the example above.
        String json= String.format("{\"MedicineIDs\":%s}",jsonIDs);
        // HttpResultFunc2 is handed the ProgressSubscriber itself, unlike the plain HttpResultFunc
        // used by the read calls. Its output is the CommonJson that the subscriber receives.
        toSubscribe(mService.addMedicineCollection(HttpHelper.getMapString(json))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 删除药品收藏
     */
    public void deleteMedicineCollection(List<Long> ids, ProgressSubscriber<CommonJson> subscriber){
        String jsonIDs=new Gson().toJson(ids);
        String json= String.format("{\"MedicineIDs\":%s}",jsonIDs);
        // Builds the same body shape as the add call and sends it to the delete endpoint.
        toSubscribe(mService.deleteMedicineCollection(HttpHelper.getMapString(json))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 设置处方的西药
     * @param orderID 处方ID
     * @param orderMedicines 药品列表
     */
    public void setOrderMedicines(long orderID, List<OrderMedicine> orderMedicines, ProgressSubscriber<CommonJson> subscriber){
        // The whole list is serialized, so every field Gson finds on each OrderMedicine goes into
        // the request.
        String orderMedicinesJson = new Gson().toJson(orderMedicines);
        // %d writes the id as a plain decimal and %s inserts the array as raw JSON. For example,
        // orderID 42 with one medicine gives {"OrderID":42,"Medicines":[{...}]}. Locale.CHINA
        // fixes the formatting locale instead of using the device default.
        String json = String.format(Locale.CHINA, "{\"OrderID\":%d,\"Medicines\":%s}",orderID,orderMedicinesJson);
        toSubscribe(mService.setOrderMedicines(HttpHelper.getMapString(json))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }
    /**
     * 删除配药列表药品
     * @param orderID  处方ID
     * @param MedicineIDs 药品ID列表
     */
    public void deleteOrderMedicines(long orderID, List<Long> MedicineIDs, ProgressSubscriber<CommonJson> subscriber){
        String idsJson = new Gson().toJson(MedicineIDs);
        // Same construction with the id array: orderID 42 and ids [5,6] give
        // {"OrderID":42,"MedicineIDs":[5,6]}.
        String json = String.format(Locale.CHINA,"{\"OrderID\":%d,\"MedicineIDs\":%s}",orderID,idsJson);
        toSubscribe(mService.deleteOrderMedicines(HttpHelper.getMapString(json))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 获取配药列表内的药品
     * @param orderID    处方ID
     */
    public void getOrderMedicines(long orderID, Subscriber<List<OrderMedicine>> subscriber){
        // Only the order id is sent, so the body is just {"OrderID":42} for order 42.
        String json = String.format(Locale.CHINA,"{\"OrderID\":%d}",orderID);
        toSubscribe(mService.getOrderMedicines(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<List<OrderMedicine>>()), subscriber);
    }
    /**
     * 取本地 subscriber
     */
    public void getOrderMedicinesByMemory(MedicineDataHelper.MedicineSaveType type, Subscriber<List<MedicineData>> subscriber){
        // No network call is made here. Observable.create is lazy, so the list is read from the
        // MedicineDataHelper singleton for the given save type only when toSubscribe subscribes,
        // not when this method is called.
        toSubscribe(Observable.create((Observable.OnSubscribe<List<MedicineData>>) subscriber1 -> {
            //取出数据
            List<MedicineData> medicineDataList=MedicineDataHelper.getInstance().getMedicineDataList(type);
            // Emits whatever the helper returned, with no null or empty check, then completes at
            // once. The subscriber therefore gets exactly one onNext.
            subscriber1.onNext(medicineDataList);
            subscriber1.onCompleted();
        }), subscriber);
    }
    /**
     * 取药柜列表
     */
    public void getDrugStore(GetDrugStoreReq req, Subscriber<OrderDrugStoreResult> subscriber){
        // The GetDrugStoreReq is serialized whole, and the response is mapped to
        // OrderDrugStoreResult.
        String json = new Gson().toJson(req);
        toSubscribe(mService.getDrugStore(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<OrderDrugStoreResult>()), subscriber);
    }
    /**
     * 取药 subscriber
     */
    public void buyMedicine(long OrderID, long DrugStoreID, List<Long> MedicineIDs, Subscriber<BuyMedicineParam> subscriber){
        // The three values are written into one body. Order 1, store 2 and medicines [3,4] give
        // {"OrderID":1,"DrugStoreID":2,"MedicineIDs":[3,4]}.
        String medicineIdsJson = new Gson().toJson(MedicineIDs);
        String json = String.format(Locale.CHINA,"{\"OrderID\":%d,\"DrugStoreID\":%d,\"MedicineIDs\":%s}",OrderID,DrugStoreID,medicineIdsJson);
        toSubscribe(mService.buyMedicine(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<BuyMedicineParam>()), subscriber);
    }
    /**
     * 推送药品清单到用户手机
     */
    public void pushMedicineToUser(PushMedicineReq req, ProgressSubscriber<PushMedicineRes> subscriber){
        // The entire PushMedicineReq object is serialized. HttpResultFunc4 is built with the
        // ProgressSubscriber here, as it is for the stock-up calls.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.pushMedicineToUser(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc4<PushMedicineRes>(subscriber)), subscriber);
    }

    /**
     * 获取药品详情
     */
    public void getMedicineDetail(MedicineDetailReq req, Subscriber<UserHealthy> subscriber){
        // The detail response is mapped to UserHealthy, which is the type this subscriber
        // receives.
        String json = new Gson().toJson(req);
        toSubscribe(mService.getMedicineDetail(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<UserHealthy>()), subscriber);
    }

    /**
     * 检测药是否需要打皮试等
     */
    public void checkMedicines(CheckMedicineReq req, Subscriber<List<CheckMedicineRes>> subscriber){
        // The whole CheckMedicineReq is sent, and the result arrives as a list of
        // CheckMedicineRes.
        String json = new Gson().toJson(req);
        toSubscribe(mService.checkMedicines(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<List<CheckMedicineRes>>()), subscriber);
    }

    /**
     * 备货
     */
    public void stockup(StockUpReq req, ProgressSubscriber<StockUpRes>  subscriber){
        // Stock-up and its cancel send the same StockUpReq shape, and both map with
        // HttpResultFunc4 bound to the subscriber. Only the endpoint differs.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.stockup(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc4<StockUpRes>(subscriber)), subscriber);
    }

    /**
     * 取消备货
     */
    public void stockupCancel(StockUpReq req, ProgressSubscriber<StockUpRes>  subscriber){
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.stockupCancel(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc4<StockUpRes>(subscriber)), subscriber);
    }

    /**
     * 中药饮片模糊查询+备注信息
     * */
    public void getNameList(MedicineNameReq req,Subscriber<MedicineNameRes> subscriber){
        // The fuzzy herbal name query is sent as the caller built it. The result type is the same
        // MedicineNameRes that getLocalNameList reads from preferences.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.getNameList(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc<MedicineNameRes>()), subscriber);
    }

    /**
     * 获取本地中药名称列表
     * */
    public void getLocalNameList(Subscriber<MedicineNameRes> subscriber){
        // Unlike the other methods, this one does not go through toSubscribe: it sets its own
        // schedulers and subscribes directly.
        Observable.create(new Observable.OnSubscribe<MedicineNameRes>() {
            @Override
            public void call(Subscriber<? super MedicineNameRes> subscriber) {
                // Reads the JSON stored under the "MedicineNameList" preference key, using the
                // application context, and parses it into MedicineNameRes.
                MedicineNameRes medicineNameRes= AGSharedPreferences.getObjectFromJson(BaseApplication.getInstance(), "MedicineNameList",MedicineNameRes.class);
                // The callback's parameter shadows the method's subscriber, so these calls go to
                // the subscriber that RxJava passes into call. The parsed value is emitted with no
                // check for absence.
                subscriber.onNext(medicineNameRes);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 新药上架
     * */
    public void addNewMedicine(AddNewMedicineReq req,ProgressSubscriber<CommonJson> subscriber){
        // The whole AddNewMedicineReq is serialized, and the CommonJson result comes through
        // HttpResultFunc2 bound to the subscriber.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.addNewMedicine(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 添加药品模版（收藏夹）
     * */
    public void setMedicineTemplate(SetMedicineTemplateReq req,ProgressSubscriber<IDReq> subscriber){
        // HttpResultFunc4 is constructed with the subscriber here, and the mapped result reaches
        // it as an IDReq.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.setMedicineTemplate(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc4<IDReq>(subscriber)), subscriber);
    }

    /**
     * 添加药品模版（收藏夹）
     * */
    public void setMedicineTemplate2(SetMedicineTemplateReq req,ProgressSubscriber<IDReq> subscriber){
        // Calls the same service method as setMedicineTemplate. The one difference is that
        // HttpResultFunc4 is built without the subscriber.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.setMedicineTemplate(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc4<IDReq>()), subscriber);
    }

    /**
     * 获取药品模版（收藏夹）
     * */
    public void getMedicineTemplate(MedicineTemplateReq templateReq, Subscriber<CommonPager<MedicineTemplateInfo>> subscriber){
        // The whole MedicineTemplateReq is serialized, and the result is one CommonPager of
        // MedicineTemplateInfo.
        String jsonIDs=new Gson().toJson(templateReq);
        toSubscribe(mService.getMedicineTemplate(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc<CommonPager<MedicineTemplateInfo>>()), subscriber);
    }

    /**
     * 获取药品模版（收藏夹）所有药品
     * */
    public void getMedicineByTemplate(MedicineTemplateReq2 req, Subscriber<CommonPager<MedicineData>> subscriber){
        // Takes MedicineTemplateReq2, the same request type deleteTemplate uses, and returns a
        // page of MedicineData.
        String json=new Gson().toJson(req);
        toSubscribe(mService.getMedicineByTemplate(HttpHelper.getMapString(json))
                .map(new HttpResultFunc<CommonPager<MedicineData>>()), subscriber);
    }

    /**
     * 删除收藏夹
     * */
    public void deleteTemplate(MedicineTemplateReq2 req, ProgressSubscriber<CommonJson> subscriber){
        // Shares the MedicineTemplateReq2 shape with getMedicineByTemplate and sends it to the
        // delete endpoint, with HttpResultFunc2 bound to the subscriber.
        String json=new Gson().toJson(req);
        toSubscribe(mService.deleteTemplate(HttpHelper.getMapString(json))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 西药计算器  计算总价
     * */
    public void sumReckonCount(ReckonCountReq req, Subscriber<ReckonCountRes> subscriber){
        // Totals come back as ReckonCountRes; this method does no arithmetic itself.
        String jsonIDs=new Gson().toJson(req);
        toSubscribe(mService.sumReckonCount(HttpHelper.getMapString(jsonIDs))
                .map(new HttpResultFunc4<ReckonCountRes>()), subscriber);
    }

    /**
     * 中药计算器  重计算
     * */
    public void herbSumReckonCount(HerbReckonCountReq req, Subscriber<ReckonCountRes> subscriber){
        // The herbal calculator has its own request type but maps into the same ReckonCountRes as
        // the western calculator.
        String jsonStr=new Gson().toJson(req);
        toSubscribe(mService.herbSumReckonCount(HttpHelper.getMapString(jsonStr))
                .map(new HttpResultFunc4<ReckonCountRes>()), subscriber);
    }

    /**
     * 获取药品状态
     * */
    public void getMedicineState(MedicineStateReq req, Subscriber<List<MedicineDrugStoreState>> subscriber){
        // From here to the end, the request object is passed straight to HttpHelper.getMapString
        // with no Gson step in this class. Each of these results is mapped by HttpResultFunc4
        // built without a subscriber.
        toSubscribe(mService.getMedicineState(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4< List<MedicineDrugStoreState>>()), subscriber);
    }

    /**
     * 快速转方列表
     * */
    public void getListForQuick(MedicineQuickReq req, Subscriber<CommonPager<MedicineQuickData>> subscriber){
        // The quick-transfer list comes back as a CommonPager of MedicineQuickData.
        toSubscribe(mService.getListForQuick(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<CommonPager<MedicineQuickData>>()), subscriber);
    }

    /**
     * 获取转方西药详情
     * */
    public void getSingle(MedicineSingleReq req, Subscriber<MedicineData> subscriber){
        // Unlike the paged calls, this returns a single MedicineData.
        toSubscribe(mService.getSingle(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<MedicineData>()), subscriber);
    }

    /**
     * 西药生产商列表
     * */
    public void getMedicineProducers(DataPager req, Subscriber<CommonPager<MedicineProducerInfo>> subscriber){
        // A bare DataPager is the whole request, so only its paging fields are sent.
        toSubscribe(mService.getMedicineProducers(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<CommonPager<MedicineProducerInfo>>()), subscriber);
    }

    /**
     * 西药生产商详情
     * */
    public void getMedicineProducer(IDReq req, Subscriber<MedicineProducerInfo> subscriber){
        // The plain IDReq type is reused as the request, and a single MedicineProducerInfo comes
        // back.
        toSubscribe(mService.getMedicineProducer(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<MedicineProducerInfo>()), subscriber);
    }

    /**
     * 中药饮片类型切换
     * */
    public void switchHerbalType(MedicineSwithTypeReq  req, Subscriber<MedicineSwitchTypeRes> subscriber){
        // The switch result is delivered as MedicineSwitchTypeRes.
        toSubscribe(mService.switchHerbalType(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<MedicineSwitchTypeRes>()), subscriber);
    }


    /**
     * 药品替换
     * */
    public void medicineReplace(MedicineReplaceReq req, Subscriber<List<MedicineNewInfo>> subscriber){
        // The replacement result is a list of MedicineNewInfo rather than a page.
        toSubscribe(mService.medicineReplace(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<List<MedicineNewInfo>>()), subscriber);
    }

    /**
     * 药店获取中西药(分页+药品名称)
     */
    public void getMedicineForDrugstore(MedicineForDrugStoreReq req, Subscriber<CommonPager<MedicineData>> subscriber){
        // Uses the same direct-object conversion, HttpResultFunc4 mapping and toSubscribe path as
        // getMedicineState.
        toSubscribe(mService.getMedicineForDrugstore(HttpHelper.getMapString(req))
                .map(new HttpResultFunc4<CommonPager<MedicineData>>()), subscriber);
    }


}
