/*
 * Holds one prescription order for a list: patient details, status text, doctor info and the
 * prescription itself. It extends CommonObject for its Parcel support. Serialising runs the
 * parent's writeToParcel first and then this class's fields. The Parcel constructor calls
 * super(in) before reading, so the parent's part of the stream is consumed before this class's
 * part.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.remote_prescribing.PrescriptionInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;

/**
 * 处方订单
 */
public class PrescriptionListRes extends CommonObject {
    private String Age;
    private String CreateDate;
    private String IdentityCard;
    private String Name;
    private String OrderStatusString;
    private String Sex;
    private OrderDoctorInfo DoctorInfo;
    private String MobileNumber;
    private PrescriptionInfo Prescription;

    public PrescriptionListRes() {
    }

    public String getAge() {
        return Age;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public String getName() {
        return Name;
    }

    public String getOrderStatusString() {
        return OrderStatusString;
    }

    public String getSex() {
        return Sex;
    }

    public OrderDoctorInfo getDoctorInfo() {
        return DoctorInfo;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public PrescriptionInfo getPrescription() {
        return Prescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // ID is not declared here, so it is inherited from CommonObject. It is written right after
        // the parent's data and must be read back at the same point.
        dest.writeLong(this.ID);
        dest.writeString(this.Age);
        dest.writeString(this.CreateDate);
        dest.writeString(this.IdentityCard);
        dest.writeString(this.Name);
        dest.writeString(this.OrderStatusString);
        dest.writeString(this.Sex);
        // Both nested objects go through writeParcelable, which stores their class name and lets a
        // null value round-trip as null.
        dest.writeParcelable(this.DoctorInfo, flags);
        dest.writeString(this.MobileNumber);
        dest.writeParcelable(this.Prescription, flags);
    }

    protected PrescriptionListRes(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Age = in.readString();
        this.CreateDate = in.readString();
        this.IdentityCard = in.readString();
        this.Name = in.readString();
        this.OrderStatusString = in.readString();
        this.Sex = in.readString();
        this.DoctorInfo = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
        this.MobileNumber = in.readString();
        // Needs PrescriptionInfo's class loader to resolve the class name written by
        // writeParcelable above.
        this.Prescription = in.readParcelable(PrescriptionInfo.class.getClassLoader());
    }

    public static final Creator<PrescriptionListRes> CREATOR = new Creator<PrescriptionListRes>() {
        @Override
        public PrescriptionListRes createFromParcel(Parcel source) {
            return new PrescriptionListRes(source);
        }

        @Override
        public PrescriptionListRes[] newArray(int size) {
            return new PrescriptionListRes[size];
        }
    };
}
