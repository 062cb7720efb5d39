/*
 * Parcelable bundle of hint text, a maximum length, two enum values (ModularKeyType and
 * ModularType), a title and two booleans. ListEdit has only a setter; the other fields have both
 * getter and setter. writeToParcel and the Parcel constructor process the seven fields in the same
 * order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;

public class MedicineTagReq implements Parcelable {
    private String HintText;
    private int MaxLength;
    private ModularKeyType ModularKeyType;
    private ModularType ModularType;
    private String Title;
    private boolean ReturnItem;
    private boolean ListEdit;

    public MedicineTagReq() {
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

    public boolean isReturnItem() {
        return ReturnItem;
    }

    public void setReturnItem(boolean returnItem) {
        ReturnItem = returnItem;
    }

    public void setListEdit(boolean listEdit) {
        ListEdit = listEdit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.HintText);
        dest.writeInt(this.MaxLength);
        // writeSerializable stores each enum with Java serialization, which records a constant by
        // its name. Renaming a constant would break reading a parcel written before the rename,
        // while reordering constants would not. A null value is written and read back as null.
        dest.writeSerializable(this.ModularKeyType);
        dest.writeSerializable(this.ModularType);
        dest.writeString(this.Title);
        // Booleans are written as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.ReturnItem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ListEdit ? (byte) 1 : (byte) 0);
    }

    protected MedicineTagReq(Parcel in) {
        this.HintText = in.readString();
        this.MaxLength = in.readInt();
        // readSerializable returns a plain Serializable, so the result is cast back to the enum
        // type; if the write order above were changed so another type landed here, the cast would
        // throw ClassCastException.
        this.ModularKeyType = (ModularKeyType) in.readSerializable();
        this.ModularType = (ModularType) in.readSerializable();
        this.Title = in.readString();
        this.ReturnItem = in.readByte() != 0;
        this.ListEdit = in.readByte() != 0;
    }

    public static final Creator<MedicineTagReq> CREATOR = new Creator<MedicineTagReq>() {
        @Override
        public MedicineTagReq createFromParcel(Parcel source) {
            return new MedicineTagReq(source);
        }

        @Override
        public MedicineTagReq[] newArray(int size) {
            return new MedicineTagReq[size];
        }
    };
}
