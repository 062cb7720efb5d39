/*
 * Groups two nested types: an event holding a list of strings in a public field, and a Parcelable
 * parameter bundle holding a local flag, a string list and a user number. The outer class itself
 * has no members.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedicineAllergicEvent {
    public static class MedicineAllergicListEvent {
        public List<String> mList;

        public MedicineAllergicListEvent(List<String> mList) {
            this.mList = mList;
        }
    }

    public static class MedicineAllergicParams implements Parcelable {
        public boolean isLocal;
        public List<String> mData;
        public long mUserNumber;

        public MedicineAllergicParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is stored as byte 1 or 0; the constructor reads any non-zero byte back as
            // true.
            dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.mData);
            dest.writeLong(this.mUserNumber);
        }

        protected MedicineAllergicParams(Parcel in) {
            this.isLocal = in.readByte() != 0;
            // createStringArrayList returns null when writeStringList was given null, so mData
            // stays null across the round trip.
            this.mData = in.createStringArrayList();
            this.mUserNumber = in.readLong();
        }

        public static final Creator<MedicineAllergicParams> CREATOR = new Creator<MedicineAllergicParams>() {
            @Override
            public MedicineAllergicParams createFromParcel(Parcel source) {
                return new MedicineAllergicParams(source);
            }

            @Override
            public MedicineAllergicParams[] newArray(int size) {
                return new MedicineAllergicParams[size];
            }
        };
    }
}
