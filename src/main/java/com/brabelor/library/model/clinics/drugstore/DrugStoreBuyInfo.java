/*
 * Carries an int ID and a list of Long medicine IDs named NoBuyMedicineID, and passes both between
 * Android components as a Parcelable. The list is written with writeList and read into a newly
 * created ArrayList. As a result, an object built from a Parcel holds a list rather than null.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DrugStoreBuyInfo implements Parcelable {
    private int ID;
    private List<Long> NoBuyMedicineID;

    public DrugStoreBuyInfo() {
    }

    public int getID() {
        return ID;
    }

    public List<Long> getNoBuyMedicineID() {
        return NoBuyMedicineID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeList(this.NoBuyMedicineID);
    }

    protected DrugStoreBuyInfo(Parcel in) {
        this.ID = in.readInt();
        // The list is created first because readList adds elements into an existing list instead
        // of returning one.
        this.NoBuyMedicineID = new ArrayList<>();
        in.readList(this.NoBuyMedicineID, Long.class.getClassLoader());
    }

    public static final Creator<DrugStoreBuyInfo> CREATOR = new Creator<DrugStoreBuyInfo>() {
        @Override
        public DrugStoreBuyInfo createFromParcel(Parcel source) {
            return new DrugStoreBuyInfo(source);
        }

        @Override
        public DrugStoreBuyInfo[] newArray(int size) {
            return new DrugStoreBuyInfo[size];
        }
    };
}
