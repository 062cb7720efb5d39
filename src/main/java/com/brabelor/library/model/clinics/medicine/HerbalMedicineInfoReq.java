/*
 * Parcelable entry for one herbal medicine: dosage text and number, medicine ID, name, order
 * number and price. Values come in only through setters or the Parcel constructor, and the class
 * has no getters.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class HerbalMedicineInfoReq implements Parcelable {
    private String Dosage;
    private double DosageNumber;
    private long MedicineID;
    private String Name;
    private int OrderNumber;
    private double Price;

    public HerbalMedicineInfoReq() {
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public void setPrice(double price) {
        Price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeInt(this.OrderNumber);
        dest.writeDouble(this.Price);
    }

    protected HerbalMedicineInfoReq(Parcel in) {
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.OrderNumber = in.readInt();
        this.Price = in.readDouble();
    }

    public static final Creator<HerbalMedicineInfoReq> CREATOR = new Creator<HerbalMedicineInfoReq>() {
        @Override
        public HerbalMedicineInfoReq createFromParcel(Parcel source) {
            return new HerbalMedicineInfoReq(source);
        }

        @Override
        public HerbalMedicineInfoReq[] newArray(int size) {
            return new HerbalMedicineInfoReq[size];
        }
    };
}
