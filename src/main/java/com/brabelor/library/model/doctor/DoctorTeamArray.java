/*
 * Bundles clinic order records, clinic consult records and a total count so they can be passed
 * between Android components as a Parcelable. The getters and setters hold plain references.
 * writeToParcel turns the object into a parcel, and the Parcel constructor, reached through
 * CREATOR, rebuilds it.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.ClinicsConsultInfo;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;

import java.util.List;

/**
 * 注释：医生团队
 */

public class DoctorTeamArray implements Parcelable {

    private List<ClinicsOrderInfo> orderInfoList;
    private List<ClinicsConsultInfo> consultInfoList;
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ClinicsOrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<ClinicsOrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<ClinicsConsultInfo> getConsultInfoList() {
        return consultInfoList;
    }

    public void setConsultInfoList(List<ClinicsConsultInfo> consultInfoList) {
        this.consultInfoList = consultInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the order list, then the consult list, then the count. The Parcel
        // constructor reads in exactly this order, so changing one side without the other corrupts
        // the restored object.
        dest.writeTypedList(this.orderInfoList);
        dest.writeTypedList(this.consultInfoList);
        dest.writeInt(this.totalCount);
    }

    public DoctorTeamArray() {
    }

    protected DoctorTeamArray(Parcel in) {
        // Each list is rebuilt as a new ArrayList through its element type's CREATOR, matching
        // writeTypedList on the write side.
        this.orderInfoList = in.createTypedArrayList(ClinicsOrderInfo.CREATOR);
        this.consultInfoList = in.createTypedArrayList(ClinicsConsultInfo.CREATOR);
        this.totalCount = in.readInt();
    }

    public static final Parcelable.Creator<DoctorTeamArray> CREATOR = new Parcelable.Creator<DoctorTeamArray>() {
        @Override
        public DoctorTeamArray createFromParcel(Parcel source) {
            return new DoctorTeamArray(source);
        }

        @Override
        public DoctorTeamArray[] newArray(int size) {
            return new DoctorTeamArray[size];
        }
    };
}
