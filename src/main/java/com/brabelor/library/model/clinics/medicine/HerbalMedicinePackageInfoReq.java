/*
 * Parcelable request describing a herbal medicine package: a list of HerbalMedicineInfoReq entries
 * plus producer ID and name, remark, usage, day and dose counts, three use-time strings and a
 * WholePackage int. Every field has a setter and none has a getter. writeToParcel and the
 * protected Parcel constructor handle all fourteen fields in one fixed order. Adding or moving a
 * field means changing both methods the same way; otherwise every later value is read from the
 * wrong position.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HerbalMedicinePackageInfoReq implements Parcelable {
    private int DrugsNumber;
    private List<HerbalMedicineInfoReq> HerbalMedicineInfo;
    private long MedicineProducerID;
    private String MedicineProducerName;
    private String Remark;
    private String Usage;
    private int UsageAgent;
    private int UsageAgentTime;
    private int UsageDay;
    private int UsageDayAgent;
    private String UseTime;
    private String UseTimeUnit;
    private String UseTimeValue;
    private int WholePackage;

    public HerbalMedicinePackageInfoReq() {
    }

    public void setDrugsNumber(int drugsNumber) {
        DrugsNumber = drugsNumber;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to that list show up in
     * this request.
     */
    public void setHerbalMedicineInfo(List<HerbalMedicineInfoReq> herbalMedicineInfo) {
        HerbalMedicineInfo = herbalMedicineInfo;
    }

    public void setMedicineProducerID(long medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public void setMedicineProducerName(String medicineProducerName) {
        MedicineProducerName = medicineProducerName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public void setUsageAgent(int usageAgent) {
        UsageAgent = usageAgent;
    }

    public void setUsageAgentTime(int usageAgentTime) {
        UsageAgentTime = usageAgentTime;
    }

    public void setUsageDay(int usageDay) {
        UsageDay = usageDay;
    }

    public void setUsageDayAgent(int usageDayAgent) {
        UsageDayAgent = usageDayAgent;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public void setUseTimeUnit(String useTimeUnit) {
        UseTimeUnit = useTimeUnit;
    }

    public void setUseTimeValue(String useTimeValue) {
        UseTimeValue = useTimeValue;
    }

    public void setWholePackage(int wholePackage) {
        WholePackage = wholePackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DrugsNumber);
        // writeTypedList writes the element count (-1 for a null list), then each entry through
        // its own writeToParcel, marking null entries separately. No class names are written, so
        // the reader must already know the element type.
        dest.writeTypedList(this.HerbalMedicineInfo);
        dest.writeLong(this.MedicineProducerID);
        dest.writeString(this.MedicineProducerName);
        dest.writeString(this.Remark);
        dest.writeString(this.Usage);
        // The four int counts go in the order UsageAgent, UsageAgentTime, UsageDay, UsageDayAgent.
        // Swapping two of them here or in the constructor raises no error; it silently exchanges
        // their values.
        dest.writeInt(this.UsageAgent);
        dest.writeInt(this.UsageAgentTime);
        dest.writeInt(this.UsageDay);
        dest.writeInt(this.UsageDayAgent);
        dest.writeString(this.UseTime);
        dest.writeString(this.UseTimeUnit);
        dest.writeString(this.UseTimeValue);
        dest.writeInt(this.WholePackage);
    }

    protected HerbalMedicinePackageInfoReq(Parcel in) {
        this.DrugsNumber = in.readInt();
        // createTypedArrayList rebuilds each entry with HerbalMedicineInfoReq.CREATOR and returns
        // null when a null list was written.
        this.HerbalMedicineInfo = in.createTypedArrayList(HerbalMedicineInfoReq.CREATOR);
        this.MedicineProducerID = in.readLong();
        this.MedicineProducerName = in.readString();
        this.Remark = in.readString();
        this.Usage = in.readString();
        this.UsageAgent = in.readInt();
        this.UsageAgentTime = in.readInt();
        this.UsageDay = in.readInt();
        this.UsageDayAgent = in.readInt();
        this.UseTime = in.readString();
        this.UseTimeUnit = in.readString();
        this.UseTimeValue = in.readString();
        this.WholePackage = in.readInt();
    }

    public static final Creator<HerbalMedicinePackageInfoReq> CREATOR = new Creator<HerbalMedicinePackageInfoReq>() {
        @Override
        public HerbalMedicinePackageInfoReq createFromParcel(Parcel source) {
            return new HerbalMedicinePackageInfoReq(source);
        }

        @Override
        public HerbalMedicinePackageInfoReq[] newArray(int size) {
            return new HerbalMedicinePackageInfoReq[size];
        }
    };
}
