/*
 * Holds the settings for editing one text value (its current content, hint text, title and maximum
 * length) and passes them between Android components as a Parcelable. Every field has both a
 * getter and a setter, so the same object can carry a changed Content after it is built.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineTagEditReq implements Parcelable {
    private String Content;
    private String HintText;
    /**
     * MaxLength is a plain int with no checks here; it is 0 when never set.
     */
    private int MaxLength;
    private String Title;

    public MedicineTagEditReq() {
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getHintText() {
        return HintText;
    }

    public void setHintText(String hintText) {
        HintText = hintText;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public void setMaxLength(int maxLength) {
        MaxLength = maxLength;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as string, string, int, string, and the Parcel constructor reads the same four
        // types in the same order. Moving MaxLength on one side alone would make the int read land
        // on a string slot and misread every following value.
        dest.writeString(this.Content);
        dest.writeString(this.HintText);
        dest.writeInt(this.MaxLength);
        dest.writeString(this.Title);
    }

    protected MedicineTagEditReq(Parcel in) {
        this.Content = in.readString();
        this.HintText = in.readString();
        this.MaxLength = in.readInt();
        this.Title = in.readString();
    }

    public static final Creator<MedicineTagEditReq> CREATOR = new Creator<MedicineTagEditReq>() {
        @Override
        public MedicineTagEditReq createFromParcel(Parcel source) {
            return new MedicineTagEditReq(source);
        }

        @Override
        public MedicineTagEditReq[] newArray(int size) {
            return new MedicineTagEditReq[size];
        }
    };
}
