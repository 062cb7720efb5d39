/*
 * Static conversions between the clinic medicine model types, plus a routine that fills empty
 * usage fields of a MedicineData from its default usage. Each conversion builds a new target
 * object and copies fields across one by one, while setMedicineDefaultUsage edits and returns the
 * instance it was given. The list conversion calls the single herbal-to-quick conversion once per
 * element. No state is shared between methods.
 */
package com.brabelor.library.utils.helper;

import android.text.TextUtils;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineDefaultUsage;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineNewInfo;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;

import java.util.ArrayList;
import java.util.List;

/**
 * 只要是用来做类型转化的func放在这个类中
 */

public class ModelConvertHelper {

	/**
	 * Fills gaps in the given data from its default usage and returns the same object, so the
	 * argument must not be null. A string field counts as missing when empty and a number when 0
	 * or below, so any value the data already has wins over the default.
	 */
	public static MedicineData setMedicineDefaultUsage(MedicineData mMedicineData) {

		MedicineDefaultUsage medicineDefaultUsage = mMedicineData.getDefaultUsage();

		String mReleasePlanFrequencyEn = mMedicineData.getFrequencyEn();
		String mReleasePlanFrequency = mMedicineData.getFrequency();
		// The frequency pair is taken from the defaults only when the plain frequency is empty. If
		// frequency is set but its English form is empty, neither value is replaced.
		if (TextUtils.isEmpty(mReleasePlanFrequency) &&
				medicineDefaultUsage != null) {
			//如果没有频次
			mReleasePlanFrequency = medicineDefaultUsage.getFrequency();
			mReleasePlanFrequencyEn = medicineDefaultUsage.getFrequencyEn();
		}
		// Both values are written back only when both are non-empty, so a default pair with one
		// empty side leaves the data as it was.
		if (!TextUtils.isEmpty(mReleasePlanFrequencyEn) &&
				!TextUtils.isEmpty(mReleasePlanFrequency)) {

			mMedicineData.setFrequency(mReleasePlanFrequency);
			mMedicineData.setFrequencyEn(mReleasePlanFrequencyEn);
		}

		//用量
		double dose = mMedicineData.getDosageNumber();
		// The default dose is written even when it is also 0 or below, so a missing dose can stay
		// missing.
		if (dose <= 0 &&
				medicineDefaultUsage != null) {

			dose = medicineDefaultUsage.getDosageNumber();
			mMedicineData.setDosageNumber(dose);
		}
		//默认剂量单位
		String dosage = mMedicineData.getDosage();
		if (TextUtils.isEmpty(dosage) && medicineDefaultUsage != null) {
			dosage = medicineDefaultUsage.getDosage();
		}
		// Writing only non-empty values means an empty default never replaces the current dosage
		// unit.
		if (!TextUtils.isEmpty(dosage)) {
			mMedicineData.setDosage(dosage);
		}
		String useWay = mMedicineData.getUsage();
		if (TextUtils.isEmpty(useWay) && medicineDefaultUsage != null) {

			useWay = medicineDefaultUsage.getUsage();
		}
		if (!TextUtils.isEmpty(useWay)) {
			mMedicineData.setUsage(useWay);
		}
		//关于用药 过程时间
		String useTime = mMedicineData.getUseTime();
		if (TextUtils.isEmpty(useTime) && medicineDefaultUsage != null) {
			useTime = medicineDefaultUsage.getUseTime();
		}
		if (!TextUtils.isEmpty(useTime)) {
			mMedicineData.setUseTime(useTime);
		}

		//次数 时间 和单位
		mMedicineData.setUseTimeValue(medicineDefaultUsage == null ? "" : medicineDefaultUsage.getUseTimeValue());
		// Unlike the other fields, the use-time value and unit are always overwritten from the
		// defaults. They become "" when there is no default usage, which drops any values the data
		// already had.
		mMedicineData.setUseTimeUnit(medicineDefaultUsage == null ? "" : medicineDefaultUsage.getUseTimeUnit());


		int mReleasePlanCountNumber = mMedicineData.getQuantity();
		if (mReleasePlanCountNumber <= 0 &&
				medicineDefaultUsage != null) {

			//用药 数量
			mReleasePlanCountNumber = medicineDefaultUsage.getQuantity();
			mMedicineData.setQuantity(mReleasePlanCountNumber);
		}
		// Guarantees a quantity of at least 1. For example, quantity 0 with a default quantity of
		// 0 (or -2) ends up as 1.
		if (mReleasePlanCountNumber <= 0) {

			mMedicineData.setQuantity(1);
		}

		// The remark is copied only when the data's own remark is empty and a default exists.
		if (TextUtils.isEmpty(mMedicineData.getRemark()) && medicineDefaultUsage != null) {

			mMedicineData.setRemark(medicineDefaultUsage.getRemark());
		}

		return mMedicineData;
	}


