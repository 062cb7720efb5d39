/*
 * Keeps one shared, in-memory working set for a clinic order: prescribed medicines bucketed by
 * MedicineSaveType and keyed by medicine ID, plus a herbal-medicine package and order context such
 * as user number, drug store, inquiry result and producer. Callers reach it through getInstance()
 * and fill it with the set and add methods; the contain, get and count methods read the buckets
 * back. The static converters turn MedicineInfo, MedicineData and herbal package objects into
 * order and request objects. The clear methods reset different subsets of this state, so the clear
 * method a caller chooses decides what survives.
 */
package com.brabelor.library.utils.helper;

import android.support.v4.util.LongSparseArray;

import com.ag.common.other.StringUtils;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfoReq;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfoReq;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.ArrayList;
import java.util.List;

public class MedicineDataHelper {
    /**
     * Declared volatile so the double-checked creation in getInstance publishes a fully built
     * object to other threads; the constructor is private, so this field holds the only instance
     * there is.
     */
    private static volatile MedicineDataHelper instance;
    /**
     * Outer key is MedicineSaveType.getType() (1, 2 or 3); each inner array maps a medicine ID to
     * its MedicineData, so one ID appears at most once per type. Every reader returns empty, zero
     * or false when this is null, empty or lacks the bucket.
     */
    private LongSparseArray<LongSparseArray<MedicineData>> medicineArray;
    public List<ImageRemarkReq> mPrescriptionPhotos;//上传的处方照片
    public DrugStoreData mDrugStoreData;
    public InquiryRes mInquiryRes;
    public long mUserNumber;
    public String mClinicsOrderResult;
    public HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;//中药套餐数据
    /**
     * -1 means no producer is chosen; the getters below treat every value of 0 or less as unset.
     */
    public long mMedicineProducerID = -1;//中药类型id
    public String mMedicineProducerName;//中药类型
    public static MedicineDataHelper getInstance() {
        if (instance == null) { // 双重检索
            synchronized (MedicineDataHelper.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new MedicineDataHelper();
                }
            }
        }
        return instance;
    }

    private MedicineDataHelper() {
        medicineArray = new LongSparseArray<>();
        // Buckets for types 1 and 2 exist from the start; type 3 (Medicine_Prescribing) is created
        // only when addMedicineData first stores into it.
        medicineArray.put(MedicineSaveType.Medicine_Comment.getType(), new LongSparseArray<>());
        medicineArray.put(MedicineSaveType.Medicine_Template.getType(), new LongSparseArray<>());
    }

    public void setUserNumber(long userNumber) {
        this.mUserNumber = userNumber;
    }

    public void setDrugStoreID(DrugStoreData drugStoreData) {
        this.mDrugStoreData = drugStoreData;
    }

    public void setInquiryRes(InquiryRes inquiryRes) {
        this.mInquiryRes = inquiryRes;
    }

    public void setClinicsOrderResult(String result) {
        mClinicsOrderResult = result;
    }

    public void setHerbalMedicinePackageInfo(HerbalMedicinePackageInfo packageInfo) {
        mHerbalMedicinePackageInfo = packageInfo;
    }

    public void setMedicineProducerID(long medicineProducerID) {
        mMedicineProducerID = medicineProducerID;
    }

    public void setMedicineProducerName(String producerName) {
        mMedicineProducerName = producerName;
    }

    public String getMedicineProducerID() {
        // Gives the ID as text only when it is positive, e.g. 12 gives "12" while the default -1
        // or 0 gives an empty string.
        return mMedicineProducerID > 0 ? String.valueOf(mMedicineProducerID) : "";
    }

    public String getHerbalMedicineType() {
        // Returns one of two fixed labels: the first when a positive producer ID is set, the
        // second otherwise, including after clearMedicineProducer.
        return mMedicineProducerID > 0 ? "颗粒" : "饮片";
    }

    public void setPrescriptionPhotos(List<ImageRemarkReq> photos) {
        this.mPrescriptionPhotos = photos;
    }

    public void addMedicineDatas(List<MedicineInfo> medicineInfos) {
        // Every converted entry goes to the Medicine_Comment bucket and replaces any stored entry
        // with the same ID; other buckets are untouched.
        for (int i = 0; i < medicineInfos.size(); i++) {
            MedicineData data = medicineInfo2MedicineData(medicineInfos.get(i));
            // getInstance() returns this same object, since the private constructor runs only
            // inside getInstance.
            getInstance().addMedicineData(MedicineSaveType.Medicine_Comment, data);
        }
    }

    public void addMedicineData(MedicineSaveType type, MedicineData medicineData) {
        addMedicineData(type, medicineData, true);
    }

    /**
     * With cover true an existing entry with the same ID is replaced; with cover false the stored
     * one is kept and the new one dropped. Example: bucket holds ID 7, adding ID 7 with cover
     * false returns at once and leaves the old data.
     */
    public void addMedicineData(MedicineSaveType type, MedicineData medicineData, boolean cover) {
        // Rebuilds the outer array if clearOrderMedicines(null) has set it to null, so adding
        // works after a full clear.
        if (medicineArray == null) {
            medicineArray = new LongSparseArray<LongSparseArray<MedicineData>>();
        }
        LongSparseArray<MedicineData> medicineDataLongSparseArray;
        // Creates the bucket on demand, which covers Medicine_Prescribing and any bucket removed
        // by clearAllData or clearDataByChangeDrugStore.
        if (medicineArray.indexOfKey(type.getType()) < 0) {
            medicineDataLongSparseArray = new LongSparseArray<MedicineData>();
            medicineArray.put(type.getType(), medicineDataLongSparseArray);
        } else {
            medicineDataLongSparseArray = medicineArray.get(type.getType());
        }
        if (medicineDataLongSparseArray.indexOfKey(medicineData.getID()) >= 0) {
            if (!cover) {
                return;
            } else {
                // Removes the old entry through removeMedicineData, which works on the same inner
                // array, before the put below stores the new one under that ID.
                removeMedicineData(type, medicineData.getID());
            }
        }
        medicineDataLongSparseArray.put(medicineData.getID(), medicineData);
        medicineArray.put(type.getType(), medicineDataLongSparseArray);
    }

    public void removeMedicineData(MedicineSaveType type, long medicineID) {
        // Every missing level (no outer array, no bucket, empty bucket) makes this a silent no-op;
        // removing an ID that is not stored also changes nothing.
        if (medicineArray == null || medicineArray.size() == 0) {
            return;
        }
        if (medicineArray.indexOfKey(type.getType()) < 0) {
            return;
        }
        LongSparseArray<MedicineData> medicineDataLongSparseArray = medicineArray.get(type.getType());
        if (medicineDataLongSparseArray == null || medicineDataLongSparseArray.size() == 0) {
            return;
        }
        medicineDataLongSparseArray.remove(medicineID);
        medicineArray.put(type.getType(), medicineDataLongSparseArray);
    }

    public boolean containMedicineDatas(MedicineSaveType type, MedicineData medicineData) {
        // Wraps the single ID in a list so the list-based check below does the lookup; an entry
        // whose ID is 0 or less is never reported as contained.
        List<Long> ids = new ArrayList<>();
        ids.add(medicineData.getID());
        return containMedicineDatas(type, ids);
    }

    public boolean containMedicineInfos(MedicineSaveType type, List<MedicineInfo> medicineInfos) {
        // A null or empty list is reported as not contained, without looking at the buckets.
        if (medicineInfos == null || medicineInfos.size() == 0) {
            return false;
        }
        List<Long> ids = new ArrayList<>();
        for (MedicineInfo medicineInfo : medicineInfos) {
            ids.add(medicineInfo.getMedicineID());
        }
        return containMedicineDatas(type, ids);
    }

    /**
     * Compares only with the stored herbal package, not with the MedicineData buckets, and returns
     * true as soon as any candidate matches any stored herb by ID or by name; null or empty lists
     * on either side give false.
     */
    public boolean containsHerbalMedicineInfos(List<HerbalMedicineInfo> herbalMedicineInfos) {
        if (herbalMedicineInfos == null || herbalMedicineInfos.size() == 0) {
            return false;
        }
        if (mHerbalMedicinePackageInfo == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0) {
            return false;
        }
        for (HerbalMedicineInfo info : herbalMedicineInfos) {
            for (HerbalMedicineInfo curInfo : mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
                if (curInfo.getMedicineID() == info.getMedicineID() || curInfo.getName().equals(info.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the scalar settings of packageInfo into the stored package, creating one if none is
     * held; the stored herb list, producer ID and producer name are not touched here.
     */
    public void convertHerbalMedicinePackageInfo(HerbalMedicinePackageInfo packageInfo) {
        if (mHerbalMedicinePackageInfo == null) {
            mHerbalMedicinePackageInfo = new HerbalMedicinePackageInfo();
        }
        mHerbalMedicinePackageInfo.setWholePackage(packageInfo.getWholePackage());//是否生成完整套餐（0，生成详细套餐；1，生成完整套餐）
        mHerbalMedicinePackageInfo.setDrugsNumber(packageInfo.getDrugsNumber());//开药数量
        mHerbalMedicinePackageInfo.setFrequency(packageInfo.getFrequency());//频次
        mHerbalMedicinePackageInfo.setInventoryState(packageInfo.getInventoryState());
        mHerbalMedicinePackageInfo.setReferencePrice(packageInfo.getReferencePrice());//参考价格
        mHerbalMedicinePackageInfo.setRemark(packageInfo.getRemark());//备注信息
        mHerbalMedicinePackageInfo.setShowInList(packageInfo.isShowInList());//是否显示在列表，默认不显示（true，显示；false，不显示）

        mHerbalMedicinePackageInfo.setUsage(packageInfo.getUsage());//用法简写
        mHerbalMedicinePackageInfo.setUsageAgent(packageInfo.getUsageAgent());//代煎次数
        mHerbalMedicinePackageInfo.setUsageAgentTime(packageInfo.getUsageAgentTime());//每次煎药时间，以分钟为单位
        mHerbalMedicinePackageInfo.setUsageDay(packageInfo.getUsageDay());//用药天数
        mHerbalMedicinePackageInfo.setUsageDayAgent(packageInfo.getUsageDayAgent());//每天代煎次数
        mHerbalMedicinePackageInfo.setUseTime(packageInfo.getUseTime());//服用时间点（0，每餐餐后（默认）；1，每餐餐前；2，每餐餐前餐后）
        mHerbalMedicinePackageInfo.setUseTimeValue(packageInfo.getUseTimeValue());
        mHerbalMedicinePackageInfo.setUseTimeUnit(packageInfo.getUseTimeUnit());
    }

    /**
     * 添加中藥單方信息
     * @param packageInfo 套餐信息
     * @param herbalMedicineInfos 需要添加單方信息
     * @param cover 如果有重复的是否覆盖，重复条件：1.id相同，2.药名相同
     */
    public void appendHerbalMedicines(HerbalMedicinePackageInfo packageInfo, List<HerbalMedicineInfo> herbalMedicineInfos, boolean cover) {
        // Merges herbs into the stored package. A null package or an empty herb list does nothing;
        // packageInfo's settings are copied only when no package is stored yet, and otherwise they
        // are ignored.
        if (packageInfo == null) {
            return;
        }
        if (herbalMedicineInfos == null || herbalMedicineInfos.size() == 0) {
            return;
        }
        if (mHerbalMedicinePackageInfo == null) {
            convertHerbalMedicinePackageInfo(packageInfo);
            // The given list itself becomes the herb list, without checking for duplicates inside
            // it.
            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(herbalMedicineInfos);
            return;
        }
        // A stored package with no herbs simply takes the new list, so cover has no effect in this
        // case.
        if (mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0) {
            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(herbalMedicineInfos);
            return;
        }
        List<HerbalMedicineInfo> oldMedicineInfos = mHerbalMedicinePackageInfo.getHerbalMedicineInfo();
        List<HerbalMedicineInfo> addHerbalMedicineInfos = new ArrayList<>();
        // Example: stored [A(id 1), B(id 2)], new [B2(id 2), C(id 3)]. B2 matches B by ID, C
        // matches nothing, so with cover true the result is [A, B2, C] and with cover false [A, B,
        // C].
        for (HerbalMedicineInfo info : herbalMedicineInfos) {
            boolean hasInfo = false;
            for (int i = 0; i < oldMedicineInfos.size(); i++) {
                HerbalMedicineInfo curInfo = oldMedicineInfos.get(i);
                // An ID match or a name match counts as a duplicate, so a herb with a new ID but
                // an existing name still counts as one already present.
                if (info.getMedicineID() == curInfo.getMedicineID() || info.getName().equals(curInfo.getName())) {
                    hasInfo = true;
                    if (cover) {
                        // Replaces the stored herb in place, keeping its position in the list.
                        oldMedicineInfos.set(i,info);
                    }
                    // Stops at the first match, so at most one stored herb is replaced per new
                    // herb.
                    break;
                }
            }
            if (!hasInfo) {
                addHerbalMedicineInfos.add(info);
            }
        }
        if (oldMedicineInfos.size() > 0) {//原有的放在前面，新增的排在后面
            // Puts the stored herbs, with any replacements, in front of the new ones before the
            // combined list is set on the package.
            addHerbalMedicineInfos.addAll(0,oldMedicineInfos);
        }
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(addHerbalMedicineInfos);
    }

    /**
     * Returns true if any stored entry of the type has an ID in ids. Example: bucket holds IDs 0
     * and 5; ids [0] gives false because entries with ID 0 or less are skipped, while ids [5, 9]
     * gives true.
     */
    public boolean containMedicineDatas(MedicineSaveType type, List<Long> ids) {
        if (medicineArray == null || medicineArray.size() == 0) {
            return false;
        }
        if (medicineArray.indexOfKey(type.getType()) < 0) {
            return false;
        }
        LongSparseArray<MedicineData> medicineDataLongSparseArray = medicineArray.get(type.getType());
        if (medicineDataLongSparseArray == null || medicineDataLongSparseArray.size() == 0) {
            return false;
        }
        for (int i = 0; i < medicineDataLongSparseArray.size(); i++) {
            MedicineData temp = medicineDataLongSparseArray.get(medicineDataLongSparseArray.keyAt(i));
            if (temp.getID() > 0 && ids.contains(temp.getID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清空药物数据
     */
    public void clearOrderMedicines(MedicineSaveType type) {
        // Clearing the Medicine_Comment type also drops the herbal package; this runs before the
        // empty checks, so it happens even when no medicines are stored.
        if (type == MedicineSaveType.Medicine_Comment) {
            setHerbalMedicinePackageInfo(null);
        }
        if (medicineArray == null || medicineArray.size() == 0) {
            return;
        }
        // A null type removes every bucket and nulls the outer array; addMedicineData rebuilds it
        // later. The herbal package is kept in this case.
        if (type == null) {
            medicineArray.clear();
            medicineArray = null;
            return;
        }
        LongSparseArray<MedicineData> medicineDataLongSparseArray = medicineArray.get(type.getType());
        // An empty or missing bucket is left as it is; otherwise it is replaced with a fresh empty
        // array.
        if (medicineDataLongSparseArray == null || medicineDataLongSparseArray.size() <= 0) {
            return;
        }
        medicineDataLongSparseArray.clear();
        medicineArray.put(type.getType(), new LongSparseArray<>());
    }

    public void clearOrderMedicines(long userNumber) {
        // Keeps the data when the given user number is nonzero and equals the stored one. Example:
        // stored 1001, call with 1001 keeps everything; with 1002 or 0 all buckets are dropped.
        if (userNumber != 0l && userNumber == mUserNumber) {
            return;
        }
        clearOrderMedicines(null);
    }

    /**
     * Always returns a new list, empty when nothing is stored, so callers can change it without
     * touching the buckets.
     */
    public List<MedicineData> getMedicineDataList(MedicineSaveType type) {
        List<MedicineData> medicineDatas = new ArrayList<>();
        if (medicineArray == null || medicineArray.size() == 0) {
            return medicineDatas;
        }
        if (medicineArray.indexOfKey(type.getType()) < 0) {
            return medicineDatas;
        }
        LongSparseArray<MedicineData> medicineDataLongSparseArray = medicineArray.get(type.getType());
        if (medicineDataLongSparseArray == null || medicineDataLongSparseArray.size() == 0) {
            return medicineDatas;
        }
        // LongSparseArray keeps its keys sorted, so entries come back in ascending medicine ID
        // order rather than the order they were added.
        for (int i = 0; i < medicineDataLongSparseArray.size(); i++) {
            medicineDatas.add(medicineDataLongSparseArray.get(medicineDataLongSparseArray.keyAt(i)));
        }
        return medicineDatas;
    }

    /**
     * Counts only the given type's bucket; a missing bucket counts as 0.
     */
    public int getMedicineDataCount(MedicineSaveType type) {
        if (medicineArray == null || medicineArray.size() == 0) {
            return 0;
        }
        if (medicineArray.indexOfKey(type.getType()) < 0) {
            return 0;
        }
        LongSparseArray<MedicineData> medicineDataLongSparseArray = medicineArray.get(type.getType());
        if (medicineDataLongSparseArray == null || medicineDataLongSparseArray.size() == 0) {
            return 0;
        }
        return medicineDataLongSparseArray.size();
    }

    /**
     * Builds an OrderMedicine from the stored data, using the data ID as the medicine ID and
     * copying price as well as usage and dosage fields.
     */
    public OrderMedicine medicineData2OrderMedicine(MedicineData medicineData) {
        OrderMedicine orderMedicine = new OrderMedicine();
        orderMedicine.setName(medicineData.getName());
        orderMedicine.setMedicineID(medicineData.getID());
        orderMedicine.setQuantity(medicineData.getQuantity());
        orderMedicine.setUnit(medicineData.getUnit());
        orderMedicine.setUsage(medicineData.getUsage());
        orderMedicine.setFrequency(medicineData.getFrequency());
        orderMedicine.setDosage(medicineData.getDosage());
        orderMedicine.setDosageNumber(medicineData.getDosageNumber());
        orderMedicine.setRemark(medicineData.getRemark());
        orderMedicine.setUseTime(medicineData.getUseTime());

        orderMedicine.setPrice(medicineData.getPrice());
        orderMedicine.setUseTimeUnit(medicineData.getUseTimeUnit());
        orderMedicine.setUseTimeValue(medicineData.getUseTimeValue());
        return orderMedicine;
    }

    /**
     * Copies the same fields as medicineData2OrderMedicine except price, which is not set on the
     * request object.
     */
    public OrderMedicineReq medicineData2OrderMedicineReq(MedicineData medicineData) {
        OrderMedicineReq medicine = new OrderMedicineReq();
        medicine.setName(medicineData.getName());
        medicine.setMedicineID(medicineData.getID());
        medicine.setQuantity(medicineData.getQuantity());
        medicine.setUnit(medicineData.getUnit());
        medicine.setUsage(medicineData.getUsage());
        medicine.setFrequency(medicineData.getFrequency());
        medicine.setDosage(medicineData.getDosage());
        medicine.setDosageNumber(medicineData.getDosageNumber());
        medicine.setRemark(medicineData.getRemark());
        medicine.setUseTime(medicineData.getUseTime());

        medicine.setUseTimeUnit(medicineData.getUseTimeUnit());
        medicine.setUseTimeValue(medicineData.getUseTimeValue());
        return medicine;
    }

    /**
     * The MedicineInfo medicine ID becomes the MedicineData ID, which addMedicineData then uses as
     * the bucket key for duplicate checks.
     */
    public static MedicineData medicineInfo2MedicineData(MedicineInfo medicineInfo) {
        MedicineData medicineData = new MedicineData();
        medicineData.setID(medicineInfo.getMedicineID());
        medicineData.setDosage(medicineInfo.getDosage());
        medicineData.setDosageNumber(medicineInfo.getDosageNumber());
        medicineData.setFrequency(medicineInfo.getFrequency());
        medicineData.setFrequencyEn(medicineInfo.getFrequencyEn());
        medicineData.setName(medicineInfo.getName());
        medicineData.setFaceImage(medicineInfo.getFaceImage());
        medicineData.setNorms(medicineInfo.getNorms());
        medicineData.setPrice(medicineInfo.getPrice());
        medicineData.setQuantity(medicineInfo.getQuantity());
        medicineData.setRemark(medicineInfo.getRemark());
        medicineData.setUnit(medicineInfo.getUnit());
        medicineData.setUsage(medicineInfo.getUsage());
        medicineData.setUrl(medicineInfo.getUrl());
        medicineData.setProducer(medicineInfo.getProducer());
        medicineData.setLevelImage(medicineInfo.getLevelImage());
        medicineData.setProductName(medicineInfo.getProductName());
        medicineData.setInventoryState(medicineInfo.getInventoryState());
        medicineData.setPrescription(medicineInfo.getPrescription());
        medicineData.setMedicineForm(medicineInfo.getMedicineForm());
        medicineData.setPrice(medicineInfo.getPrice());
        medicineData.setHideName(medicineInfo.getHideName());
        medicineData.setUseTimeUnit(medicineInfo.getUseTimeUnit());
        medicineData.setUseTimeValue(medicineInfo.getUseTimeValue());
        return medicineData;
    }

    /**
     * Copies the fields a herb request needs; the price is passed through StringUtils.SafeDouble
     * with 0.0 as its second argument.
     */
    public static HerbalMedicineInfoReq convertHerbalMedicineInfoReq(HerbalMedicineInfo herbalMedicineInfo) {
        HerbalMedicineInfoReq herbalMedicineInfoReq = new HerbalMedicineInfoReq();
        herbalMedicineInfoReq.setDosage(herbalMedicineInfo.getDosage());
        herbalMedicineInfoReq.setDosageNumber(herbalMedicineInfo.getDosageNumber());
        herbalMedicineInfoReq.setMedicineID(herbalMedicineInfo.getMedicineID());
        herbalMedicineInfoReq.setName(herbalMedicineInfo.getName());
        herbalMedicineInfoReq.setOrderNumber(herbalMedicineInfo.getOrderNumber());
        herbalMedicineInfoReq.setPrice(StringUtils.SafeDouble(herbalMedicineInfo.getPrice(), 0.0));
        return herbalMedicineInfoReq;
    }

    /**
     * Returns null for a null package; otherwise builds a request with the package settings,
     * producer ID and name, and one converted entry per herb.
     */
    public static HerbalMedicinePackageInfoReq convertHerbalPackageInfoReq(HerbalMedicinePackageInfo commentMedicinePackage) {
        if (commentMedicinePackage == null) {
            return null;
        }
        HerbalMedicinePackageInfoReq req = new HerbalMedicinePackageInfoReq();
        req.setDrugsNumber(commentMedicinePackage.getDrugsNumber());
        List<HerbalMedicineInfoReq> herbalMedicineInfos = new ArrayList<>();
        // The herb list is set only when the package has herbs; otherwise the request's list is
        // left unset rather than set to an empty list.
        if (commentMedicinePackage.getHerbalMedicineInfo() != null && commentMedicinePackage.getHerbalMedicineInfo().size() > 0) {
            for (HerbalMedicineInfo herbalMedicineInfo : commentMedicinePackage.getHerbalMedicineInfo()) {
                herbalMedicineInfos.add(convertHerbalMedicineInfoReq(herbalMedicineInfo));
            }
            req.setHerbalMedicineInfo(herbalMedicineInfos);
        }
        req.setMedicineProducerID(commentMedicinePackage.getMedicineProducerID());
        req.setMedicineProducerName(commentMedicinePackage.getMedicineProducerName());
        req.setRemark(commentMedicinePackage.getRemark());
        req.setUsage(commentMedicinePackage.getUsage());
        req.setUsageAgent(commentMedicinePackage.getUsageAgent());
        req.setUsageAgentTime(commentMedicinePackage.getUsageAgentTime());
        req.setUsageDay(commentMedicinePackage.getUsageDay());
        req.setUsageDayAgent(commentMedicinePackage.getUsageDayAgent());
        req.setUseTime(commentMedicinePackage.getUseTime());
        req.setUseTimeUnit(commentMedicinePackage.getUseTimeUnit());
        req.setUseTimeValue(commentMedicinePackage.getUseTimeValue());
        req.setWholePackage(commentMedicinePackage.getWholePackage());
        return req;
    }

    /**
     * The int passed to each constant is the outer key used in medicineArray, so changing it moves
     * where that type's medicines are stored.
     */
    public enum MedicineSaveType {
        //Medicine_Comment 普通 医生添加什么显示什么，什么也不添加，则不显示
        // Medicine_Template 模板 需要添加医生做的添加，之外，选择模板后也需要显示。
        // Medicine_Prescribing 处方笺 显示开立。
        Medicine_Comment(1),
        Medicine_Template(2),
        Medicine_Prescribing(3);
        /**
         * Outer key of this type's bucket, returned by getType.
         */
        private int type;

        MedicineSaveType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Resets everything to its starting values, including the producer and user number. Clearing
     * the outer array removes the buckets made in the constructor, and addMedicineData recreates
     * them on demand.
     */
    public void clearAllData() {
        mUserNumber = 0;
        mDrugStoreData = null;
        mInquiryRes = null;
        mClinicsOrderResult = null;
        mHerbalMedicinePackageInfo = null;
        mPrescriptionPhotos = null;
        mMedicineProducerID = -1;
        mMedicineProducerName = null;
        if (medicineArray != null)
            medicineArray.clear();
    }

    /**
     * Drops all stored medicines, the herbal package and the photos, but keeps the user number,
     * drug store, inquiry result, order result and producer.
     */
    public void clearDataByChangeDrugStore() {
        if (medicineArray != null)
            medicineArray.clear();
        mHerbalMedicinePackageInfo = null;
        mPrescriptionPhotos = null;
    }

    /**
     * Restores the unset producer state, so getMedicineProducerID returns an empty string and
     * getHerbalMedicineType returns the second label.
     */
    public void clearMedicineProducer() {
        mMedicineProducerID = -1;
        mMedicineProducerName = null;
    }
}
