/*
 * Holds one entry of a doctor list, pairing doctor details with a clinic name and two int
 * counters, and can travel between Android components as a Parcel. The constructor reads the exact
 * sequence that writeToParcel writes, so both must change together.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.rxjava.model.OrderDoctorInfo;

public class OrderDoctorListRes implements Parcelable {
    private OrderDoctorInfo Doctor;
    private String GrassrootsClinicName;
    private int LineCount;
    private int Online;

    public OrderDoctorListRes() {
    }

    public OrderDoctorInfo getDoctor() {
        return Doctor;
    }

    public void setDoctor(OrderDoctorInfo doctor) {
        Doctor = doctor;
    }

    public String getGrassrootsClinicName() {
        return GrassrootsClinicName;
    }

    public int getLineCount() {
        return LineCount;
    }

    public void setLineCount(int lineCount) {
        LineCount = lineCount;
    }

    public int getOnline() {
        return Online;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the doctor's fields, so the
        // reader needs a class loader that can find OrderDoctorInfo, supplied in the constructor
        // below.
        dest.writeParcelable(this.Doctor, flags);
        dest.writeString(this.GrassrootsClinicName);
        dest.writeInt(this.LineCount);
        dest.writeInt(this.Online);
    }

    protected OrderDoctorListRes(Parcel in) {
        this.Doctor = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
        this.GrassrootsClinicName = in.readString();
        // LineCount and Online are both ints, so swapping these two reads would not throw; it
        // would silently exchange their values.
        this.LineCount = in.readInt();
        this.Online = in.readInt();
    }

    public static final Creator<OrderDoctorListRes> CREATOR = new Creator<OrderDoctorListRes>() {
        @Override
        public OrderDoctorListRes createFromParcel(Parcel source) {
            return new OrderDoctorListRes(source);
        }

        @Override
        public OrderDoctorListRes[] newArray(int size) {
            return new OrderDoctorListRes[size];
        }
    };
}
