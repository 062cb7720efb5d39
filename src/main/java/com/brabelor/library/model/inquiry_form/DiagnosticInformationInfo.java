/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip yields an instance equal to a fresh empty one. The CREATOR still lets
 * single instances and arrays of it be unparceled.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One western (W) or Chinese (C) diagnosis of an inquiry form, as InquiryRes lists them.
 */
public class DiagnosticInformationInfo implements Parcelable {

    public DiagnosticInformationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DiagnosticInformationInfo(Parcel in) {
    }

    public static final Creator<DiagnosticInformationInfo> CREATOR = new Creator<DiagnosticInformationInfo>() {
        @Override
        public DiagnosticInformationInfo createFromParcel(Parcel source) {
            return new DiagnosticInformationInfo(source);
        }

        @Override
        public DiagnosticInformationInfo[] newArray(int size) {
            return new DiagnosticInformationInfo[size];
        }
    };
}
