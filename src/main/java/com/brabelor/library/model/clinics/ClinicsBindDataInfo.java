/*
 * Carries one flag, NeedSupplyInquiryInfo, which is read through its getter and passed between
 * Android components as a Parcelable. The flag is stored in the parcel as a single byte, 1 for
 * true and 0 for false. The Parcel constructor turns any non-zero byte back into true, so the
 * value round-trips unchanged.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicsBindDataInfo implements Parcelable {
    private boolean NeedSupplyInquiryInfo;

    public ClinicsBindDataInfo() {
    }

    public boolean isNeedSupplyInquiryInfo() {
        return NeedSupplyInquiryInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.NeedSupplyInquiryInfo ? (byte) 1 : (byte) 0);
    }

    protected ClinicsBindDataInfo(Parcel in) {
        this.NeedSupplyInquiryInfo = in.readByte() != 0;
    }

    public static final Creator<ClinicsBindDataInfo> CREATOR = new Creator<ClinicsBindDataInfo>() {
        @Override
        public ClinicsBindDataInfo createFromParcel(Parcel source) {
            return new ClinicsBindDataInfo(source);
        }

        @Override
        public ClinicsBindDataInfo[] newArray(int size) {
            return new ClinicsBindDataInfo[size];
        }
    };
}
