/*
 * Holds a person's read-only profile record, including the latest case title and update, licence
 * details, subscription price and period, and nested statistics, and passes it between Android
 * components as a Parcelable. Only getters are declared, so the fields get values either from
 * outside the declared methods or from the Parcel constructor through CREATOR.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专家
 */
public class MavinInfo implements Parcelable {
    private String CaseLastTitle;
    private String CaseLastUpdate;
    private String HeadPortrait;
    private String LicensedPlace;
    private String LicensedScope;
    private String ProfessionalTitles;
    private String Specialty;
    /**
     * A nested Parcelable of counters and flags; it may be null and is parcelled as null in that
     * case.
     */
    private StatisticData StatisticData;
    private String SubscribeEndTime;
    /**
     * SubscribePrice is a double and is parcelled with writeDouble and readDouble, so it keeps its
     * exact binary value across the round trip.
     */
    private double SubscribePrice;
    private String SubscribeStartTime;
    private String TrueName;
    /**
     * UserNumber is a long here, while CaseRequestParams keeps a UserNumber as a String.
     */
    private long UserNumber;
    private boolean Mavin;

    public MavinInfo() {
    }

    public String getCaseLastTitle() {
        return CaseLastTitle;
    }

    public String getCaseLastUpdate() {
        return CaseLastUpdate;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    public String getSubscribeEndTime() {
        return SubscribeEndTime;
    }

    public double getSubscribePrice() {
        return SubscribePrice;
    }

    public String getSubscribeStartTime() {
        return SubscribeStartTime;
    }

    public String getTrueName() {
        return TrueName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public boolean isMavin() {
        return Mavin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values are written in declaration order, and the Parcel constructor reads them
        // back in the same order and with the same types, such as writeLong for UserNumber and a
        // byte for Mavin. Any change must be made on both sides.
        dest.writeString(this.CaseLastTitle);
        dest.writeString(this.CaseLastUpdate);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.Specialty);
        dest.writeParcelable(this.StatisticData, flags);
        dest.writeString(this.SubscribeEndTime);
        dest.writeDouble(this.SubscribePrice);
        dest.writeString(this.SubscribeStartTime);
        dest.writeString(this.TrueName);
        dest.writeLong(this.UserNumber);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.Mavin ? (byte) 1 : (byte) 0);
    }

    protected MavinInfo(Parcel in) {
        this.CaseLastTitle = in.readString();
        this.CaseLastUpdate = in.readString();
        this.HeadPortrait = in.readString();
        this.LicensedPlace = in.readString();
        this.LicensedScope = in.readString();
        this.ProfessionalTitles = in.readString();
        this.Specialty = in.readString();
        this.StatisticData = in.readParcelable(StatisticData.class.getClassLoader());
        this.SubscribeEndTime = in.readString();
        this.SubscribePrice = in.readDouble();
        this.SubscribeStartTime = in.readString();
        this.TrueName = in.readString();
        this.UserNumber = in.readLong();
        // Any non-zero byte reads back as true, so the 1 or 0 written above round-trips exactly.
        this.Mavin = in.readByte() != 0;
    }

    /**
     * Looked up by the platform under the name CREATOR, and also used when StatisticData-style
     * nested reads resolve this class.
     */
    public static final Creator<MavinInfo> CREATOR = new Creator<MavinInfo>() {
        @Override
        public MavinInfo createFromParcel(Parcel source) {
            return new MavinInfo(source);
        }

        @Override
        public MavinInfo[] newArray(int size) {
            return new MavinInfo[size];
        }
    };
}
