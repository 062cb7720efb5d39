/*
 * Carries a drugstore order's outcome between screens: the medicines the user entered, the
 * medicines the drugstore added, whether adding was answered, and the order state. It is
 * Parcelable, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order: both lists, the flag as a byte, then the state string.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.OrderMedicine;

import java.util.List;

public class OrderDrugStoreResult implements Parcelable {
    /**
     * MedicineList 最终用户录入药品
     * OrderDrugStoreMedicineList 药房加药列表
     * MedicineHide 是否响应了加药
     */

    private List<OrderMedicine> MedicineList;

    private List<OrderDrugStoreMedicine> OrderDrugStoreMedicineList;

    private boolean MedicineHide;

    /**
     * Order state as a raw string, passed through the parcel unchanged.
     */
    private String OrderState;

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public List<OrderMedicine> getMedicineList() {
        return MedicineList;
    }

    public void setMedicineList(List<OrderMedicine> medicineList) {
        MedicineList = medicineList;
    }

    public List<OrderDrugStoreMedicine> getOrderDrugStoreMedicineList() {
        return OrderDrugStoreMedicineList;
    }

    public void setOrderDrugStoreMedicineList(List<OrderDrugStoreMedicine> orderDrugStoreMedicineList) {
        OrderDrugStoreMedicineList = orderDrugStoreMedicineList;
    }

    /**
     * 0 because no field holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker, so a null list is still null after it is
        // read back.
        dest.writeTypedList(this.MedicineList);
        dest.writeTypedList(this.OrderDrugStoreMedicineList);
        // Parcel has no boolean writer here, so the flag travels as 1 or 0.
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrderState);
    }

    public OrderDrugStoreResult() {
    }

    protected OrderDrugStoreResult(Parcel in) {
        this.MedicineList = in.createTypedArrayList(OrderMedicine.CREATOR);
        this.OrderDrugStoreMedicineList = in.createTypedArrayList(OrderDrugStoreMedicine.CREATOR);
        // Any non-zero byte reads back as true.
        this.MedicineHide = in.readByte() != 0;
        this.OrderState = in.readString();
    }

    /**
     * Android uses this to rebuild objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<OrderDrugStoreResult> CREATOR = new Parcelable.Creator<OrderDrugStoreResult>() {
        @Override
        public OrderDrugStoreResult createFromParcel(Parcel source) {
            return new OrderDrugStoreResult(source);
        }

        @Override
        public OrderDrugStoreResult[] newArray(int size) {
            return new OrderDrugStoreResult[size];
        }
    };
}
