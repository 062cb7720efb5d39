/*
 * Article summary built on CommonObject, adding FaceImage and Title strings with getters only.
 * Parceling delegates first to CommonObject, then writes the inherited ID, FaceImage and Title.
 * The Parcel constructor reads them in that same order.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

public class LearningPopularInfo extends CommonObject {
    private String FaceImage;
    private String Title;

    public LearningPopularInfo() {
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getTitle() {
        return Title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run first because the Parcel constructor calls super(in) before it reads ID.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ID);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Title);
    }

    protected LearningPopularInfo(Parcel in) {
        super(in);
        // Assigned after super(in), so the parcel's ID replaces any value the base constructor
        // set.
        this.ID = in.readLong();
        this.FaceImage = in.readString();
        this.Title = in.readString();
    }

    public static final Creator<LearningPopularInfo> CREATOR = new Creator<LearningPopularInfo>() {
        @Override
        public LearningPopularInfo createFromParcel(Parcel source) {
            return new LearningPopularInfo(source);
        }

        @Override
        public LearningPopularInfo[] newArray(int size) {
            return new LearningPopularInfo[size];
        }
    };
}
