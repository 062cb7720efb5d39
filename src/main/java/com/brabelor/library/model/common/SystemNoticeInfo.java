package com.brabelor.library.model.common;

import android.os.Parcel;

/**
 * A notice list item extending CommonObject with content, creation date, summary and title.
 * Because CommonObject parcels nothing, writeToParcel writes the inherited ID first and then the
 * four strings, and the Parcel constructor reads them back in that same order; CREATOR builds
 * instances through that constructor.
 */
public class SystemNoticeInfo extends CommonObject {
    private String Content;
    private String CreateDate;
    private String Summary;
    private String Title;

    public SystemNoticeInfo() {
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call comes first, matching super(in) in the reading constructor, so any parent
        // data stays ahead of this class's fields.
        super.writeToParcel(dest, flags);
        // CommonObject does not write ID, so without this the notice ID would read back as 0.
        dest.writeLong(this.ID);
        dest.writeString(this.Content);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Summary);
        dest.writeString(this.Title);
    }

    protected SystemNoticeInfo(Parcel in) {
        super(in);
        // Reads the ID written first by writeToParcel, before the four strings.
        this.ID = in.readLong();
        this.Content = in.readString();
        this.CreateDate = in.readString();
        this.Summary = in.readString();
        this.Title = in.readString();
    }

    public static final Creator<SystemNoticeInfo> CREATOR = new Creator<SystemNoticeInfo>() {
        @Override
        public SystemNoticeInfo createFromParcel(Parcel source) {
            return new SystemNoticeInfo(source);
        }

        @Override
        public SystemNoticeInfo[] newArray(int size) {
            return new SystemNoticeInfo[size];
        }
    };
}
