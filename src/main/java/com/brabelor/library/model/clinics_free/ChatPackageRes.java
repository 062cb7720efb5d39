/*
 * Describes a package with an expiry value and type, name, package type, price, a text count and
 * three boolean flags, and parcels itself field by field. writeToParcel writes the nine values in
 * a fixed order, booleans as one byte each, and the Parcel constructor must read them in exactly
 * that order; CREATOR builds instances through that constructor.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 付费咨询服务包
 */
public class ChatPackageRes implements Parcelable {
    private int Expire;
    private String ExpireType;
    private String Name;
    private String PackageType;
    private double Price;
    private int TxtCount;
    private boolean Buy;
    private boolean CanBuy;
    private boolean State;

    public ChatPackageRes() {
    }

    public int getExpire() {
        return Expire;
    }

    public String getExpireType() {
        return ExpireType;
    }

    public String getName() {
        return Name;
    }

    public String getPackageType() {
        return PackageType;
    }

    public double getPrice() {
        return Price;
    }

    public int getTxtCount() {
        return TxtCount;
    }

    public boolean isBuy() {
        return Buy;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    public boolean isState() {
        return State;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; moving one write shifts
        // every later field on read.
        dest.writeInt(this.Expire);
        dest.writeString(this.ExpireType);
        dest.writeString(this.Name);
        dest.writeString(this.PackageType);
        dest.writeDouble(this.Price);
        dest.writeInt(this.TxtCount);
        // Each boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.Buy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.State ? (byte) 1 : (byte) 0);
    }

    protected ChatPackageRes(Parcel in) {
        // Reads in writeToParcel's order: int, three strings, double, int, then three flag bytes.
        this.Expire = in.readInt();
        this.ExpireType = in.readString();
        this.Name = in.readString();
        this.PackageType = in.readString();
        this.Price = in.readDouble();
        this.TxtCount = in.readInt();
        // Any nonzero byte reads as true, so a written 1 gives true and 0 gives false.
        this.Buy = in.readByte() != 0;
        this.CanBuy = in.readByte() != 0;
        this.State = in.readByte() != 0;
    }

    public static final Creator<ChatPackageRes> CREATOR = new Creator<ChatPackageRes>() {
        @Override
        public ChatPackageRes createFromParcel(Parcel source) {
            return new ChatPackageRes(source);
        }

        @Override
        public ChatPackageRes[] newArray(int size) {
            return new ChatPackageRes[size];
        }
    };
}
