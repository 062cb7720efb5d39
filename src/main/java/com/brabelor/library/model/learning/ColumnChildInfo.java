/*
 * Holds one column node of a tree (an ID, name, pinyin and number, plus child nodes of the same
 * type) and passes through an Android Parcel. The two letter fields are filled lazily. Their
 * getters hand the object to LetterHelper.setInitialLetter the first time they find the field
 * null. writeToParcel and the Parcel constructor must write and read fields in the same order, and
 * nested children go through the same CREATOR.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.LetterHelper;

import java.util.List;

public class ColumnChildInfo implements Parcelable {

    private long ColumnID;
    private String ColumnName;
    private String ColumnPinyin;
    private String ColumnNumber;
    private List<ColumnChildInfo> Children;
    private String firstLetterPY;
    private String initialLetter;

    /**
     * Returns firstLetterPY as it stands after the helper call, so if the helper leaves it null,
     * the helper is called again on the next get.
     */
    public String getFirstLetterPY() {
        if (firstLetterPY == null) {
            LetterHelper.setInitialLetter(this);
        }
        return firstLetterPY;
    }

    public void setFirstLetterPY(String firstLetterPY) {
        this.firstLetterPY = firstLetterPY;
    }

    /**
     * Follows the same lazy pattern as getFirstLetterPY and makes the same helper call.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            LetterHelper.setInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public ColumnChildInfo(long ColumnID, String ColumnName) {
        this.ColumnID = ColumnID;
        this.ColumnName = ColumnName;
    }

    public ColumnChildInfo() {
    }

    public long getColumnID() {
        return ColumnID;
    }

    public void setColumnID(long ColumnID) {
        this.ColumnID = ColumnID;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String ColumnName) {
        this.ColumnName = ColumnName;
    }

    public List<ColumnChildInfo> getChildren() {
        return Children;
    }

    public void setChildren(List<ColumnChildInfo> Children) {
        this.Children = Children;
    }

    public String getColumnPinyin() {
        return ColumnPinyin;
    }

    public void setColumnPinyin(String ColumnPinyin) {
        this.ColumnPinyin = ColumnPinyin;
    }

    public String getColumnNumber() {
        return ColumnNumber;
    }

    public void setColumnNumber(String ColumnNumber) {
        this.ColumnNumber = ColumnNumber;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them. initialLetter is not
     * written, so an unparcelled copy has it null and getInitialLetter goes back to the helper on
     * first use.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ColumnID);
        dest.writeString(this.ColumnName);
        dest.writeString(this.ColumnPinyin);
        dest.writeString(this.ColumnNumber);
        // A null Children list is written as a marker that createTypedArrayList reads back as
        // null, so null survives the round trip.
        dest.writeTypedList(this.Children);
        dest.writeString(this.firstLetterPY);
    }

    protected ColumnChildInfo(Parcel in) {
        this.ColumnID = in.readLong();
        this.ColumnName = in.readString();
        this.ColumnPinyin = in.readString();
        this.ColumnNumber = in.readString();
        // Each child is read with this class's own CREATOR, which runs the Parcel constructor
        // again for every level of the tree.
        this.Children = in.createTypedArrayList(ColumnChildInfo.CREATOR);
        this.firstLetterPY = in.readString();
    }

    public static final Parcelable.Creator<ColumnChildInfo> CREATOR = new Parcelable.Creator<ColumnChildInfo>() {
        @Override
        public ColumnChildInfo createFromParcel(Parcel source) {
            return new ColumnChildInfo(source);
        }

        @Override
        public ColumnChildInfo[] newArray(int size) {
            return new ColumnChildInfo[size];
        }
    };
}
