/*
 * Parcelable request holding an int OrderType, a long DoctorUserNumber, a string DrugStoreOrderID,
 * a long DrugStorePatientID and a list of image strings. Every field has a setter, but only
 * OrderType can be read back through a getter. The other fields leave this class only through the
 * Parcel or the fields themselves.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommitPrescriptionReq implements Parcelable {
    private int OrderType;
    private long DoctorUserNumber;
    private String DrugStoreOrderID;
    private long DrugStorePatientID;
    private List<String> PrescriptionImgs;

    public CommitPrescriptionReq() {
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public void setDrugStoreOrderID(String drugStoreOrderID) {
        DrugStoreOrderID = drugStoreOrderID;
    }

    public void setDrugStorePatientID(long drugStorePatientID) {
        DrugStorePatientID = drugStorePatientID;
    }

    /**
     * Stores the caller's list reference, so edits to that list after this call change what gets
     * written.
     */
    public void setPrescriptionImgs(List<String> prescriptionImgs) {
        PrescriptionImgs = prescriptionImgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int, long, string, long, then string list, must match the Parcel
        // constructor exactly. Because the widths differ, a swap would corrupt every later field
        // rather than just exchange two values.
        dest.writeInt(this.OrderType);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.DrugStoreOrderID);
        dest.writeLong(this.DrugStorePatientID);
        // Accepts null and marks it, so createStringArrayList yields null rather than an empty
        // list when no images were set.
        dest.writeStringList(this.PrescriptionImgs);
    }

    protected CommitPrescriptionReq(Parcel in) {
        this.OrderType = in.readInt();
        this.DoctorUserNumber = in.readLong();
        this.DrugStoreOrderID = in.readString();
        this.DrugStorePatientID = in.readLong();
        this.PrescriptionImgs = in.createStringArrayList();
    }

    public static final Creator<CommitPrescriptionReq> CREATOR = new Creator<CommitPrescriptionReq>() {
        @Override
        public CommitPrescriptionReq createFromParcel(Parcel source) {
            return new CommitPrescriptionReq(source);
        }

        @Override
        public CommitPrescriptionReq[] newArray(int size) {
            return new CommitPrescriptionReq[size];
        }
    };
}
