/*
 * Describes moving a friend between groups: the old and new group IDs, the new group's name, the
 * friend's user number and a deletion flag. It is carried across component boundaries as a
 * Parcelable. writeToParcel writes two longs, two strings and a flag byte, and the Parcel
 * constructor reads them back in that order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友更改分组参数
 */

public class FriendChangeGroupParam implements Parcelable{
    //之前的分组ID
    private long oldGroupID;
    //好友现在所属分组ID
    private long newGroupID;
    //分组名称
    private String newGroupName;
    //好友会员ID
    private String userNumber;
    //是否删除
    private boolean isDel;

    public long getOldGroupID() {
        return oldGroupID;
    }

    public void setOldGroupID(long oldGroupID) {
        this.oldGroupID = oldGroupID;
    }

    public long getNewGroupID() {
        return newGroupID;
    }

    public void setNewGroupID(long newGroupID) {
        this.newGroupID = newGroupID;
    }

    public String getNewGroupName() {
        return newGroupName;
    }

    public void setNewGroupName(String newGroupName) {
        this.newGroupName = newGroupName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two group IDs are written before the strings. Because both are longs, swapping
        // oldGroupID and newGroupID on only one side would raise no error but would silently
        // reverse the move.
        dest.writeLong(this.oldGroupID);
        dest.writeLong(this.newGroupID);
        dest.writeString(this.newGroupName);
        dest.writeString(this.userNumber);
        // The flag is written as byte 1 or 0. The reader in the constructor takes any non-zero
        // byte as true.
        dest.writeByte(this.isDel ? (byte) 1 : (byte) 0);
    }

    public FriendChangeGroupParam() {
    }

    protected FriendChangeGroupParam(Parcel in) {
        this.oldGroupID = in.readLong();
        this.newGroupID = in.readLong();
        this.newGroupName = in.readString();
        this.userNumber = in.readString();
        this.isDel = in.readByte() != 0;
    }

    public static final Creator<FriendChangeGroupParam> CREATOR = new Creator<FriendChangeGroupParam>() {
        @Override
        public FriendChangeGroupParam createFromParcel(Parcel source) {
            return new FriendChangeGroupParam(source);
        }

        @Override
        public FriendChangeGroupParam[] newArray(int size) {
            return new FriendChangeGroupParam[size];
        }
    };
}
