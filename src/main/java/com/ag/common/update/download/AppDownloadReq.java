/*
 * Carries an app-update download request between components as a Parcelable: the package URL and
 * two install flags.
 */
package com.ag.common.update.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用更新的下载请求
 */
public class AppDownloadReq implements Parcelable {
    /** 安装包地址 */
    public String mDownloadUrl;
    /** 下载完成后立即安装 */
    public boolean mOnceInstall;
    /** 强制更新：安装前关闭所有页面 */
    public boolean mInstallForceApp;

    public AppDownloadReq() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly: the URL, then the once-install byte,
     * then the force-install byte.
     */
    protected AppDownloadReq(Parcel in) {
        mDownloadUrl = in.readString();
        mOnceInstall = in.readByte() != 0;
        mInstallForceApp = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDownloadUrl);
        // Each boolean is written as one byte, 1 or 0, which the constructor reads back with != 0.
        dest.writeByte((byte) (mOnceInstall ? 1 : 0));
        dest.writeByte((byte) (mInstallForceApp ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<AppDownloadReq> CREATOR = new Creator<AppDownloadReq>() {
        @Override
        public AppDownloadReq createFromParcel(Parcel in) {
            return new AppDownloadReq(in);
        }

        @Override
        public AppDownloadReq[] newArray(int size) {
            return new AppDownloadReq[size];
        }
    };
}
