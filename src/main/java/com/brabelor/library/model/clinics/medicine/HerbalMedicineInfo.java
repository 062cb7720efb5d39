/*
 * Holds one herbal medicine item as a plain bean: each private field has a getter and setter that
 * store and return the value unchanged, and no field is checked against or derived from another.
 * The one piece of logic beyond the accessors is stockoutMedicine, which reads InventoryState to
 * decide whether the item is in one of three unavailable states. Instances cross Android component
 * boundaries through Parcel. writeToParcel flattens all 23 fields, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly the same sequence, so the two lists must
 * always be edited together.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HerbalMedicineInfo implements Parcelable{
        @Override
        public int describeContents() {
            return 0;
        }

    /**
     * Field names start with a capital letter and are used as they stand throughout; Price is kept
     * as a String, so this class never parses, formats or rounds a price.
     */
    private long MedicineID;
    private String Name;
    private String Dosage;
    /**
     * DosageNumber is a separate numeric copy beside the Dosage and DosageString texts, and no
     * setter updates the others, so callers must keep them consistent themselves.
     */
    private double DosageNumber;
    private String DosageString;
    private String FaceImage;
    private String Unit;
    private String LevelImage;
    private String Price;
    private String Url;
    private String Norms;
    private String Producer;
    private long MedicineNumber;
    private String ProductName;
    private String InventoryState;
    private long ArrivalTime;
    private String Prescription;
    private String MedicineForm;
    private String HideName;
    private int OrderNumber;
    private long MedicineProducerID;
    private int WholePackage;
    private String MedicineProducerName;
    public long getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(long medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public int getWholePackage() {
        return WholePackage;
    }

    public void setWholePackage(int wholePackage) {
        WholePackage = wholePackage;
    }

    public String getMedicineProducerName() {
        return MedicineProducerName;
    }

    public void setMedicineProducerName(String medicineProducerName) {
        MedicineProducerName = medicineProducerName;
    }
    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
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

    /**
     * Returns true only when InventoryState exactly matches one of three fixed labels ("备货中"
     * backordered, "库存不足" low stock, "已下架" delisted); for example "库存不足" gives true, while "有货" or
     * any other text gives false.
     */
    public boolean stockoutMedicine() {
        // TextUtils.isEmpty is true for both null and "", so an unknown state counts as available,
        // and equals is never reached on a null reference.
        if(TextUtils.isEmpty(InventoryState))return false;
       // String.equals compares exactly, so a label with a trailing space or other extra
       // characters does not count as out of stock.
       if(InventoryState.equals("备货中")||InventoryState.equals("库存不足")||InventoryState.equals("已下架")){
           return  true;
       }else{return false;}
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

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public String getDosageString() {
        return DosageString;
    }

    public void setDosageString(String dosageString) {
        DosageString = dosageString;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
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

    public long getMedicineNumber() {
        return MedicineNumber;
    }

    public void setMedicineNumber(long medicineNumber) {
        MedicineNumber = medicineNumber;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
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

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel is an untyped sequential stream, so this write order is the wire format;
        // inserting, removing or reordering a line here without the same change in the Parcel
        // constructor shifts every later value into the wrong field.
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.DosageString);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Unit);
        dest.writeString(this.LevelImage);
        dest.writeString(this.Price);
        dest.writeString(this.Url);
        dest.writeString(this.Norms);
        dest.writeString(this.Producer);
        dest.writeLong(this.MedicineNumber);
        dest.writeString(this.ProductName);
        dest.writeString(this.InventoryState);
        dest.writeLong(this.ArrivalTime);
        dest.writeString(this.Prescription);
        dest.writeString(this.MedicineForm);
        dest.writeString(this.HideName);
        dest.writeInt(this.OrderNumber);
        dest.writeLong(this.MedicineProducerID);
        dest.writeInt(this.WholePackage);
        dest.writeString(this.MedicineProducerName);
    }

    /**
     * Leaves every String null and every number 0, so a fresh instance reports stockoutMedicine as
     * false until InventoryState is set.
     */
    public HerbalMedicineInfo() {
    }

    /**
     * Reads the values in the same sequence writeToParcel wrote them, one read per field, with the
     * same primitive types (long, String, double, int).
     */
    protected HerbalMedicineInfo(Parcel in) {
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.DosageString = in.readString();
        this.FaceImage = in.readString();
        this.Unit = in.readString();
        this.LevelImage = in.readString();
        this.Price = in.readString();
        this.Url = in.readString();
        this.Norms = in.readString();
        this.Producer = in.readString();
        this.MedicineNumber = in.readLong();
        this.ProductName = in.readString();
        this.InventoryState = in.readString();
        this.ArrivalTime = in.readLong();
        this.Prescription = in.readString();
        this.MedicineForm = in.readString();
        this.HideName = in.readString();
        this.OrderNumber = in.readInt();
        this.MedicineProducerID = in.readLong();
        this.WholePackage = in.readInt();
        this.MedicineProducerName = in.readString();
    }

    /**
     * Android locates this public static final field by its name CREATOR when unparcelling;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<HerbalMedicineInfo> CREATOR = new Parcelable.Creator<HerbalMedicineInfo>() {
        @Override
        public HerbalMedicineInfo createFromParcel(Parcel source) {
            return new HerbalMedicineInfo(source);
        }

        @Override
        public HerbalMedicineInfo[] newArray(int size) {
            return new HerbalMedicineInfo[size];
        }
    };
}
