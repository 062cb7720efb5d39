/*
 * Lets one order result cross Android Parcel boundaries: an outer object holding a content type
 * string and a nested ContentBean with a word, an audio string and an audio time. Each class
 * writes its fields to a Parcel, and its Parcel constructor reads them back in the same order. The
 * CREATOR objects call those constructors. The outer class nests ContentBean through
 * writeParcelable and readParcelable, so ContentBean's own writeToParcel and CREATOR do the inner
 * work.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One result of an order: its ContentType says what Content holds (word, audio).
 */
public class ClinicsOrderResult implements Parcelable {
    private ContentBean Content;
    private String ContentType;

    public ClinicsOrderResult() {
    }

    public ContentBean getContent() {
        return Content;
    }

    public String getContentType() {
        return ContentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the fields, and a null Content round-trips
        // as null.
        dest.writeParcelable(this.Content, flags);
        dest.writeString(this.ContentType);
    }

    protected ClinicsOrderResult(Parcel in) {
        this.Content = in.readParcelable(ContentBean.class.getClassLoader());
        this.ContentType = in.readString();
    }

    public static final Creator<ClinicsOrderResult> CREATOR = new Creator<ClinicsOrderResult>() {
        @Override
        public ClinicsOrderResult createFromParcel(Parcel source) {
            return new ClinicsOrderResult(source);
        }

        @Override
        public ClinicsOrderResult[] newArray(int size) {
            return new ClinicsOrderResult[size];
        }
    };

    /**
     * A nested Parcelable, so it can be written inside ClinicsOrderResult or passed on its own.
     */
    public static class ContentBean implements Parcelable {
        private String Word;
        private String Audio;
        private int AudioTime;

        public ContentBean() {
        }

        public String getWord() {
            return Word;
        }

        public String getAudio() {
            return Audio;
        }

        public int getAudioTime() {
            return AudioTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Word);
            dest.writeString(this.Audio);
            dest.writeInt(this.AudioTime);
        }

        protected ContentBean(Parcel in) {
            this.Word = in.readString();
            this.Audio = in.readString();
            this.AudioTime = in.readInt();
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
