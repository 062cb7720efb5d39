/*
 * Holds a consultation order with its doctor list, prices and dates as strings, and a flag, and
 * passes it between Android components as a Parcelable. writeToParcel and the parcel constructor
 * must list the fields in the same order. The nested doctor list is written and rebuilt through
 * OrderDoctorInfo.CREATOR.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 问诊订单 detail.
 */
public class ClinicsOrderInfo implements Parcelable {
    private List<OrderDoctorInfo> Doctor;
    private long DoctorUserNumber;
    private long OrderID;
    private String OrderState;
    private String Price;
    private String ReceiveBeginDate;
    private String ReceiveEndDate;
    private boolean PublicAide;

    public ClinicsOrderInfo() {
    }

    public List<OrderDoctorInfo> getDoctor() {
        return Doctor;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public long getOrderID() {
        return OrderID;
    }

    public String getOrderState() {
        return OrderState;
    }

    public String getPrice() {
        return Price;
    }

    public String getReceiveBeginDate() {
        return ReceiveBeginDate;
    }

    public String getReceiveEndDate() {
        return ReceiveEndDate;
    }

    public boolean isPublicAide() {
        return PublicAide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Android's writeTypedList handles a null list by writing a marker, and
        // createTypedArrayList then returns null. So a null doctor list survives the round trip as
        // null.
        dest.writeTypedList(this.Doctor);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeLong(this.OrderID);
        dest.writeString(this.OrderState);
        dest.writeString(this.Price);
        dest.writeString(this.ReceiveBeginDate);
        dest.writeString(this.ReceiveEndDate);
        // Parcel has no boolean write here, so the flag travels as the byte 1 or 0, and the read
        // side treats any non-zero byte as true.
        dest.writeByte(this.PublicAide ? (byte) 1 : (byte) 0);
    }

    protected ClinicsOrderInfo(Parcel in) {
        // This needs OrderDoctorInfo to be Parcelable with a CREATOR, which rebuilds each element
        // of the list.
        this.Doctor = in.createTypedArrayList(OrderDoctorInfo.CREATOR);
        this.DoctorUserNumber = in.readLong();
        this.OrderID = in.readLong();
        this.OrderState = in.readString();
        this.Price = in.readString();
        this.ReceiveBeginDate = in.readString();
        this.ReceiveEndDate = in.readString();
        this.PublicAide = in.readByte() != 0;
    }

    public static final Creator<ClinicsOrderInfo> CREATOR = new Creator<ClinicsOrderInfo>() {
        @Override
        public ClinicsOrderInfo createFromParcel(Parcel source) {
            return new ClinicsOrderInfo(source);
        }

        @Override
        public ClinicsOrderInfo[] newArray(int size) {
            return new ClinicsOrderInfo[size];
        }
    };
}
