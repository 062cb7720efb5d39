/*
 * Parcelable pair of a string OrderType and a long OrderID. OrderType has a setter but OrderID
 * does not. The only code here that sets OrderID is the Parcel constructor, so an object built
 * with the no-argument constructor keeps OrderID at 0.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAudioReq implements Parcelable {
    private String OrderType;
    private long OrderID;

    public OrderAudioReq() {
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public long getOrderID() {
        return OrderID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes OrderType first, then OrderID; the Parcel constructor reads them in this same
        // order, string before long.
        dest.writeString(this.OrderType);
        dest.writeLong(this.OrderID);
    }

    protected OrderAudioReq(Parcel in) {
        this.OrderType = in.readString();
        this.OrderID = in.readLong();
    }

    public static final Creator<OrderAudioReq> CREATOR = new Creator<OrderAudioReq>() {
        @Override
        public OrderAudioReq createFromParcel(Parcel source) {
            return new OrderAudioReq(source);
        }

        @Override
        public OrderAudioReq[] newArray(int size) {
            return new OrderAudioReq[size];
        }
    };
}
