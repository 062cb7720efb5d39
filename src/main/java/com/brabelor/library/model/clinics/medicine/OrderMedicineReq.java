/*
 * Parcelable request entry for one medicine: dosage text and number, frequency, medicine ID, name,
 * quantity, remark, unit, usage and three use-time strings. All twelve fields have setters and
 * none has a getter. writeToParcel and the protected Parcel constructor must list the fields in
 * the same order. The stream carries no field names, so a mismatch shifts values into the wrong
 * fields instead of naming the error.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderMedicineReq implements Parcelable {
    private String Dosage;
    private double DosageNumber;
    private String Frequency;
    private long MedicineID;
    private String Name;
    private int Quantity;
    private String Remark;
    private String Unit;
    private String Usage;
    private String UseTime;
    private String UseTimeUnit;
    private String UseTimeValue;

    public OrderMedicineReq() {
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    /**
     * Setters store values as given with no range checks, so a zero or negative ID or quantity is
     * kept and parcelled as it is.
     */
    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public void setUsage(String usage) {
        Usage = usage;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike in OrderMedicine, MedicineID comes after Frequency here rather than second, so
        // the two classes' parcels are not interchangeable, even for the fields they share.
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.Frequency);
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Remark);
        dest.writeString(this.Unit);
        dest.writeString(this.Usage);
        dest.writeString(this.UseTime);
        dest.writeString(this.UseTimeUnit);
        dest.writeString(this.UseTimeValue);
    }

    protected OrderMedicineReq(Parcel in) {
        // Reads mirror the writes above one for one: string, double, string, long, string, int,
        // then six strings.
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.Frequency = in.readString();
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.Quantity = in.readInt();
        this.Remark = in.readString();
        this.Unit = in.readString();
        this.Usage = in.readString();
        this.UseTime = in.readString();
        this.UseTimeUnit = in.readString();
        this.UseTimeValue = in.readString();
    }

    public static final Creator<OrderMedicineReq> CREATOR = new Creator<OrderMedicineReq>() {
        @Override
        public OrderMedicineReq createFromParcel(Parcel source) {
            return new OrderMedicineReq(source);
        }

        @Override
        public OrderMedicineReq[] newArray(int size) {
            return new OrderMedicineReq[size];
        }
    };
}
