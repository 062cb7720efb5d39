/*
 * Parcelable holder of three strings, MobileTrueName, SchoolName and CompanyName, readable through
 * getters. No setter exists, so within this class they change only when a Parcel is read.
 * KnowUserRes nests one of these.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class ShipInfo implements Parcelable {
    private String MobileTrueName;
    private String SchoolName;
    private String CompanyName;

    public ShipInfo() {
    }

    public String getMobileTrueName() {
        return MobileTrueName;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go out in field order: MobileTrueName, SchoolName, CompanyName. The Parcel
        // constructor must read the same sequence.
        dest.writeString(this.MobileTrueName);
        dest.writeString(this.SchoolName);
        dest.writeString(this.CompanyName);
    }

    /**
     * Mirrors writeToParcel. Because all three values are strings, a reordering would raise no
     * error but would silently swap values between fields.
     */
    protected ShipInfo(Parcel in) {
        this.MobileTrueName = in.readString();
        this.SchoolName = in.readString();
        this.CompanyName = in.readString();
    }

    public static final Creator<ShipInfo> CREATOR = new Creator<ShipInfo>() {
        @Override
        public ShipInfo createFromParcel(Parcel source) {
            return new ShipInfo(source);
        }

        @Override
        public ShipInfo[] newArray(int size) {
            return new ShipInfo[size];
        }
    };
}
