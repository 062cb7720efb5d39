/*
 * Groups the doctors of an order with a doctor user number and an IM group id, and parcels all
 * three. The doctor list goes out through writeTypedList and comes back through
 * createTypedArrayList with OrderDoctorInfo.CREATOR, so each element is handled by
 * OrderDoctorInfo's own Parcel code.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderWorkInfo implements Parcelable {
    private long DoctorUserNumber;
    private String IMGroupID;
    private List<OrderDoctorInfo> OrderDoctor;

    public OrderWorkInfo() {
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public String getIMGroupID() {
        return IMGroupID;
    }

    public List<OrderDoctorInfo> getOrderDoctor() {
        return OrderDoctor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.IMGroupID);
        // writeTypedList writes a null list as a count of -1, and createTypedArrayList turns that
        // back into null. A null list therefore stays null, while an empty list stays empty.
        dest.writeTypedList(this.OrderDoctor);
    }

    protected OrderWorkInfo(Parcel in) {
        this.DoctorUserNumber = in.readLong();
        this.IMGroupID = in.readString();
        this.OrderDoctor = in.createTypedArrayList(OrderDoctorInfo.CREATOR);
    }

    public static final Creator<OrderWorkInfo> CREATOR = new Creator<OrderWorkInfo>() {
        @Override
        public OrderWorkInfo createFromParcel(Parcel source) {
            return new OrderWorkInfo(source);
        }

        @Override
        public OrderWorkInfo[] newArray(int size) {
            return new OrderWorkInfo[size];
        }
    };
}
