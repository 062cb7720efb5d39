/*
 * Names what to share by a type string and a long ID, and parcels both values. The typed
 * constructor stores the ShareObjectType's name() rather than the enum itself, so the field holds
 * a plain string such as "Cases". writeToParcel writes the string then the long, and the Parcel
 * constructor reads them back in that order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names the object a share is made for; the server answers with the AppShare to send.
 */
public class ShareRequestParams implements Parcelable {
    private String ShareObject;
    private long ShareObjectID;

    public ShareRequestParams() {
    }

    public ShareRequestParams(ShareObjectType shareObjectType, long shareObjectID) {
        // name() returns the declared constant name, so ShareObjectType.Study becomes "Study";
        // renaming a constant changes the stored string, and a null type throws
        // NullPointerException here.
        this.ShareObject = shareObjectType.name();
        this.ShareObjectID = shareObjectID;
    }

    public String getShareObject() {
        return ShareObject;
    }

    public void setShareObject(String shareObject) {
        ShareObject = shareObject;
    }

    public long getShareObjectID() {
        return ShareObjectID;
    }

    public void setShareObjectID(long shareObjectID) {
        ShareObjectID = shareObjectID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes before the long; the Parcel constructor reads them in the same order.
        dest.writeString(this.ShareObject);
        dest.writeLong(this.ShareObjectID);
    }

    protected ShareRequestParams(Parcel in) {
        this.ShareObject = in.readString();
        this.ShareObjectID = in.readLong();
    }

    public static final Creator<ShareRequestParams> CREATOR = new Creator<ShareRequestParams>() {
        @Override
        public ShareRequestParams createFromParcel(Parcel source) {
            return new ShareRequestParams(source);
        }

        @Override
        public ShareRequestParams[] newArray(int size) {
            return new ShareRequestParams[size];
        }
    };

    /**
     * The typed constructor accepts only these three constants, while setShareObject takes any
     * string.
     */
    public enum ShareObjectType {
        Audio, Cases, Study
    }
}
