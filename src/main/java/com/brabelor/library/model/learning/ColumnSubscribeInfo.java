/*
 * Parcelable pair of a long ColumnID and a string ColumnName, readable through getters. Values
 * enter through the two-argument constructor or a Parcel. The no-argument constructor leaves the
 * ID at 0 and the name null.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnSubscribeInfo implements Parcelable {
    private long ColumnID;
    private String ColumnName;

    public ColumnSubscribeInfo() {
    }

    public ColumnSubscribeInfo(long columnID, String columnName) {
        this.ColumnID = columnID;
        this.ColumnName = columnName;
    }

    public long getColumnID() {
        return ColumnID;
    }

    public String getColumnName() {
        return ColumnName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the long first, then the string. The Parcel constructor reads in this order, and
        // swapping the two would misread the ID bytes.
        dest.writeLong(this.ColumnID);
        dest.writeString(this.ColumnName);
    }

    protected ColumnSubscribeInfo(Parcel in) {
        this.ColumnID = in.readLong();
        this.ColumnName = in.readString();
    }

    /**
     * Gives the platform the factory it needs to rebuild these objects and their arrays from a
     * Parcel.
     */
    public static final Creator<ColumnSubscribeInfo> CREATOR = new Creator<ColumnSubscribeInfo>() {
        @Override
        public ColumnSubscribeInfo createFromParcel(Parcel source) {
            return new ColumnSubscribeInfo(source);
        }

        @Override
        public ColumnSubscribeInfo[] newArray(int size) {
            return new ColumnSubscribeInfo[size];
        }
    };
}
