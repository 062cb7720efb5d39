/*
 * Realm-stored friend group that is also Parcelable, holding its id, name, order number, default
 * flag, friend count and friend type. Every field, including IsDefault, goes through
 * realmGet$/realmSet$ accessors, and the public getters and setters only wrap them. writeToParcel
 * and the Parcel constructor carry all six fields in one order, which differs from the declaration
 * order by starting with ID and ending with FriendType.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.GroupInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class GroupInfo extends RealmObject implements Parcelable, GroupInfoRealmProxyInterface {

    private String FriendType;
    /**
     * Primary key: Realm stores at most one group per ID.
     */
    @PrimaryKey
    private long ID;
    private String GroupName;
    private int OrderNumber;
    private boolean IsDefault;
    private int FriendCount;

    public String getFriendType() {
        return realmGet$FriendType();
    }

    public void setFriendType(String FriendType) {
        realmSet$FriendType(FriendType);
    }

    public int getFriendCount() {
        return realmGet$FriendCount();
    }

    public void setFriendCount(int FriendCount) {
        realmSet$FriendCount(FriendCount);
    }

    public long getID() {
        return realmGet$ID();
    }

    public void setID(long ID) {
        realmSet$ID(ID);
    }

    public String getGroupName() {
        return realmGet$GroupName();
    }

    public void setGroupName(String GroupName) {
        realmSet$GroupName(GroupName);
    }

    public int getOrderNumber() {
        return realmGet$OrderNumber();
    }

    public void setOrderNumber(int OrderNumber) {
        realmSet$OrderNumber(OrderNumber);
    }

    public boolean isDefault() {
        return realmGet$IsDefault();
    }

    public void setDefault(boolean isDefault) {
        realmSet$IsDefault(isDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$ID());
        dest.writeString(realmGet$GroupName());
        dest.writeInt(realmGet$OrderNumber());
        // IsDefault is sent as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(realmGet$IsDefault() ? (byte) 1 : (byte) 0);
        dest.writeInt(realmGet$FriendCount());
        dest.writeString(realmGet$FriendType());
    }

    /**
     * Realm needs this no-argument constructor; a proxy subclass gets its object context injected
     * here.
     */
    public GroupInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unattached copy from a parcel after the same context check as the default
     * constructor. ChoiceFriendParams relies on this through readParcelable for its disableGroup
     * field.
     */
    protected GroupInfo(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$ID(in.readLong());
        realmSet$GroupName(in.readString());
        realmSet$OrderNumber(in.readInt());
        realmSet$IsDefault(in.readByte() != 0);
        realmSet$FriendCount(in.readInt());
        realmSet$FriendType(in.readString());
    }

    /**
     * Creator that Parcel.readParcelable uses to rebuild groups; newArray returns an array of
     * nulls.
     */
    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    /**
     * Each realmGet$/realmSet$ pair only reads or writes its matching field.
     */
    @Override
    public int realmGet$FriendCount() {
        return FriendCount;
    }

    @Override
    public String realmGet$FriendType() {
        return FriendType;
    }

    @Override
    public String realmGet$GroupName() {
        return GroupName;
    }

    @Override
    public long realmGet$ID() {
        return ID;
    }

    @Override
    public boolean realmGet$IsDefault() {
        return IsDefault;
    }

    @Override
    public int realmGet$OrderNumber() {
        return OrderNumber;
    }

    @Override
    public void realmSet$FriendCount(int FriendCount) {
        this.FriendCount = FriendCount;
    }

    @Override
    public void realmSet$FriendType(String FriendType) {
        this.FriendType = FriendType;
    }

    @Override
    public void realmSet$GroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    @Override
    public void realmSet$ID(long ID) {
        this.ID = ID;
    }

    @Override
    public void realmSet$IsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    @Override
    public void realmSet$OrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }
}
