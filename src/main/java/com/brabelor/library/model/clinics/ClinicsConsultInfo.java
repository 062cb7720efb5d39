/*
 * Implements Parcelable for a type with no fields. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so a parcelled instance adds no bytes of its own beyond what
 * writeParcelable records, and CREATOR rebuilds it as a fresh empty object.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicsConsultInfo implements Parcelable {
    public ClinicsConsultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ClinicsConsultInfo(Parcel in) {
    }

    public static final Creator<ClinicsConsultInfo> CREATOR = new Creator<ClinicsConsultInfo>() {
        @Override
        public ClinicsConsultInfo createFromParcel(Parcel source) {
            return new ClinicsConsultInfo(source);
        }

        @Override
        public ClinicsConsultInfo[] newArray(int size) {
            return new ClinicsConsultInfo[size];
        }
    };
}
