/*
 * Holds one medicine entry (dosage, ID, type, use-time unit and value), set through setters, and
 * moves it between Android components as a Parcelable. writeToParcel writes the five fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor when a Parcel is unpacked.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineTemplateMedicineInfo implements Parcelable {
    private double DosageNumber;
    private long MedicineID;
    private int MedicineType;
    private String UseTimeUnit;
    private String UseTimeValue;

    public MedicineTemplateMedicineInfo() {
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public void setUseTimeUnit(String useTimeUnit) {
        UseTimeUnit = useTimeUnit;
    }

    public void setUseTimeValue(String useTimeValue) {
        UseTimeValue = useTimeValue;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly (double,
        // long, int, string, string); swapping any two would misread every later field.
        dest.writeDouble(this.DosageNumber);
        dest.writeLong(this.MedicineID);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.UseTimeUnit);
        dest.writeString(this.UseTimeValue);
    }

    /**
     * Protected so outside code rebuilds instances through CREATOR; each read consumes the next
     * value written by writeToParcel.
     */
    protected MedicineTemplateMedicineInfo(Parcel in) {
        this.DosageNumber = in.readDouble();
        this.MedicineID = in.readLong();
        this.MedicineType = in.readInt();
        this.UseTimeUnit = in.readString();
        this.UseTimeValue = in.readString();
    }

    /**
     * Parcel unpacking looks up this static CREATOR field to build single instances and typed
     * arrays.
     */
    public static final Creator<MedicineTemplateMedicineInfo> CREATOR = new Creator<MedicineTemplateMedicineInfo>() {
        @Override
        public MedicineTemplateMedicineInfo createFromParcel(Parcel source) {
            return new MedicineTemplateMedicineInfo(source);
        }

        @Override
        public MedicineTemplateMedicineInfo[] newArray(int size) {
            return new MedicineTemplateMedicineInfo[size];
        }
    };
}
