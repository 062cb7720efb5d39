/*
 * Identifies a drug store by a long store ID, a long grid ID and a Mode string. It is embedded in
 * requests such as MedicineForDrugStoreReq and MedicineStateReq and passed between components as a
 * Parcelable. The IDs are set through setters while Mode can only be read, so Mode gets a value
 * only from outside the declared methods or from a Parcel.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

public class DrugStoreData implements Parcelable {
    private String Mode;
    private long DrugStoreGridID;
    private long DrugStoreID;

    public DrugStoreData() {
    }

    public String getMode() {
        return Mode;
    }

    public void setDrugStoreGridID(long drugStoreGridID) {
        DrugStoreGridID = drugStoreGridID;
    }

    public void setDrugStoreID(long drugStoreID) {
        DrugStoreID = drugStoreID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order Mode, grid ID, store ID; both IDs are longs, so swapping their
        // order on one side would silently exchange them.
        dest.writeString(this.Mode);
        dest.writeLong(this.DrugStoreGridID);
        dest.writeLong(this.DrugStoreID);
    }

    protected DrugStoreData(Parcel in) {
        this.Mode = in.readString();
        this.DrugStoreGridID = in.readLong();
        this.DrugStoreID = in.readLong();
    }

    public static final Creator<DrugStoreData> CREATOR = new Creator<DrugStoreData>() {
        @Override
        public DrugStoreData createFromParcel(Parcel source) {
            return new DrugStoreData(source);
        }

        @Override
        public DrugStoreData[] newArray(int size) {
            return new DrugStoreData[size];
        }
    };
}