	/**
	 * Returns a new package with every usage count and the number of copies set to 1 as a starting
	 * value.
	 */
	public static HerbalMedicinePackageInfo getDefaultHerbalPackageInfo() {
		HerbalMedicinePackageInfo mHerbalMedicinePackageInfo = new HerbalMedicinePackageInfo();
		mHerbalMedicinePackageInfo.setUsageDay(1);
		mHerbalMedicinePackageInfo.setUsageDayAgent(1);
		mHerbalMedicinePackageInfo.setUsageAgent(1);
		mHerbalMedicinePackageInfo.setUsageAgentTime(1);
		//copies
		mHerbalMedicinePackageInfo.setDrugsNumber(1);
		return mHerbalMedicinePackageInfo;
	}

	/**
	 * The dosage field takes the unit, not a dosage value, and no dosage number is copied, so the
	 * result keeps its own default for that number.
	 */
	public static HerbalMedicineInfo medicineData2herbalMedicineInfo(MedicineData data) {
		HerbalMedicineInfo mHerbalMedicineInfo = new HerbalMedicineInfo();
		mHerbalMedicineInfo.setMedicineID(data.getID());
		mHerbalMedicineInfo.setUnit(data.getUnit());
		mHerbalMedicineInfo.setNorms(data.getNorms());
		mHerbalMedicineInfo.setProducer(data.getProducer());
		mHerbalMedicineInfo.setProductName(data.getProductName());
		mHerbalMedicineInfo.setName(data.getName());
		mHerbalMedicineInfo.setHideName(data.getHideName());
		mHerbalMedicineInfo.setDosage(data.getUnit());
		mHerbalMedicineInfo.setInventoryState(data.getInventoryState());
		return mHerbalMedicineInfo;
	}


	/**
	 * The quick item's count becomes the dosage number and its state becomes the inventory state.
	 * Both the unit and the dosage take the quick unit.
	 */
	public static HerbalMedicineInfo medicineQuickData2HerbalMedicine(MedicineQuickData quickData) {
		HerbalMedicineInfo mHerbalMedicineInfo = new HerbalMedicineInfo();
		mHerbalMedicineInfo.setMedicineID(quickData.getID());
		mHerbalMedicineInfo.setNorms(quickData.getNorms());
		mHerbalMedicineInfo.setProducer(quickData.getProducer());
		mHerbalMedicineInfo.setProductName(quickData.getProductName());
		mHerbalMedicineInfo.setName(quickData.getName());
		mHerbalMedicineInfo.setHideName(quickData.getHideName());
		mHerbalMedicineInfo.setDosage(quickData.getUnit());
		mHerbalMedicineInfo.setInventoryState(quickData.getState());
		mHerbalMedicineInfo.setHideName(quickData.getHideName());
		mHerbalMedicineInfo.setUnit(quickData.getUnit());
		mHerbalMedicineInfo.setDosageNumber(quickData.getCount());
		return mHerbalMedicineInfo;
	}


	/**
	 * Only the identity and description fields are copied, so count and state stay at the new
	 * object's defaults.
	 */
	public static MedicineQuickData medicineData2MedicineQuickData(MedicineData mMedicineData) {

		MedicineQuickData mQuickData = new MedicineQuickData();
		mQuickData.setID(mMedicineData.getID());
		mQuickData.setUnit(mMedicineData.getUnit());
		mQuickData.setNorms(mMedicineData.getNorms());
		mQuickData.setProducer(mMedicineData.getProducer());
		mQuickData.setProductName(mMedicineData.getProductName());
		mQuickData.setName(mMedicineData.getName());
		mQuickData.setHideName(mMedicineData.getHideName());

		return mQuickData;
	}


	/**
	 * 中草药转化为 MedicineQuick
	 */
	public static MedicineQuickData herbalMedicine2MedicineQuick(HerbalMedicineInfo mHerbalMedicineNeed) {
		// Returns null for null input, and the list conversion then stores that null as an
		// element.
		if(mHerbalMedicineNeed == null){

			return null;
		}
		MedicineQuickData mNew = new MedicineQuickData();
		mNew.setID(mHerbalMedicineNeed.getMedicineID());
		mNew.setName(mHerbalMedicineNeed.getName());
		mNew.setProductName(mHerbalMedicineNeed.getProductName());
		mNew.setProducer(mHerbalMedicineNeed.getProducer());
		mNew.setNorms(mHerbalMedicineNeed.getNorms());
		mNew.setUnit(mHerbalMedicineNeed.getDosage());
		// The cast drops the fraction of the dosage number, for example 2.7 becomes 2, so
		// converting back with medicineQuickData2HerbalMedicine gives 2.0.
		mNew.setCount((int) mHerbalMedicineNeed.getDosageNumber());
		mNew.setState(mHerbalMedicineNeed.getInventoryState());
		mNew.setHideName(mHerbalMedicineNeed.getHideName());

		return mNew;
	}

