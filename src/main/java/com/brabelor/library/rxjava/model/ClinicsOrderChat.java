/*
 * Holds a chat ID and URL and carries them between Android components as a Parcelable. The parcel
 * constructor rebuilds the object by reading fields in the same order that writeToParcel writes
 * them, and CREATOR exposes it to the framework.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicsOrderChat implements Parcelable {
    private long ChatID;
    private String Url;

    public ClinicsOrderChat() {
    }

    public long getChatID() {
        return ChatID;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the parcel constructor must match this write order, or the values come
        // back shifted.
        dest.writeLong(this.ChatID);
        dest.writeString(this.Url);
    }

    protected ClinicsOrderChat(Parcel in) {
        this.ChatID = in.readLong();
        this.Url = in.readString();
    }

    public static final Creator<ClinicsOrderChat> CREATOR = new Creator<ClinicsOrderChat>() {
        @Override
        public ClinicsOrderChat createFromParcel(Parcel source) {
            return new ClinicsOrderChat(source);
        }

        @Override
        public ClinicsOrderChat[] newArray(int size) {
            return new ClinicsOrderChat[size];
        }
    };
}
