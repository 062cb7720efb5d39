/*
 * Parcelable, read-only record of a medicine's default usage: dosage text and number, frequency in
 * two string forms, quantity, remark, usage and three use-time strings. It has getters but no
 * setters, so in this class its fields are set only by the protected Parcel constructor.
 * writeToParcel and that constructor walk the ten fields in the same order, which is what lets
 * CREATOR rebuild an equal copy on the receiving side.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineDefaultUsage implements Parcelable {
    private String Dosage;
    private double DosageNumber;
    private String Frequency;
    private String FrequencyEn;
    private int Quantity;
    private String Remark;
    private String Usage;
    private String UseTime;
    private String UseTimeUnit;
    private String UseTimeValue;

    public MedicineDefaultUsage() {
    }

    public String getDosage() {
        return Dosage;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public String getFrequency() {
        return Frequency;
    }

    public String getFrequencyEn() {
        return FrequencyEn;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getRemark() {
        return Remark;
    }

    public String getUsage() {
        return Usage;
    }

    public String getUseTime() {
        return UseTime;
    }

    public String getUseTimeUnit() {
        return UseTimeUnit;
    }

    public String getUseTimeValue() {
        return UseTimeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.Frequency);
        dest.writeString(this.FrequencyEn);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Remark);
        dest.writeString(this.Usage);
        dest.writeString(this.UseTime);
        dest.writeString(this.UseTimeUnit);
        dest.writeString(this.UseTimeValue);
    }

    protected MedicineDefaultUsage(Parcel in) {
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.Frequency = in.readString();
        this.FrequencyEn = in.readString();
        this.Quantity = in.readInt();
        this.Remark = in.readString();
        this.Usage = in.readString();
        this.UseTime = in.readString();
        this.UseTimeUnit = in.readString();
        this.UseTimeValue = in.readString();
    }

    public static final Creator<MedicineDefaultUsage> CREATOR = new Creator<MedicineDefaultUsage>() {
        @Override
        public MedicineDefaultUsage createFromParcel(Parcel source) {
            return new MedicineDefaultUsage(source);
        }

        @Override
        public MedicineDefaultUsage[] newArray(int size) {
            return new MedicineDefaultUsage[size];
        }
    };
}
