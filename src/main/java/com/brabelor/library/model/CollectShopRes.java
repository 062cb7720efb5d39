/*
 * Parcelable holder for a list of pharmacy IDs sent back from the collection page. The list is
 * written with writeList and read into a new ArrayList, so after a round trip it is an empty list
 * rather than null, even if null was written.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The pharmacy IDs removed on the collection page, handed back as a Parcelable extra ("Key_Params").
 */
public class CollectShopRes implements Parcelable {
    /**
     * Public and mutable, and null on an instance made with the no-argument constructor until
     * someone sets it.
     */
    public List<Long> mCollectionIDs;

    public CollectShopRes() {
    }

    protected CollectShopRes(Parcel in) {
        mCollectionIDs = new ArrayList<>();
        // Long's class loader is passed so the boxed Long values can be read back.
        in.readList(mCollectionIDs, Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mCollectionIDs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectShopRes> CREATOR = new Creator<CollectShopRes>() {
        @Override
        public CollectShopRes createFromParcel(Parcel source) {
            return new CollectShopRes(source);
        }

        @Override
        public CollectShopRes[] newArray(int size) {
            return new CollectShopRes[size];
        }
    };
}
