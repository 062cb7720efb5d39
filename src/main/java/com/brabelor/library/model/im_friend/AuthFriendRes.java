/*
 * Holds ten fields, nine strings and the long FriendUserNumber, readable through getters. No
 * setter exists, so values change only through the fields themselves or a Parcel. writeToParcel
 * and the Parcel constructor must walk the fields in one shared order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthFriendRes implements Parcelable {
    private String AuthContent;
    private String AuthState;
    private String FriendType;
    private long FriendUserNumber;
    private String HeadPortrait;
    private String MemberShip;
    private String NickName;
    private String RoleType;
    private String SourceTitle;
    private String TrueName;

    /**
     * Leaves every string null and FriendUserNumber 0.
     */
    public AuthFriendRes() {
    }

    public String getAuthContent() {
        return AuthContent;
    }

    public String getAuthState() {
        return AuthState;
    }

    public String getFriendType() {
        return FriendType;
    }

    public long getFriendUserNumber() {
        return FriendUserNumber;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getMemberShip() {
        return MemberShip;
    }

    public String getNickName() {
        return NickName;
    }

    public String getRoleType() {
        return RoleType;
    }

    public String getSourceTitle() {
        return SourceTitle;
    }

    public String getTrueName() {
        return TrueName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: three strings, then the long FriendUserNumber, then
        // six strings. Any reordering needs the same change in the Parcel constructor.
        dest.writeString(this.AuthContent);
        dest.writeString(this.AuthState);
        dest.writeString(this.FriendType);
        dest.writeLong(this.FriendUserNumber);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.MemberShip);
        dest.writeString(this.NickName);
        dest.writeString(this.RoleType);
        dest.writeString(this.SourceTitle);
        dest.writeString(this.TrueName);
    }

    /**
     * Reads in exactly the writer's order. A mismatch shifts every later value, for example
     * reading string data where the long sits.
     */
    protected AuthFriendRes(Parcel in) {
        this.AuthContent = in.readString();
        this.AuthState = in.readString();
        this.FriendType = in.readString();
        this.FriendUserNumber = in.readLong();
        this.HeadPortrait = in.readString();
        this.MemberShip = in.readString();
        this.NickName = in.readString();
        this.RoleType = in.readString();
        this.SourceTitle = in.readString();
        this.TrueName = in.readString();
    }

    /**
     * Lets the platform rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<AuthFriendRes> CREATOR = new Creator<AuthFriendRes>() {
        @Override
        public AuthFriendRes createFromParcel(Parcel source) {
            return new AuthFriendRes(source);
        }

        @Override
        public AuthFriendRes[] newArray(int size) {
            return new AuthFriendRes[size];
        }
    };
}
