/*
 * Holds what a new share post is built from and moves it through an Android Parcel in one fixed
 * order: a FaceImage string, a source type, a title, image strings and remarks.
 */
package com.brabelor.library.model.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddShareParams implements Parcelable {
    /**
     * FaceImage and Title have getters but no setters, so they hold values only when read from a
     * Parcel or filled by reflection.
     */
    private String FaceImage;
    private String SourceType;
    private String Title;
    private List<String> Images;
    private String Remarks;

    public AddShareParams() {
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getTitle() {
        return Title;
    }

    public void setImages(List<String> images) {
        Images = images;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FaceImage);
        dest.writeString(this.SourceType);
        dest.writeString(this.Title);
        // Images is the only list. A null list is written as a negative count and comes back as
        // null rather than empty.
        dest.writeStringList(this.Images);
        dest.writeString(this.Remarks);
    }

    protected AddShareParams(Parcel in) {
        this.FaceImage = in.readString();
        this.SourceType = in.readString();
        this.Title = in.readString();
        this.Images = in.createStringArrayList();
        this.Remarks = in.readString();
    }

    public static final Creator<AddShareParams> CREATOR = new Creator<AddShareParams>() {
        @Override
        public AddShareParams createFromParcel(Parcel source) {
            return new AddShareParams(source);
        }

        @Override
        public AddShareParams[] newArray(int size) {
            return new AddShareParams[size];
        }
    };
}
