/*
 * Wraps a single Age value, kept as a string rather than a number, so it can be passed in an
 * Android Parcel. writeToParcel and the Parcel constructor each handle only that one string, and a
 * null value round-trips as null.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AgeRes implements Parcelable {

    private String Age;

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public AgeRes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Age);
    }

    protected AgeRes(Parcel in) {
        this.Age = in.readString();
    }

    public static final Creator<AgeRes> CREATOR = new Creator<AgeRes>() {
        @Override
        public AgeRes createFromParcel(Parcel source) {
            return new AgeRes(source);
        }

        @Override
        public AgeRes[] newArray(int size) {
            return new AgeRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