	/**
	 * Works like medicineData2herbalMedicineInfo but also carries the producer ID. No dosage
	 * number is set.
	 */
	public static HerbalMedicineInfo medicineNewInfo2HerbalMedicine(MedicineNewInfo medicine) {

		HerbalMedicineInfo mHerbalMedicineInfo = new HerbalMedicineInfo();
		mHerbalMedicineInfo.setMedicineID(medicine.getID());
		mHerbalMedicineInfo.setNorms(medicine.getNorms());
		mHerbalMedicineInfo.setProducer(medicine.getProducer());
		mHerbalMedicineInfo.setProductName(medicine.getProductName());
		mHerbalMedicineInfo.setName(medicine.getName());
		mHerbalMedicineInfo.setHideName(medicine.getHideName());
		mHerbalMedicineInfo.setDosage(medicine.getUnit());
		mHerbalMedicineInfo.setInventoryState(medicine.getInventoryState());
		mHerbalMedicineInfo.setHideName(medicine.getHideName());
		mHerbalMedicineInfo.setUnit(medicine.getUnit());
		mHerbalMedicineInfo.setMedicineProducerID(medicine.getMedicineProducerID());

		return mHerbalMedicineInfo;
	}

	/**
	 * Copies the same fields as medicineData2MedicineQuickData; count and state are left unset.
	 */
	public static MedicineQuickData medicineNewInfo2MedicineQuickData(MedicineNewInfo medicine) {

		MedicineQuickData mQuickData = new MedicineQuickData();
		mQuickData.setID(medicine.getID());
		mQuickData.setUnit(medicine.getUnit());
		mQuickData.setNorms(medicine.getNorms());
		mQuickData.setProducer(medicine.getProducer());
		mQuickData.setProductName(medicine.getProductName());
		mQuickData.setName(medicine.getName());
		mQuickData.setHideName(medicine.getHideName());
		return mQuickData;
	}


	/**
	 * 将medicineInfo 转化为 medicineData
	 */
	public static MedicineData medicineInfo2MedicineData(MedicineInfo medicineInfo) {

		//正常的用法
		MedicineData mMedicineData = new MedicineData();
		// The data's ID comes from the info's medicine ID field.
		mMedicineData.setID(medicineInfo.getMedicineID());
		mMedicineData.setName(medicineInfo.getName());
		mMedicineData.setFaceImage(medicineInfo.getFaceImage());
		//用药方法
		mMedicineData.setUsage(medicineInfo.getUsage());
		//药物频次
		mMedicineData.setFrequency(medicineInfo.getFrequency());
		mMedicineData.setFrequencyEn(medicineInfo.getFrequencyEn());
		//剂量单位
		mMedicineData.setDosage(medicineInfo.getDosage());
		//用药数量
		mMedicineData.setQuantity(medicineInfo.getQuantity());
		//单位
		mMedicineData.setUnit(medicineInfo.getUnit());
		//费用
		mMedicineData.setPrice(medicineInfo.getPrice());

		mMedicineData.setUrl(medicineInfo.getUrl());
		mMedicineData.setMedicineType(medicineInfo.getMedicineType());
		mMedicineData.setUseTime(medicineInfo.getUseTime());
		mMedicineData.setDosageNumber(medicineInfo.getDosageNumber());
		//规范
		mMedicineData.setNorms(medicineInfo.getNorms());
		mMedicineData.setUseTimeUnit(medicineInfo.getUseTimeUnit());
		mMedicineData.setUseTimeValue(medicineInfo.getUseTimeValue());

		return mMedicineData;
	}


	/**
	 * 转化 HerbalMedicineInfo 列表 -> MedicineQuickData 列表，空列表返回 null
	 */
	public static List<MedicineQuickData> herbalMedicine2MedicineQuickList(List<HerbalMedicineInfo> mMedicineListBeen) {

		// A null or empty input returns null rather than an empty list, so callers must check for
		// null.
		if(mMedicineListBeen == null || mMedicineListBeen.size() == 0){

			return null;
		}

		List<MedicineQuickData> mMedicineQuickDatas = new ArrayList<>();
		for (HerbalMedicineInfo mMedicineListBean : mMedicineListBeen) {

			// Order is kept, and any null element comes out as null.
			mMedicineQuickDatas.add(herbalMedicine2MedicineQuick(mMedicineListBean));
		}

		return mMedicineQuickDatas;
	}


}
