/*
 * Carries the collection IDs returned by a favourite action as one list, and moves that list
 * between Android components as a Parcelable in the same form it is written.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏返回
 */

public class CollectShopResult implements Parcelable {

    public List<Long> mCollectionIDs;

    public CollectShopResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.mCollectionIDs);
    }

    protected CollectShopResult(Parcel in) {

        this.mCollectionIDs = new ArrayList<>();
        // readList fills an existing list, so a new ArrayList is created first; each element is
        // read back as a Long using that class's loader.
        in.readList(this.mCollectionIDs, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<CollectShopResult> CREATOR = new Parcelable.Creator<CollectShopResult>() {
        @Override
        public CollectShopResult createFromParcel(Parcel source) {
            return new CollectShopResult(source);
        }

        @Override
        public CollectShopResult[] newArray(int size) {
            return new CollectShopResult[size];
        }
    };
}
