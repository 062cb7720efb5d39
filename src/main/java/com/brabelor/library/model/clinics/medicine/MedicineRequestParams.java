/*
 * Holds seven request fields, a DataPager plus six scalar values, and makes them Parcelable so an
 * instance can be passed between Android components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

public class MedicineRequestParams implements Parcelable {
    private DataPager Pager;
    private String ClassifyIDs;
    private String Name;
    private String FilterName;

    private String FilterValue;
    private String UseType;

    public long getDrugStoreID() {
        return DrugStoreID;
    }

    public void setDrugStoreID(long drugStoreID) {
        DrugStoreID = drugStoreID;
    }

    /**
     * DrugStoreID is declared after its accessors, which has no effect. What matters is its last
     * place in the parcel order.
     */
    private long DrugStoreID;
    public String getUseType() {
        return UseType;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getClassifyIDs() {
        return ClassifyIDs;
    }

    public void setClassifyIDs(String ClassifyIDs) {
        this.ClassifyIDs = ClassifyIDs;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String FilterName) {
        this.FilterName = FilterName;
    }

    public String getFilterValue() {
        return FilterValue;
    }

    public void setFilterValue(String FilterValue) {
        this.FilterValue = FilterValue;
    }


    @Override
    public int describeContents() {
        // Returning 0 means none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field.
        // Inserting or reordering a field on one side only shifts every later value onto the wrong
        // field.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.ClassifyIDs);
        dest.writeString(this.Name);
        dest.writeString(this.FilterName);
        dest.writeString(this.FilterValue);
        dest.writeString(this.UseType);
        dest.writeLong(this.DrugStoreID);
    }

    public MedicineRequestParams() {
    }

    protected MedicineRequestParams(Parcel in) {
        // Pager is read with DataPager's class loader so the nested Parcelable can be
        // instantiated, and a Pager written as null comes back as null.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.ClassifyIDs = in.readString();
        this.Name = in.readString();
        this.FilterName = in.readString();
        this.FilterValue = in.readString();
        this.UseType = in.readString();
        this.DrugStoreID = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, while newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<MedicineRequestParams> CREATOR = new Creator<MedicineRequestParams>() {
        @Override
        public MedicineRequestParams createFromParcel(Parcel source) {
            return new MedicineRequestParams(source);
        }

        @Override
        public MedicineRequestParams[] newArray(int size) {
            return new MedicineRequestParams[size];
        }
    };
}
