/*
 * A Parcelable label with a name and a label type on top of CommonObject; both can be set, but
 * only the name can be read back.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

public class UserLabel extends CommonObject {
    private String Name;
    private String LabelType;

    public UserLabel() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setLabelType(String labelType) {
        LabelType = labelType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order is parent data, ID, Name, LabelType; the protected constructor reads the same
        // order, and any mismatch shifts every later value.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.LabelType);
    }

    protected UserLabel(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Name = in.readString();
        this.LabelType = in.readString();
    }

    /**
     * Creator that Android uses to rebuild labels from a parcel.
     */
    public static final Creator<UserLabel> CREATOR = new Creator<UserLabel>() {
        @Override
        public UserLabel createFromParcel(Parcel source) {
            return new UserLabel(source);
        }

        @Override
        public UserLabel[] newArray(int size) {
            return new UserLabel[size];
        }
    };
}
