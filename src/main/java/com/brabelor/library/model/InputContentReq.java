/*
 * Parcelable description of a text input request: initial content, two hint texts, a title and a
 * list title, a length limit, the two modular enums, a list-edit flag and a title tooltip.
 * writeToParcel and the Parcel constructor move all ten fields in the same order. Strings are
 * written with writeString, which accepts null, and enums go through Java serialization.
 * TitleTooltip has a setter but no getter, so it can be set and sent along but is never read back
 * by other code.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;

public class InputContentReq implements Parcelable {
    private String Content;
    private String HintText;
    private String HintTextEdit;
    private String ListTitle;
    /**
     * Stays 0 unless set; nothing in this class checks Content against it.
     */
    private int MaxLength;
    /**
     * This field has the same name as its enum type. In expressions the bare name means the field;
     * in casts and declarations, such as the Parcel constructor's cast, it means the type.
     */
    private ModularKeyType ModularKeyType;
    private ModularType ModularType;
    private String Title;
    private boolean ListEdit;
    /**
     * Carried through the parcel but not exposed by any getter.
     */
    private String TitleTooltip;

    public InputContentReq() {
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

    public String getHintTextEdit() {
        return HintTextEdit;
    }

    public void setHintTextEdit(String hintTextEdit) {
        HintTextEdit = hintTextEdit;
    }

    public String getListTitle() {
        return ListTitle;
    }

    public void setListTitle(String listTitle) {
        ListTitle = listTitle;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public void setMaxLength(int maxLength) {
        MaxLength = maxLength;
    }

    public ModularKeyType getModularKeyType() {
        return ModularKeyType;
    }

    public void setModularKeyType(ModularKeyType modularKeyType) {
        ModularKeyType = modularKeyType;
    }

    public ModularType getModularType() {
        return ModularType;
    }

    public void setModularType(ModularType modularType) {
        ModularType = modularType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isListEdit() {
        return ListEdit;
    }

    public void setListEdit(boolean listEdit) {
        ListEdit = listEdit;
    }

    public void setTitleTooltip(String titleTooltip) {
        TitleTooltip = titleTooltip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Content);
        dest.writeString(this.HintText);
        dest.writeString(this.HintTextEdit);
        dest.writeString(this.ListTitle);
        dest.writeInt(this.MaxLength);
        // Enums are serialized by name, so they survive reordering of constants but not renaming;
        // a null enum round-trips as null.
        dest.writeSerializable(this.ModularKeyType);
        dest.writeSerializable(this.ModularType);
        dest.writeString(this.Title);
        // Boolean as one byte, 1 or 0.
        dest.writeByte(this.ListEdit ? (byte) 1 : (byte) 0);
        dest.writeString(this.TitleTooltip);
    }

    /**
     * Reads in exactly the order of writeToParcel, so a new field has to be added at the same
     * position on both sides.
     */
    protected InputContentReq(Parcel in) {
        this.Content = in.readString();
        this.HintText = in.readString();
        this.HintTextEdit = in.readString();
        this.ListTitle = in.readString();
        this.MaxLength = in.readInt();
        // The cast is needed because readSerializable returns a Serializable; any other class in
        // the stream throws ClassCastException here.
        this.ModularKeyType = (ModularKeyType) in.readSerializable();
        this.ModularType = (ModularType) in.readSerializable();
        this.Title = in.readString();
        this.ListEdit = in.readByte() != 0;
        this.TitleTooltip = in.readString();
    }

    public static final Creator<InputContentReq> CREATOR = new Creator<InputContentReq>() {
        @Override
        public InputContentReq createFromParcel(Parcel source) {
            return new InputContentReq(source);
        }

        @Override
        public InputContentReq[] newArray(int size) {
            return new InputContentReq[size];
        }
    };
}
