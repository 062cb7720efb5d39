/*
 * Parcelable carrier of three write-only strings: an access token, an OpenID and a UnionID. They
 * go into the parcel in that order and come out in the same order through the protected
 * constructor, so both must change together.
 */
package com.brabelor.library.model.usercenter.wxlogin;

import android.os.Parcel;
import android.os.Parcelable;

public class WXLoginRequest implements Parcelable {
    private String AccessToken;
    private String OpenID;
    private String UnionID;

    public WXLoginRequest() {
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public void setUnionID(String unionID) {
        UnionID = unionID;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three may be null; writeString and readString carry a null through unchanged.
        dest.writeString(this.AccessToken);
        dest.writeString(this.OpenID);
        dest.writeString(this.UnionID);
    }

    protected WXLoginRequest(Parcel in) {
        this.AccessToken = in.readString();
        this.OpenID = in.readString();
        this.UnionID = in.readString();
    }

    public static final Creator<WXLoginRequest> CREATOR = new Creator<WXLoginRequest>() {
        @Override
        public WXLoginRequest createFromParcel(Parcel source) {
            return new WXLoginRequest(source);
        }

        @Override
        public WXLoginRequest[] newArray(int size) {
            return new WXLoginRequest[size];
        }
    };
}
