package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.drugstore.BuyMedicineParam;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreResult;
import com.brabelor.library.model.clinics.medicine.CheckMedicineRes;
import com.brabelor.library.model.clinics.medicine.MedicineClassify;
import com.brabelor.library.model.clinics.medicine.MedicineCollection;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineNameRes;
import com.brabelor.library.model.clinics.medicine.MedicineNewInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;
import com.brabelor.library.model.clinics.medicine.MedicineSwitchTypeRes;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.clinics.medicine.PushMedicineRes;
import com.brabelor.library.model.clinics.medicine.ReckonCountRes;
import com.brabelor.library.model.clinics.medicine.StockUpRes;
import com.brabelor.library.model.clinics.template.MedicineTemplateInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 药品相关接口
 */
public interface RxMedicineService {

    /**
     * 获取当前用户的 处方模版 列表数据
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=get")
    Observable<CommonJson<CommonPager<MedicineTemplateInfo>>> getMedicineTemplate(
            @FieldMap Map<String, String> params);

    /**
     * 获取 处方模版 药物 列表
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=getmedicine")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineByTemplate(
            @FieldMap Map<String, String> params);

    /**
     * 设置(新增、编辑) 处方 模版 列表数据
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=set")
    Observable<CommonJson<IDReq>> setMedicineTemplate(@FieldMap Map<String, String> params);

    /**
     * 删除 指定处方 模版 列表数据
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineTemplate.ashx?action=delete")
    Observable<CommonJson> deleteTemplate(@FieldMap Map<String, String> params);

    /**
     * 获取 药店药品 列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getmedicinefordrugstore")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineForDrugstore(@FieldMap Map<String, String> params);

    /**
     * 获取 药品通用名 列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getgeneralnamelist")
    Observable<CommonJson<MedicineNameRes>> getNameList(@FieldMap Map<String, String> params);

    /**
     * 获取 药品分类
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineClassifies.ashx?action=getall")
    Observable<CommonJson<MedicineClassify>> getMedicineClassifies(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 中药 用量计算
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=herbsumreckoncount")
    Observable<CommonJson<ReckonCountRes>> herbSumReckonCount(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 用量计算
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=sumreckoncount")
    Observable<CommonJson<ReckonCountRes>> sumReckonCount(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 在线订单 下单
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=set")
    Observable<CommonJson> setOrderMedicines(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 在线订单 获取
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=get")
    Observable<CommonJson<List<OrderMedicine>>> getOrderMedicines(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 在线订单 删除订单
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=delete")
    Observable<CommonJson> deleteOrderMedicines(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 在线订单 获取 药店信息
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=getdrugstore")
    Observable<CommonJson<OrderDrugStoreResult>> getDrugStore(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 在线订单 查询药物状态
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getmedicinestate")
    Observable<CommonJson<List<MedicineDrugStoreState>>> getMedicineState(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 在线订单 购药
     */
    @FormUrlEncoded
    @POST("Clinics/ClinicsOrderMedicine.ashx?action=buymedicine")
    Observable<CommonJson<BuyMedicineParam>> buyMedicine(@FieldMap Map<String, String> params);

    /**
     * 检查药品
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=checkmedicines")
    Observable<CommonJson<List<CheckMedicineRes>>> checkMedicines(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 收藏
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=addcollection")
    Observable<CommonJson> addMedicineCollection(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 取消收藏
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=deletecollection")
    Observable<CommonJson> deleteMedicineCollection(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 获取 所有收藏id列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getcollectionids")
    Observable<CommonJson<MedicineCollection>> getMedicineCollectionIds(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 获取 收藏列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getcollection")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineCollection(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 获取 推荐药品
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getrecommend")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineRecommend(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 获取 常用药品
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getcommon")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineCommon(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 库存入仓
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=stockup")
    Observable<CommonJson<StockUpRes>> stockup(@FieldMap Map<String, String> params);

    /**
     * 库存入仓 撤消
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=stockupcancel")
    Observable<CommonJson<StockUpRes>> stockupCancel(@FieldMap Map<String, String> params);

    /**
     * 获取所有药品 列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getalllist")
    Observable<CommonJson<CommonPager<MedicineData>>> getMedicineAllList(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 获取 基础信息
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getsingle")
    Observable<CommonJson<MedicineData>> getSingle(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 知识库药品 发送到用户
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=pushdrugs")
    Observable<CommonJson<PushMedicineRes>> pushMedicineToUser(@FieldMap Map<String, String> params);

    /**
     * 获取 单条 用户健康信息
     */
    @FormUrlEncoded
    @POST("Users/UserHealthy.ashx?action=getsingle")
    Observable<CommonJson<UserHealthy>> getMedicineDetail(@FieldMap Map<String, String> params);

    /**
     * 药品 新药 新增
     */
    @FormUrlEncoded
    @POST("Commons/Comment.ashx?action=addnewmedicine")
    Observable<CommonJson> addNewMedicine(@FieldMap Map<String, String> params);

    /**
     * 药品 替代
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=medicinereplace")
    Observable<CommonJson<List<MedicineNewInfo>>> medicineReplace(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 中药类型 切换
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineProducer.ashx?action=switchtype")
    Observable<CommonJson<MedicineSwitchTypeRes>> switchHerbalType(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 产地 列表获取
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineProducer.ashx?action=getlist")
    Observable<CommonJson<CommonPager<MedicineProducerInfo>>> getMedicineProducers(@FieldMap Map<String, String> params);

    /**
     * 知识库 药品 单个产地 信息获取
     */
    @FormUrlEncoded
    @POST("Clinics/MedicineProducer.ashx?action=getsingle")
    Observable<CommonJson<MedicineProducerInfo>> getMedicineProducer(@FieldMap Map<String, String> params);

    /**
     * 快速转方列表
     */
    @FormUrlEncoded
    @POST("Clinics/Medicines.ashx?action=getlistforquick")
    Observable<CommonJson<CommonPager<MedicineQuickData>>> getListForQuick(@FieldMap Map<String, String> params);
}
