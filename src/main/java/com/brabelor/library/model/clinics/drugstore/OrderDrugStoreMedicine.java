/*
 * Parcelable pairing of a DrugStoreInfo with a distance, a medicine count and a list of medicine
 * IDs. The fields have getters only, and in this class they are filled only by the Parcel
 * constructor. That constructor must read the values in exactly the order writeToParcel writes
 * them.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDrugStoreMedicine implements Parcelable {
    private double Distance;
    private DrugStoreInfo DrugStore;
    private int MedicineCount;
    private List<Long> MedicineIDs;

    public OrderDrugStoreMedicine() {
    }

    public double getDistance() {
        return Distance;
    }

    public DrugStoreInfo getDrugStore() {
        return DrugStore;
    }

    public int getMedicineCount() {
        return MedicineCount;
    }

    public List<Long> getMedicineIDs() {
        return MedicineIDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.Distance);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeInt(this.MedicineCount);
        // writeList tags each Long with its value type, so readList can rebuild each one using the
        // Long class loader.
        dest.writeList(this.MedicineIDs);
    }

    protected OrderDrugStoreMedicine(Parcel in) {
        this.Distance = in.readDouble();
        this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
        this.MedicineCount = in.readInt();
        // readList appends into an existing list, so one is created first; a null list written by
        // writeList comes back as this empty list, not as null.
        this.MedicineIDs = new ArrayList<>();
        in.readList(this.MedicineIDs, Long.class.getClassLoader());
    }

    public static final Creator<OrderDrugStoreMedicine> CREATOR = new Creator<OrderDrugStoreMedicine>() {
        @Override
        public OrderDrugStoreMedicine createFromParcel(Parcel source) {
            return new OrderDrugStoreMedicine(source);
        }

        @Override
        public OrderDrugStoreMedicine[] newArray(int size) {
            return new OrderDrugStoreMedicine[size];
        }
    };
}
