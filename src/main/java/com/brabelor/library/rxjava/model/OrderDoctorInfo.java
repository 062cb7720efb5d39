/*
 * Describes one doctor of an order and makes it Parcelable: its type, portrait, IM access,
 * licensed scope, titles, name, user number and before count. writeToParcel and the Parcel
 * constructor handle the eight fields in one fixed order: six strings, then a long, then an int.
 * CREATOR rebuilds single instances and arrays. OrderWorkInfo uses the same CREATOR to rebuild its
 * list of doctors. TrueName is the only field with a setter, so every other field is set only by
 * Parcel reading or from outside the shown code.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doctor taking part in an order; BeforeCount is the queue in front of the patient.
 */
public class OrderDoctorInfo implements Parcelable {
    private String DoctorType;
    private String HeadPortrait;
    private String IMAccess;
    private String LicensedScope;
    private String ProfessionalTitles;
    private String TrueName;
    private long UserNumber;
    private int BeforeCount;

    public OrderDoctorInfo() {
    }

    public String getDoctorType() {
        return DoctorType;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public String getTrueName() {
        return TrueName;
    }

    /**
     * The one mutator. A name changed here is what writeToParcel sends on.
     */
    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public int getBeforeCount() {
        return BeforeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DoctorType);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.IMAccess);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.TrueName);
        // UserNumber goes as a long and BeforeCount as an int. The reader must call readLong then
        // readInt at the same positions, or both values come back wrong.
        dest.writeLong(this.UserNumber);
        dest.writeInt(this.BeforeCount);
    }

    /**
     * Mirrors writeToParcel field for field. Adding a field means adding it at the same position
     * in both methods.
     */
    protected OrderDoctorInfo(Parcel in) {
        this.DoctorType = in.readString();
        this.HeadPortrait = in.readString();
        this.IMAccess = in.readString();
        this.LicensedScope = in.readString();
        this.ProfessionalTitles = in.readString();
        this.TrueName = in.readString();
        this.UserNumber = in.readLong();
        this.BeforeCount = in.readInt();
    }

    public static final Creator<OrderDoctorInfo> CREATOR = new Creator<OrderDoctorInfo>() {
        @Override
        public OrderDoctorInfo createFromParcel(Parcel source) {
            return new OrderDoctorInfo(source);
        }

        @Override
        public OrderDoctorInfo[] newArray(int size) {
            return new OrderDoctorInfo[size];
        }
    };
}
