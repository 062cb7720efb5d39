/*
 * Holds the filter and paging values for a case-list query and lets them travel between Android
 * components as a Parcelable. Callers fill it through the setters. writeToParcel and the Parcel
 * constructor copy every field in one fixed sequence, and CREATOR is the entry point the platform
 * uses to rebuild an instance.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 病例列表查询条件
 */
public class CaseRequestParams implements Parcelable {
    /**
     * Collection and Subscribe are ints and are parcelled with writeInt, while the other scalar
     * filters are strings.
     */
    private int Collection;
    private String NullTooltip;
    private String ColumnID;
    private String KeyWord;
    /**
     * Pager is written with writeParcelable, so DataPager must implement Parcelable; a null pager
     * is written and read back as null.
     */
    private DataPager Pager;
    private String State;
    private int Subscribe;
    private String UserNumber;

    public CaseRequestParams() {
    }

    public int getCollection() {
        return Collection;
    }

    public void setCollection(int collection) {
        Collection = collection;
    }

    public String getNullTooltip() {
        return NullTooltip;
    }

    public void setNullTooltip(String nullTooltip) {
        NullTooltip = nullTooltip;
    }

    public void setColumnID(String columnID) {
        ColumnID = columnID;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public void setState(String state) {
        State = state;
    }

    public void setSubscribe(int subscribe) {
        Subscribe = subscribe;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here must match the read sequence in the Parcel constructor field for
        // field; adding, removing or reordering a field on only one side shifts every later read.
        dest.writeInt(this.Collection);
        dest.writeString(this.NullTooltip);
        dest.writeString(this.ColumnID);
        dest.writeString(this.KeyWord);
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.State);
        dest.writeInt(this.Subscribe);
        dest.writeString(this.UserNumber);
    }

    protected CaseRequestParams(Parcel in) {
        this.Collection = in.readInt();
        this.NullTooltip = in.readString();
        this.ColumnID = in.readString();
        this.KeyWord = in.readString();
        // The DataPager class loader is passed so the nested object's class can be resolved and
        // its CREATOR called when this Parcel is read.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.State = in.readString();
        this.Subscribe = in.readInt();
        this.UserNumber = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR to rebuild instances, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<CaseRequestParams> CREATOR = new Creator<CaseRequestParams>() {
        @Override
        public CaseRequestParams createFromParcel(Parcel source) {
            return new CaseRequestParams(source);
        }

        @Override
        public CaseRequestParams[] newArray(int size) {
            return new CaseRequestParams[size];
        }
    };
}
