/*
 * Holds one medicine's naming, image, dosing, stock, prescription and pricing fields as a mutable
 * bean and lets it cross Android component boundaries through a Parcel. Setters and getters only
 * store and return values, with no checks or conversion. writeToParcel and the Parcel constructor
 * must handle the fields in one identical sequence, which is not the declaration order. CREATOR is
 * what the platform calls to rebuild an instance from that stream.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineInfo implements Parcelable {
	
	private long MedicineID;
	private String Name;
	private String FaceImage;
	private String Usage;
	private String Frequency;
	private String FrequencyEn;
	private String Dosage;
	/**
	 * A primitive, so it reads 0.0 until set, unlike the free-text Dosage beside it, which stays
	 * null.
	 */
	private double DosageNumber;
	/**
	 * Defaults to 0 when the instance comes from the no-argument constructor and nothing sets it.
	 */
	private int Quantity;
	private String Unit;
	private String Url;
	private String LevelImage;
	private String Remark;
	private String Norms;
	/**
	 * Kept as text, so no numeric parsing or rounding happens in this class.
	 */
	private String Price;
	private String Producer;
	private String ProductName;
	/**
	 * 服药时间
	 */
	private String UseTime;
	//服药时间-值
	private String UseTimeValue;
	//服药时间-单位
	private String UseTimeUnit;

	/**
	 * 库存状态
	 */
	private String InventoryState;
	//处方笺
	private String Prescription;
	private String MedicineForm;
	//隐藏名称
	private String HideName;
	/**
	 * An int code that defaults to 0; it is parceled after HideName rather than beside the other
	 * numbers.
	 */
	private int MedicineType;

	public String getUseTimeValue() {
		return UseTimeValue;
	}

	public void setUseTimeValue(String useTimeValue) {
		this.UseTimeValue = useTimeValue;
	}

	public String getUseTimeUnit() {
		return UseTimeUnit;
	}

	public void setUseTimeUnit(String useTimeUnit) {
		this.UseTimeUnit = useTimeUnit;
	}

	public int getMedicineType() {
		return MedicineType;
	}

	public void setMedicineType(int medicineType) {
		MedicineType = medicineType;
	}

	public String getHideName() {
		return HideName;
	}
	
	public void setHideName(String hideName) {
		HideName = hideName;
	}
	
	public String getMedicineForm() {
		return MedicineForm;
	}

	public void setMedicineForm(String medicineForm) {
		this.MedicineForm = medicineForm;
	}

	public String getPrescription() {
		return Prescription;
	}

	public void setPrescription(String prescription) {
		this.Prescription = prescription;
	}

	public String getFrequencyEn() {
		return FrequencyEn;
	}

	public void setFrequencyEn(String frequencyEn) {
		FrequencyEn = frequencyEn;
	}

	public String getInventoryState() {
		return InventoryState;
	}

	public void setInventoryState(String inventoryState) {
		this.InventoryState = inventoryState;
	}

	public String getUseTime() {
		return UseTime;
	}

	public void setUseTime(String useTime) {
		this.UseTime = useTime;
	}

	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getProducer() {
		return Producer;
	}
	public void setProducer(String producer) {
		Producer = producer;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getLevelImage() {
		return LevelImage;
	}

	public void setLevelImage(String levelImage) {
		LevelImage = levelImage;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public double getDosageNumber() {
		return DosageNumber;
	}

	public void setDosageNumber(double dosageNumber) {
		DosageNumber = dosageNumber;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getNorms() {
		return Norms;
	}

	public void setNorms(String norms) {
		Norms = norms;
	}

	public long getMedicineID() {
		return MedicineID;
	}

	public void setMedicineID(long medicineID) {
		MedicineID = medicineID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getFaceImage() {
		return FaceImage;
	}

	public void setFaceImage(String faceImage) {
		FaceImage = faceImage;
	}

	public String getUsage() {
		return Usage;
	}

	public void setUsage(String usage) {
		Usage = usage;
	}

	public String getFrequency() {
		return Frequency;
	}

	public void setFrequency(String frequency) {
		Frequency = frequency;
	}

	public String getDosage() {
		return Dosage;
	}

	public void setDosage(String dosage) {
		Dosage = dosage;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}


	/**
	 * Returning 0 marks the parcel as holding no file descriptors, which matches the plain values
	 * written below.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write sequence differs from the declaration order: for example Quantity follows Dosage,
	 * Norms comes before Remark, and DosageNumber sits between Remark and LevelImage. A new field
	 * must be added at the same position here and in the Parcel constructor, or every later field
	 * is misread.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The id goes first as a long, so the reader must start with readLong.
		dest.writeLong(this.MedicineID);
		dest.writeString(this.Name);
		dest.writeString(this.FaceImage);
		dest.writeString(this.Usage);
		dest.writeString(this.Frequency);
		dest.writeString(this.FrequencyEn);
		dest.writeString(this.Dosage);
		dest.writeInt(this.Quantity);
		dest.writeString(this.Unit);
		dest.writeString(this.Norms);
		dest.writeString(this.Remark);
		// The double sits mid-stream, so reading it with any other type shifts every value after
		// it.
		dest.writeDouble(this.DosageNumber);
		dest.writeString(this.LevelImage);
		dest.writeString(this.Price);
		dest.writeString(this.Url);
		dest.writeString(this.Producer);
		dest.writeString(this.ProductName);
		dest.writeString(this.UseTime);
		dest.writeString(this.InventoryState);
		dest.writeString(this.Prescription);
		dest.writeString(this.MedicineForm);
		dest.writeString(this.HideName);
		dest.writeInt(this.MedicineType);
		// The two use-time parts go after MedicineType, not next to UseTime, so the reader must
		// take them last.
		dest.writeString(this.UseTimeValue);
		dest.writeString(this.UseTimeUnit);
	}
	
	/**
	 * Leaves every String null and every number zero until setters fill them.
	 */
	public MedicineInfo() {
	}
	
	/**
	 * Reads in exactly the write sequence; a null String written by writeString comes back as null
	 * from readString.
	 */
	protected MedicineInfo(Parcel in) {
		this.MedicineID = in.readLong();
		this.Name = in.readString();
		this.FaceImage = in.readString();
		this.Usage = in.readString();
		this.Frequency = in.readString();
		this.FrequencyEn = in.readString();
		this.Dosage = in.readString();
		this.Quantity = in.readInt();
		this.Unit = in.readString();
		this.Norms = in.readString();
		this.Remark = in.readString();
		this.DosageNumber = in.readDouble();
		this.LevelImage = in.readString();
		this.Price = in.readString();
		this.Url = in.readString();
		this.Producer = in.readString();
		this.ProductName = in.readString();
		this.UseTime = in.readString();
		this.InventoryState = in.readString();
		this.Prescription = in.readString();
		this.MedicineForm = in.readString();
		this.HideName = in.readString();
		this.MedicineType = in.readInt();
		this.UseTimeValue = in.readString();
		this.UseTimeUnit = in.readString();
	}
	
	/**
	 * The platform looks up this public static field named CREATOR to rebuild parceled instances.
	 */
	public static final Creator<MedicineInfo> CREATOR = new Creator<MedicineInfo>() {
		@Override public MedicineInfo createFromParcel(Parcel source) {return new MedicineInfo(source);}
		// Returns an array whose slots are all null, for the platform to fill.
		@Override public MedicineInfo[] newArray(int size) {return new MedicineInfo[size];}
	};
}
