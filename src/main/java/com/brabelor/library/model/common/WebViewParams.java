/*
 * Public-field bundle of a page URL, title, referer, an app control string, a cookie list and
 * ShareRequestParams, passed between components as a Parcelable. The constructors fill URL and
 * title, and optionally the share params and cookies. writeToParcel and the Parcel constructor
 * must keep the same order: string, typed cookie list, string, nested Parcelable, string, string.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What WebViewActivity opens: the page, its title, cookies to set and what the share button shares.
 */
public class WebViewParams implements Parcelable {
    public String appControl;
    public List<CookieInfo> cookies;
    public String referer;
    public ShareRequestParams shareRequestParams;
    public String title;
    public String url;

    public WebViewParams() {
    }

    public WebViewParams(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Stores the cookie list reference as given.
     */
    public WebViewParams(String url, String title, ShareRequestParams shareRequestParams, List<CookieInfo> cookies) {
        this.url = url;
        this.title = title;
        this.shareRequestParams = shareRequestParams;
        this.cookies = cookies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appControl);
        // writeTypedList writes each CookieInfo through its own writeToParcel and records a null
        // list so createTypedArrayList returns null on read.
        dest.writeTypedList(this.cookies);
        dest.writeString(this.referer);
        // writeParcelable also records the class name, so the reader needs a class loader that can
        // find ShareRequestParams; a null value is written as a null marker.
        dest.writeParcelable(this.shareRequestParams, flags);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    protected WebViewParams(Parcel in) {
        this.appControl = in.readString();
        // Rebuilds each entry through CookieInfo.CREATOR.
        this.cookies = in.createTypedArrayList(CookieInfo.CREATOR);
        this.referer = in.readString();
        // Uses ShareRequestParams' class loader to resolve the class name stored by
        // writeParcelable.
        this.shareRequestParams = in.readParcelable(ShareRequestParams.class.getClassLoader());
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Creator<WebViewParams> CREATOR = new Creator<WebViewParams>() {
        @Override
        public WebViewParams createFromParcel(Parcel source) {
            return new WebViewParams(source);
        }

        @Override
        public WebViewParams[] newArray(int size) {
            return new WebViewParams[size];
        }
    };
}
