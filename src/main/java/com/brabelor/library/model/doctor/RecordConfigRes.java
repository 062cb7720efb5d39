/*
 * Carries the reply to a filing request (a state string, a message, a URL and an optional nested
 * DoctorMultiPointPracticeRecordInfo) and lets Android pass it through a Parcel. writeToParcel and
 * the Parcel constructor handle the four fields in the same sequence, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordConfigRes implements Parcelable {
    /**
     * MultiPointPracticeInfo : 多点执业的信息
     */

    private String State;
    private String Message;
    private String Url;
    private DoctorMultiPointPracticeRecordInfo MultiPointPracticeInfo;

    public DoctorMultiPointPracticeRecordInfo getMultiPointPracticeInfo() {
        return MultiPointPracticeInfo;
    }

    public void setMultiPointPracticeInfo(DoctorMultiPointPracticeRecordInfo multiPointPracticeInfo) {
        MultiPointPracticeInfo = multiPointPracticeInfo;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.State);
        dest.writeString(this.Message);
        dest.writeString(this.Url);
        // writeParcelable records the nested object's class name before its contents, or a null
        // marker when it is unset, and passes the flags on.
        dest.writeParcelable(this.MultiPointPracticeInfo, flags);
    }

    public RecordConfigRes() {
    }

    protected RecordConfigRes(Parcel in) {
        this.State = in.readString();
        this.Message = in.readString();
        this.Url = in.readString();
        // The class loader lets the recorded class name be resolved; a null marker reads back as
        // null.
        this.MultiPointPracticeInfo = in.readParcelable(DoctorMultiPointPracticeRecordInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecordConfigRes> CREATOR = new Parcelable.Creator<RecordConfigRes>() {
        @Override
        public RecordConfigRes createFromParcel(Parcel source) {
            return new RecordConfigRes(source);
        }

        @Override
        public RecordConfigRes[] newArray(int size) {
            return new RecordConfigRes[size];
        }
    };
}
