/*
 * Parcelable card of seven fields, six strings followed by a long UserNumber, exposed only through
 * getters. The parcel layout puts UserNumber last, after HeadPortrait, LicensedPlace,
 * LicensedScope, NiceName, ProfessionalTitles and TrueName, and both directions must keep that
 * order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCardForCarder implements Parcelable {
    private String HeadPortrait;
    private String LicensedPlace;
    private String LicensedScope;
    private String NiceName;
    private String ProfessionalTitles;
    private String TrueName;
    private long UserNumber;

    /**
     * Leaves all strings null and UserNumber 0. No setter follows, so this path yields an empty
     * card.
     */
    public UserCardForCarder() {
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

    public String getNiceName() {
        return NiceName;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public String getTrueName() {
        return TrueName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // UserNumber is written last with writeLong; moving it would require moving the matching
        // readLong in the Parcel constructor.
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.NiceName);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.TrueName);
        dest.writeLong(this.UserNumber);
    }

    /**
     * Consumes six strings and then one long, matching the writer. Reading the long earlier would
     * take bytes meant for HeadPortrait.
     */
    protected UserCardForCarder(Parcel in) {
        this.HeadPortrait = in.readString();
        this.LicensedPlace = in.readString();
        this.LicensedScope = in.readString();
        this.NiceName = in.readString();
        this.ProfessionalTitles = in.readString();
        this.TrueName = in.readString();
        this.UserNumber = in.readLong();
    }

    /**
     * Lets the platform recreate single cards and arrays of cards from parcels, as the Parcelable
     * contract requires.
     */
    public static final Creator<UserCardForCarder> CREATOR = new Creator<UserCardForCarder>() {
        @Override
        public UserCardForCarder createFromParcel(Parcel source) {
            return new UserCardForCarder(source);
        }

        @Override
        public UserCardForCarder[] newArray(int size) {
            return new UserCardForCarder[size];
        }
    };
}
