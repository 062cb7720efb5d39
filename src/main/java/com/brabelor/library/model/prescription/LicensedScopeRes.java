/*
 * Describes a tree of named scopes, each with an ID and an online count, and copies it through an
 * Android Parcel. Writing and reading follow the same field order. The child list reuses this
 * class's own CREATOR, so a whole subtree is flattened and rebuilt in one pass.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LicensedScopeRes implements Parcelable {
    private List<LicensedScopeRes> Children;
    private long ID;
    private String Name;
    private int OnlineCount;

    public List<LicensedScopeRes> getChildren() {
        return Children;
    }

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public LicensedScopeRes() {
    }

    protected LicensedScopeRes(Parcel in) {
        // The children are read first, so each child is fully rebuilt, recursively, before this
        // node's own ID is read. A null list is written as a negative count and comes back as
        // null.
        Children = in.createTypedArrayList(CREATOR);
        ID = in.readLong();
        Name = in.readString();
        OnlineCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Children);
        dest.writeLong(ID);
        dest.writeString(Name);
        dest.writeInt(OnlineCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LicensedScopeRes> CREATOR = new Creator<LicensedScopeRes>() {
        @Override
        public LicensedScopeRes createFromParcel(Parcel in) {
            return new LicensedScopeRes(in);
        }

        @Override
        public LicensedScopeRes[] newArray(int size) {
            return new LicensedScopeRes[size];
        }
    };
}
