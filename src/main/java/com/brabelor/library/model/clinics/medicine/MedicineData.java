/*
 * Carries the full record of one medicine: catalogue data such as bar code, name, norms, producer
 * and price, plus prescription details such as usage, frequency, dosage, quantity and a remark. It
 * also holds inventory state and arrival time, a nested MedicineDefaultUsage, and an isUpdate
 * flag. It extends CommonObject, so its Parcel layout starts with whatever CommonObject writes,
 * followed by the inherited ID and then this class's own fields in a fixed sequence. The Parcel
 * constructor reads them back in that same sequence, calling super(in) first. All other members
 * are getters and setters that store and return values without checks or conversions.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

/**
 * Because this class extends CommonObject, parcelling depends on CommonObject's writeToParcel and
 * Parcel constructor consuming exactly the same data; a change there moves every field below.
 */
public class MedicineData extends CommonObject {
    private String BarCode;
    private String Name;
    private String Norms;
    private String Producer;
    private String Price;
    private String Unit;
    private String Manual;
    private String Pack;
    private String Prepared;
    private String PresetDosage;
    private String PresetFrequency;
    private  String FaceImage;
    private  String Usage;
    private  String Frequency;
    private String Dosage;
    /**
     * As in HerbalMedicineInfo, DosageNumber sits beside the Dosage text, and no setter keeps the
     * two in step.
     */
    private double DosageNumber;
    private int Quantity;
    private  String Remark;
    private String Prescription;
    private String Url;
    private String Level;
    private String InventoryState;
    private long ArrivalTime;
    private String LevelImage;
    private String ProductName;
    /**
     * A nested Parcelable, so it is written with writeParcelable and read back with its own class
     * loader rather than field by field.
     */
    private MedicineDefaultUsage DefaultUsage;
    /**
     * The getter is isUpdate() and the setter is setUpdate(boolean), following the JavaBean
     * boolean naming rather than the field name.
     */
    private boolean isUpdate;
    private String FrequencyEn;
    private String UseTime;
    private int Inventory;
    private  int MedicineType;
    private  String MedicineForm;
    private  String HideName;
    /**
     * Here MedicineProducerID is a String, while HerbalMedicineInfo and HerbalMedicinePackageInfo
     * hold it as a long, so copying between these classes needs an explicit conversion, and a
     * non-numeric value cannot be carried over as is.
     */
    private String MedicineProducerID;
    private String MedicineProducerName;
    private String UseTimeValue;

    public String getUseTimeValue() {
        return UseTimeValue;
    }

    public void setUseTimeValue(String useTimeValue) {
        UseTimeValue = useTimeValue;
    }

    public String getUseTimeUnit() {
        return UseTimeUnit;
    }

    public void setUseTimeUnit(String useTimeUnit) {
        UseTimeUnit = useTimeUnit;
    }

    /**
     * Declared after its accessors but written and read last in the Parcel order, after
     * UseTimeValue.
     */
    private String UseTimeUnit;
    public String getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public String getMedicineProducerName() {
        return MedicineProducerName;
    }

