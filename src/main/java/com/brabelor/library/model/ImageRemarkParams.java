/*
 * Parcelable carrier of a list of ImageRemarkReq items, a current position in that list and an
 * edit flag, passed as one object. writeToParcel and the Parcel constructor handle the three
 * fields in the same order: int, typed list, byte.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.inquiry_form.ImageRemarkReq;

import java.util.List;

public class ImageRemarkParams implements Parcelable {
    /**
     * Nothing here keeps this within the bounds of Data; whoever reads it has to check.
     */
    private int CurrentPosition;
    private List<ImageRemarkReq> Data;
    private boolean CanEdit;

    public ImageRemarkParams() {
    }

    public int getCurrentPosition() {
        return CurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        CurrentPosition = currentPosition;
    }

    public List<ImageRemarkReq> getData() {
        return Data;
    }

    public void setData(List<ImageRemarkReq> data) {
        Data = data;
    }

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CurrentPosition);
        // writeTypedList requires ImageRemarkReq to be Parcelable; a null list is read back as
        // null by createTypedArrayList.
        dest.writeTypedList(this.Data);
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        dest.writeByte(this.CanEdit ? (byte) 1 : (byte) 0);
    }

    protected ImageRemarkParams(Parcel in) {
        // Must read in the order of writeToParcel; reordering either side shifts every later
        // field.
        this.CurrentPosition = in.readInt();
        this.Data = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.CanEdit = in.readByte() != 0;
    }

    public static final Creator<ImageRemarkParams> CREATOR = new Creator<ImageRemarkParams>() {
        @Override
        public ImageRemarkParams createFromParcel(Parcel source) {
            return new ImageRemarkParams(source);
        }

        @Override
        public ImageRemarkParams[] newArray(int size) {
            return new ImageRemarkParams[size];
        }
    };
}
