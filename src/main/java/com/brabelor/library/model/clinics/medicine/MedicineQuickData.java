/*
 * Carries a short medicine record — id, names, norms, unit, producer, a count, a state string and
 * a hide name — and sends it through a Parcel. Stock-out is not stored; it is worked out on demand
 * by passing the state string to AppHelper. Fields are written and read in their declaration
 * order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.AppHelper;

public class MedicineQuickData  implements Parcelable{
    private long ID;
    private String Name;
    private String ProductName;
    private String Norms;
    private String Unit;
    private String Producer;
    /**
     * A plain int that starts at 0 and has no bounds check in its setter.
     */
    private int count;
    /**
     * The only input to stockoutMedicine; it stays null until set or read from a Parcel.
     */
    private String state;
    private String HideName;

    public String getHideName() {
        return HideName;
    }

    public void setHideName(String hideName) {
        HideName = hideName;
    }

    /**
     * Computed each call from the current state, so changing state through setState changes the
     * answer at once; the result depends entirely on AppHelper.stockoutMedicine.
     */
    public boolean stockoutMedicine(){
        return AppHelper.stockoutMedicine(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String producer) {
        Producer = producer;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Leaves all Strings null, ID and count 0.
     */
    public MedicineQuickData() {
    }
    /**
     * Writes in declaration order, ending with state and HideName; the Parcel constructor must
     * read the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.ProductName);
        dest.writeString(this.Norms);
        dest.writeString(this.Unit);
        dest.writeString(this.Producer);
        dest.writeInt(this.count);
        dest.writeString(this.state);
        dest.writeString(this.HideName);
    }

    /**
     * Reads back the exact sequence written above.
     */
    protected MedicineQuickData(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ProductName = in.readString();
        this.Norms = in.readString();
        this.Unit = in.readString();
        this.Producer = in.readString();
        this.count = in.readInt();
        this.state = in.readString();
        this.HideName = in.readString();
    }

    /**
     * Found by the platform through its fixed name to rebuild instances.
     */
    public static final Creator<MedicineQuickData> CREATOR = new Creator<MedicineQuickData>() {
        @Override
        public MedicineQuickData createFromParcel(Parcel source) {
            return new MedicineQuickData(source);
        }

        @Override
        public MedicineQuickData[] newArray(int size) {
            return new MedicineQuickData[size];
        }
    };
}
