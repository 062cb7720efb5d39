/*
 * Holds one image entry (a URL string, a remark string and an int order number) and moves it
 * across an Android Parcel. InquiryRes and RegisterInquiryReq rebuild lists of these entries
 * through CREATOR, so the write order here and the read order in the Parcel constructor must stay
 * the same.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageRemarkReq implements Parcelable {
    private String Url;
    private String Remark;
    private int OrderNumber;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Url, Remark, then OrderNumber. The Parcel constructor reads them back in this
        // exact order, so adding or moving a field means the same change in both places.
        dest.writeString(this.Url);
        dest.writeString(this.Remark);
        dest.writeInt(this.OrderNumber);
    }

    public ImageRemarkReq() {
    }

    protected ImageRemarkReq(Parcel in) {
        this.Url = in.readString();
        this.Remark = in.readString();
        this.OrderNumber = in.readInt();
    }

    public static final Creator<ImageRemarkReq> CREATOR = new Creator<ImageRemarkReq>() {
        @Override
        public ImageRemarkReq createFromParcel(Parcel source) {
            return new ImageRemarkReq(source);
        }

        @Override
        public ImageRemarkReq[] newArray(int size) {
            return new ImageRemarkReq[size];
        }
    };
}