    public void setMedicineProducerName(String medicineProducerName) {
        MedicineProducerName = medicineProducerName;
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
        MedicineForm = medicineForm;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getFrequencyEn() {
        return FrequencyEn;
    }

    public void setFrequencyEn(String frequencyEn) {
        FrequencyEn = frequencyEn;
    }

    public MedicineDefaultUsage getDefaultUsage() {
        return DefaultUsage;
    }

    public void setDefaultUsage(MedicineDefaultUsage defaultUsage) {
        DefaultUsage = defaultUsage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

    public long getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(long arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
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

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Leaves all Strings and DefaultUsage null, numbers 0 and isUpdate false.
     */
    public MedicineData() {
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String producer) {
        Producer = producer;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getManual() {
        return Manual;
    }

    public void setManual(String manual) {
        Manual = manual;
    }

    public String getPack() {
        return Pack;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public String getPrepared() {
        return Prepared;
    }

    public void setPrepared(String prepared) {
        Prepared = prepared;
    }

    public String getPresetDosage() {
        return PresetDosage;
    }

    public void setPresetDosage(String presetDosage) {
        PresetDosage = presetDosage;
    }

    public String getPresetFrequency() {
        return PresetFrequency;
    }

    public void setPresetFrequency(String presetFrequency) {
        PresetFrequency = presetFrequency;
    }

    /**
     * The order of writes is the format the Parcel constructor expects: superclass data first,
     * then ID, then the fields in the sequence below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Runs first so that CommonObject's data sits at the start of the parcel, where super(in)
        // in the Parcel constructor reads it.
        super.writeToParcel(dest, flags);
        // ID is an inherited field, written here right after the superclass data; the constructor
        // reads it in the same position.
        dest.writeLong(this.ID);
        dest.writeString(this.BarCode);
        dest.writeString(this.Name);
        dest.writeString(this.Norms);
        dest.writeString(this.Producer);
        dest.writeString(this.Price);
        dest.writeString(this.Unit);
        dest.writeString(this.Manual);
        dest.writeString(this.Pack);
        dest.writeString(this.Prepared);
        dest.writeString(this.PresetDosage);
        dest.writeString(this.PresetFrequency);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Remark);
        dest.writeString(this.Prescription);
        dest.writeString(this.Url);
        dest.writeString(this.Level);
        dest.writeString(this.InventoryState);
        dest.writeLong(this.ArrivalTime);
        dest.writeString(this.LevelImage);
        dest.writeString(this.ProductName);
        // writeParcelable records the concrete class name before the object's data, and a null
        // DefaultUsage is written as a null marker, so a missing default usage round-trips as
        // null.
        dest.writeParcelable(this.DefaultUsage, flags);
        // The boolean is stored as one byte, 1 or 0, and decoded as nonzero for true.
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.FrequencyEn);
        dest.writeString(this.UseTime);
        // The last eight writes use the fields without this. but refer to the same instance
        // fields, and they stay in the same order as the final reads in the constructor.
        dest.writeInt(Inventory);
        dest.writeInt(MedicineType);
        dest.writeString(MedicineForm);
        dest.writeString(HideName);
        dest.writeString(MedicineProducerID);
        dest.writeString(MedicineProducerName);
        dest.writeString(UseTimeValue);
        dest.writeString(UseTimeUnit);
    }

    /**
     * super(in) must run first so that CommonObject consumes its part of the stream before ID and
     * the fields of this class are read.
     */
    protected MedicineData(Parcel in) {
        super(in);
        this.ID= in.readLong();
        this.BarCode = in.readString();
        this.Name = in.readString();
        this.Norms = in.readString();
        this.Producer = in.readString();
        this.Price = in.readString();
        this.Unit = in.readString();
        this.Manual = in.readString();
        this.Pack = in.readString();
        this.Prepared = in.readString();
        this.PresetDosage = in.readString();
        this.PresetFrequency = in.readString();
        this.FaceImage = in.readString();
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.Quantity = in.readInt();
        this.Remark = in.readString();
        this.Prescription = in.readString();
        this.Url = in.readString();
        this.Level = in.readString();
        this.InventoryState = in.readString();
        this.ArrivalTime = in.readLong();
        this.LevelImage = in.readString();
        this.ProductName = in.readString();
        // Passing the class loader of MedicineDefaultUsage lets Parcel instantiate the class named
        // in the stream; a null marker yields null.
        this.DefaultUsage = in.readParcelable(MedicineDefaultUsage.class.getClassLoader());
        // Any nonzero byte becomes true, the inverse of the 1/0 encoding in writeToParcel.
        this.isUpdate = in.readByte() != 0;
        this.FrequencyEn = in.readString();
        this.UseTime = in.readString();
        this.Inventory = in.readInt();
        this.MedicineType = in.readInt();
        this.MedicineForm = in.readString();
        this.HideName = in.readString();
        this.MedicineProducerID = in.readString();
        this.MedicineProducerName = in.readString();
        this.UseTimeValue=in.readString();
        // This is the final read and must stay paired with the final writeString(UseTimeUnit); new
        // fields belong after both, added in the same position on each side.
        this.UseTimeUnit=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR field on MedicineData itself, so unparcelling yields a
     * MedicineData built through the Parcel constructor, not a bare CommonObject; newArray returns
     * null-filled arrays.
     */
    public static final Creator<MedicineData> CREATOR = new Creator<MedicineData>() {
        @Override
        public MedicineData createFromParcel(Parcel source) {
            return new MedicineData(source);
        }

        @Override
        public MedicineData[] newArray(int size) {
            return new MedicineData[size];
        }
    };
}
