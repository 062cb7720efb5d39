/*
 * Describes a herbal prescription package: how many days and doses it covers, how and when it is
 * taken, a remark and frequency, and the list of HerbalMedicineInfo items it contains. Apart from
 * plain getters and setters, stockoutMedicines scans the contained items and reports whether any
 * of them is unavailable, using the same three labels that HerbalMedicineInfo checks. showInList
 * is a display flag that starts true. The package is passed through Parcel, and the nested items
 * travel with it as a typed list. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HerbalMedicinePackageInfo implements Parcelable {
    private int UsageDay;
    private int UsageDayAgent;
    private int UsageAgent;
    private int UsageAgentTime;
    private String Usage;
    private String UseTime;
    private int DrugsNumber;
    private String Remark;
    private String Frequency;

    /**
     * The accessors for this list are getHerbalMedicineInfo and setHerbalMedicineInfo, without a
     * List suffix; the setter keeps the caller's list reference rather than copying it.
     */
    private List<HerbalMedicineInfo> HerbalMedicineInfoList;
    private String InventoryState;
    /**
     * Defaults to true for objects built with the no-arg constructor; after unparcelling it holds
     * whatever value was written.
     */
    private boolean showInList = true;//是否要显示在列表中
    private String ReferencePrice;
    private long MedicineProducerID;
    private int WholePackage;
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
     * UseTimeUnit is declared below its accessors but is still written and read last in the Parcel
     * order, after UseTimeValue.
     */
    private String UseTimeUnit;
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

    public String getReferencePrice() {
        return ReferencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        ReferencePrice = referencePrice;
    }

    public boolean isShowInList() {
        return showInList;
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
    }

    /**
     * Looks only at the contained items and ignores this package's own InventoryState field. For
     * example, items with states [null, "库存不足"] give true when the loop reaches the second item,
     * and [null, "有货"] give false.
     */
    public boolean stockoutMedicines() {
        // A null or empty list means nothing is out of stock, so the method returns false rather
        // than failing.
        if (HerbalMedicineInfoList == null || HerbalMedicineInfoList.size() == 0) return false;
        for (HerbalMedicineInfo herbalMedicineInfo : HerbalMedicineInfoList) {
            String InventoryState = herbalMedicineInfo.getInventoryState();
            // A null state is skipped, unlike HerbalMedicineInfo.stockoutMedicine, which also
            // skips an empty string through TextUtils. Here an empty string simply fails every
            // equals check, so both versions give the same result.
            if (InventoryState != null && (InventoryState.equals("备货中") || InventoryState.equals("库存不足") || InventoryState.equals("已下架"))) {
                return true;
            }
        }
        return false;
    }

    public HerbalMedicinePackageInfo() {
    }


    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

    public int getUsageDay() {
        return UsageDay;
    }

    public void setUsageDay(int usageDay) {
        UsageDay = usageDay;
    }

    public int getUsageDayAgent() {
        return UsageDayAgent;
    }

    public void setUsageDayAgent(int usageDayAgent) {
        UsageDayAgent = usageDayAgent;
    }

    public int getUsageAgent() {
        return UsageAgent;
    }

    public void setUsageAgent(int usageAgent) {
        UsageAgent = usageAgent;
    }

    public int getUsageAgentTime() {
        return UsageAgentTime;
    }

    public void setUsageAgentTime(int usageAgentTime) {
        UsageAgentTime = usageAgentTime;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public int getDrugsNumber() {
        return DrugsNumber;
    }

    public void setDrugsNumber(int drugsNumber) {
        DrugsNumber = drugsNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public List<HerbalMedicineInfo> getHerbalMedicineInfo() {
        return HerbalMedicineInfoList;
    }

    public void setHerbalMedicineInfo(List<HerbalMedicineInfo> herbalMedicineInfo) {
        HerbalMedicineInfoList = herbalMedicineInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UsageDay);
        dest.writeInt(this.UsageDayAgent);
        dest.writeInt(this.UsageAgent);
        dest.writeInt(this.UsageAgentTime);
        dest.writeString(this.Usage);
        dest.writeString(this.UseTime);
        dest.writeInt(this.DrugsNumber);
        dest.writeString(this.Remark);
        dest.writeString(this.Frequency);
        // writeTypedList stores the element count followed by each item's own writeToParcel
        // output; a null list is written as a count of -1.
        dest.writeTypedList(this.HerbalMedicineInfoList);
        dest.writeString(this.InventoryState);
        // Parcel has no boolean write here, so the flag is stored as one byte, 1 for true and 0
        // for false.
        dest.writeByte(this.showInList ? (byte) 1 : (byte) 0);
        dest.writeString(this.ReferencePrice);
        dest.writeLong(this.MedicineProducerID);
        dest.writeInt(this.WholePackage);
        dest.writeString(this.MedicineProducerName);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    /**
     * Must mirror writeToParcel step for step; a read out of sequence misaligns every field after
     * it.
     */
    protected HerbalMedicinePackageInfo(Parcel in) {
        this.UsageDay = in.readInt();
        this.UsageDayAgent = in.readInt();
        this.UsageAgent = in.readInt();
        this.UsageAgentTime = in.readInt();
        this.Usage = in.readString();
        this.UseTime = in.readString();
        this.DrugsNumber = in.readInt();
        this.Remark = in.readString();
        this.Frequency = in.readString();
        // createTypedArrayList rebuilds each item through HerbalMedicineInfo.CREATOR and returns
        // null when -1 was written, so a null list survives the round trip as null, not as an
        // empty list.
        this.HerbalMedicineInfoList = in.createTypedArrayList(HerbalMedicineInfo.CREATOR);
        this.InventoryState = in.readString();
        // Any nonzero byte reads back as true, matching the 1/0 encoding used in writeToParcel.
        this.showInList = in.readByte() != 0;
        this.ReferencePrice = in.readString();
        this.MedicineProducerID = in.readLong();
        this.WholePackage = in.readInt();
        this.MedicineProducerName = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    public static final Creator<HerbalMedicinePackageInfo> CREATOR = new Creator<HerbalMedicinePackageInfo>() {
        @Override
        public HerbalMedicinePackageInfo createFromParcel(Parcel source) {
            return new HerbalMedicinePackageInfo(source);
        }

        @Override
        public HerbalMedicinePackageInfo[] newArray(int size) {
            return new HerbalMedicinePackageInfo[size];
        }
    };
}
