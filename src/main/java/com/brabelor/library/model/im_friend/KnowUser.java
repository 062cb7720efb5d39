/*
 * Represents a user returned by a search, with profile fields, a nested ShipInfo object and the
 * user's relation to the searcher. It is Parcelable. writeToParcel writes nine values in a fixed
 * order, including the nested ShipInfo through writeParcelable. The Parcel constructor reads them
 * back in the same order, using ShipInfo's class loader for the nested object.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowUser implements Parcelable{

    private String UserType;
    private long UserNumber;
    private String NickName;
    private String HeadPortrait;
    private String IMAccess;
    private String UserShip;
    /**
     * This is a nested Parcelable, so it is written with writeParcelable and read back with a
     * class loader rather than as a plain string.
     */
    private ShipInfo Ship;
    //会员姓名
    private String TrueName;
    //与搜索用户的关系  0：非好友、自己   1:对方请求自己为好友   2:自己请求对方为好友   3：好友
    private int FriendState;

    /**
     * Returns the raw relation code. A 0 also covers the user being oneself, so 0 alone does not
     * mean a stranger.
     */
    public int getFriendState() {
        return FriendState;
    }

    public void setFriendState(int friendState) {
        FriendState = friendState;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public ShipInfo getShip() {
        return Ship;
    }

    public void setShip(ShipInfo ship) {
        Ship = ship;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public String getUserShip() {
        return UserShip;
    }

    public void setUserShip(String userShip) {
        UserShip = userShip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserType);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.NickName);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.IMAccess);
        dest.writeString(this.UserShip);
        // writeParcelable records the nested object's class name so readParcelable can rebuild it.
        // The same flags are passed on to ShipInfo.
        dest.writeParcelable(this.Ship, flags);
        dest.writeString(this.TrueName);
        dest.writeInt(this.FriendState);
    }

    public KnowUser() {
    }

    protected KnowUser(Parcel in) {
        this.UserType = in.readString();
        this.UserNumber = in.readLong();
        this.NickName = in.readString();
        this.HeadPortrait = in.readString();
        this.IMAccess = in.readString();
        this.UserShip = in.readString();
        // ShipInfo's own class loader is passed so the nested object's class can be resolved while
        // the parcel is read.
        this.Ship = in.readParcelable(ShipInfo.class.getClassLoader());
        this.TrueName = in.readString();
        // FriendState is read last as an int, matching the final writeInt in writeToParcel.
        this.FriendState = in.readInt();
    }

    public static final Parcelable.Creator<KnowUser> CREATOR = new Parcelable.Creator<KnowUser>() {
        @Override
        public KnowUser createFromParcel(Parcel source) {
            return new KnowUser(source);
        }

        @Override
        public KnowUser[] newArray(int size) {
            return new KnowUser[size];
        }
    };
}
