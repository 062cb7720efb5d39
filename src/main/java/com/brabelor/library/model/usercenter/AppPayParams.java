/*
 * Built either empty or all at once through the three-argument constructor, and carried between
 * Android components as a Parcel.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.OrderPayType;

/**
 * What the pay screen pays: the kind of order, its ID and its price.
 */
public class AppPayParams implements Parcelable {
    private OrderPayType PayType;
    private long OrderID;
    private double Price;

    public AppPayParams() {
    }

    public AppPayParams(OrderPayType payType, long orderID, double price) {
        this.PayType = payType;
        this.OrderID = orderID;
        this.Price = price;
    }

    public OrderPayType getPayType() {
        return PayType;
    }

    public long getOrderID() {
        return OrderID;
    }

    public double getPrice() {
        return Price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written through Java serialization, and readSerializable below must cast it
        // back; a null pay type round-trips as null.
        dest.writeSerializable(this.PayType);
        dest.writeLong(this.OrderID);
        dest.writeDouble(this.Price);
    }

    protected AppPayParams(Parcel in) {
        this.PayType = (OrderPayType) in.readSerializable();
        this.OrderID = in.readLong();
        // Price is a double and is read last, after the long ID; reading these two in another
        // order would mix their bytes.
        this.Price = in.readDouble();
    }

    public static final Creator<AppPayParams> CREATOR = new Creator<AppPayParams>() {
        @Override
        public AppPayParams createFromParcel(Parcel source) {
            return new AppPayParams(source);
        }

        @Override
        public AppPayParams[] newArray(int size) {
            return new AppPayParams[size];
        }
    };
}
