/*
 * A list item extending CommonObject that adds a user number, creation date, name, order state and
 * price. Because CommonObject's writeToParcel and Parcel constructor do nothing with ID, this
 * class parcels the inherited ID itself: writeToParcel writes ID first, then its own five fields,
 * and the Parcel constructor reads them back in the same order. CREATOR builds instances from a
 * Parcel through that constructor.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * An order for a consultation package.
 */
public class ChatPackageOrderRes extends CommonObject {
    private long UserNumber;
    private String CreateDate;
    private String Name;
    private String OrderState;
    private double Price;

    public ChatPackageOrderRes() {
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getName() {
        return Name;
    }

    public String getOrderState() {
        return OrderState;
    }

    public double getPrice() {
        return Price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call comes first so whatever CommonObject writes precedes this class's fields,
        // matching super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        // CommonObject does not parcel ID, so without this write the ID would read back as 0.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Name);
        dest.writeString(this.OrderState);
        dest.writeDouble(this.Price);
    }

    protected ChatPackageOrderRes(Parcel in) {
        // Must run before the reads below so the parent consumes its share of the Parcel first.
        super(in);
        // Reads the ID written first by writeToParcel.
        this.ID = in.readLong();
        this.UserNumber = in.readLong();
        this.CreateDate = in.readString();
        this.Name = in.readString();
        this.OrderState = in.readString();
        // Read last as a double, matching the final writeDouble.
        this.Price = in.readDouble();
    }

    public static final Creator<ChatPackageOrderRes> CREATOR = new Creator<ChatPackageOrderRes>() {
        @Override
        public ChatPackageOrderRes createFromParcel(Parcel source) {
            return new ChatPackageOrderRes(source);
        }

        @Override
        public ChatPackageOrderRes[] newArray(int size) {
            return new ChatPackageOrderRes[size];
        }
    };
}
