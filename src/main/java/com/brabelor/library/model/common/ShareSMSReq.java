/*
 * Groups a ShareObject string, its numeric ID and a mobile number kept as text, so they can be
 * carried through an Android Parcel.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareSMSReq implements Parcelable {

    private String ShareObject;
    /**
     * Defaults to 0 when never set, and that 0 is written to the parcel like any other value.
     */
    private long ShareObjectID;
    private String MobileNumber;

    public String getShareObject()
    {
        return ShareObject;
    }
    public void setShareObject(String shareObject)
    {
        ShareObject = shareObject;
    }

    public long getShareObjectID()
    {
        return ShareObjectID;
    }
    public void setShareObjectID(long shareObjectID)
    {
        ShareObjectID = shareObjectID;
    }

    public String getMobileNumber()
    {
        return MobileNumber;
    }
    public void setMobileNumber(String mobileNumber)
    {
        MobileNumber = mobileNumber;
    }



    public ShareSMSReq()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as string, long, string, and the Parcel constructor must read them in
        // exactly that order. If the orders differ, the reader takes the bytes of one field as
        // another.
        dest.writeString(this.ShareObject);
        dest.writeLong(this.ShareObjectID);
        dest.writeString(this.MobileNumber);
    }

    protected ShareSMSReq(Parcel in) {
        this.ShareObject = in.readString();
        this.ShareObjectID = in.readLong();
        this.MobileNumber = in.readString();
    }

    public static final Creator<ShareSMSReq> CREATOR = new Creator<ShareSMSReq>() {
        @Override
        public ShareSMSReq createFromParcel(Parcel source) {
            return new ShareSMSReq(source);
        }

        @Override
        public ShareSMSReq[] newArray(int size) {
            return new ShareSMSReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
