package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the server's list items: every item carries its ID, which the list screens use as the
 * last ID when they page. Subclasses parcel ID themselves after calling super.writeToParcel.
 */
public class CommonObject implements Parcelable {

    protected long ID;

    public CommonObject() {
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CommonObject(Parcel in) {
    }

    public static final Creator<CommonObject> CREATOR = new Creator<CommonObject>() {
        @Override
        public CommonObject createFromParcel(Parcel source) {
            return new CommonObject(source);
        }

        @Override
        public CommonObject[] newArray(int size) {
            return new CommonObject[size];
        }
    };
}
