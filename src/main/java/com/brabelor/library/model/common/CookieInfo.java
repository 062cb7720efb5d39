/*
 * A key/value pair held in public fields and parcelled as two strings. writeToParcel writes Key
 * then Value, and the Parcel constructor reads them in that same order; CREATOR builds instances
 * through that constructor.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cookie WebViewActivity sets before it loads a page.
 */
public class CookieInfo implements Parcelable {
    public String Key;
    public String Value;

    public CookieInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key must be written before Value; reversing only this side would swap the two on read.
        dest.writeString(this.Key);
        dest.writeString(this.Value);
    }

    protected CookieInfo(Parcel in) {
        this.Key = in.readString();
        this.Value = in.readString();
    }

    public static final Creator<CookieInfo> CREATOR = new Creator<CookieInfo>() {
        @Override
        public CookieInfo createFromParcel(Parcel source) {
            return new CookieInfo(source);
        }

        @Override
        public CookieInfo[] newArray(int size) {
            return new CookieInfo[size];
        }
    };
}
