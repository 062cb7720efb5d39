/*
 * Holds one remote-prescribing order and layers its own fields on CommonObject's Parcel support.
 * The order carries patient details, a numeric and a text status, image and video attachment
 * lists, a patient ID and the prescription. writeToParcel calls the parent first and then writes
 * this class's twelve values in order. The Parcel constructor mirrors that by calling super(in)
 * and reading the same values in the same order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

/**
 * 远程处方订单
 */
public class OrderInfo extends CommonObject {
    private String Age;
    private String CreateDate;
    private List<String> ImageAppendixs;
    private String MobileNumber;
    private String Name;
    /**
     * OrderStatus and OrderStatusString are stored independently; nothing here keeps the text in
     * step with the number.
     */
    private int OrderStatus;
    private String OrderStatusString;
    private String Sex;
    private List<String> VideoAppendixs;
    private long DrugStorePatientID;
    private PrescriptionInfo Prescription;

    public OrderInfo() {
    }

    public String getAge() {
        return Age;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public List<String> getImageAppendixs() {
        return ImageAppendixs;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getName() {
        return Name;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderStatusString() {
        return OrderStatusString;
    }

    public String getSex() {
        return Sex;
    }

    public List<String> getVideoAppendixs() {
        return VideoAppendixs;
    }

    public long getDrugStorePatientID() {
        return DrugStorePatientID;
    }

    public PrescriptionInfo getPrescription() {
        return Prescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // ID comes from the parent, since this class does not declare it, and is written right
        // after the parent's own data.
        dest.writeLong(this.ID);
        dest.writeString(this.Age);
        dest.writeString(this.CreateDate);
        dest.writeStringList(this.ImageAppendixs);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Name);
        dest.writeInt(this.OrderStatus);
        dest.writeString(this.OrderStatusString);
        dest.writeString(this.Sex);
        dest.writeStringList(this.VideoAppendixs);
        dest.writeLong(this.DrugStorePatientID);
        dest.writeParcelable(this.Prescription, flags);
    }

    protected OrderInfo(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Age = in.readString();
        this.CreateDate = in.readString();
        // Both attachment lists are string lists. A null list round-trips as null, while an empty
        // one comes back as an empty list.
        this.ImageAppendixs = in.createStringArrayList();
        this.MobileNumber = in.readString();
        this.Name = in.readString();
        this.OrderStatus = in.readInt();
        this.OrderStatusString = in.readString();
        this.Sex = in.readString();
        this.VideoAppendixs = in.createStringArrayList();
        this.DrugStorePatientID = in.readLong();
        // The class loader lets readParcelable resolve the class name stored by writeParcelable; a
        // null prescription reads back as null.
        this.Prescription = in.readParcelable(PrescriptionInfo.class.getClassLoader());
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
