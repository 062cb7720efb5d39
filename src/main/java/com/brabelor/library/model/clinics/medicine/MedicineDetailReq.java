/*
 * Parcelable request holding a medicine ID and a buy ID, both longs.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineDetailReq implements Parcelable {
    private long ID;
    private long BuyID;

    public MedicineDetailReq() {
    }

    /**
     * Sets only the ID; BuyID stays at its default of 0 until setBuyID is called.
     */
    public MedicineDetailReq(long id) {
        this.ID = id;
    }

    public long getID() {
        return ID;
    }

    public void setID(long id) {
        ID = id;
    }

    public void setBuyID(long buyID) {
        BuyID = buyID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is written before BuyID and read back in the same order; both are plain longs, so
        // swapping them would not fail but would exchange the two values.
        dest.writeLong(this.ID);
        dest.writeLong(this.BuyID);
    }

    protected MedicineDetailReq(Parcel in) {
        this.ID = in.readLong();
        this.BuyID = in.readLong();
    }

    public static final Creator<MedicineDetailReq> CREATOR = new Creator<MedicineDetailReq>() {
        @Override
        public MedicineDetailReq createFromParcel(Parcel source) {
            return new MedicineDetailReq(source);
        }

        @Override
        public MedicineDetailReq[] newArray(int size) {
            return new MedicineDetailReq[size];
        }
    };
}
