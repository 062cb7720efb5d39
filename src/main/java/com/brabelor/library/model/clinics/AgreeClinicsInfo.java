/*
 * Wraps a single TutorIM string so it can be passed between Android components as a Parcelable; it
 * is filled through setTutorIM and has no getter.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreeClinicsInfo implements Parcelable {
    private String TutorIM;

    public AgreeClinicsInfo() {
    }

    public void setTutorIM(String tutorIM) {
        TutorIM = tutorIM;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, and the Parcel constructor reads exactly one back; a null
        // TutorIM round-trips as null.
        dest.writeString(this.TutorIM);
    }

    protected AgreeClinicsInfo(Parcel in) {
        this.TutorIM = in.readString();
    }

    public static final Creator<AgreeClinicsInfo> CREATOR = new Creator<AgreeClinicsInfo>() {
        @Override
        public AgreeClinicsInfo createFromParcel(Parcel source) {
            return new AgreeClinicsInfo(source);
        }

        @Override
        public AgreeClinicsInfo[] newArray(int size) {
            return new AgreeClinicsInfo[size];
        }
    };
}
