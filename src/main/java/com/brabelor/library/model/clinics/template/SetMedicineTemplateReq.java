/*
 * Bundles a template ID and Name, its MedicineTemplateMedicineInfo entries, a user number and a
 * medicine type so they can be passed in an Android Parcel. Unlike MedicineTemplateInfo it does
 * not extend CommonObject, so ID is its own field and the parcel starts with it. The stream order
 * is ID, Name, the typed list, UserNumber, MedicineType, and writeToParcel and the Parcel
 * constructor must keep that order in step.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SetMedicineTemplateReq implements Parcelable {

    private long ID;
    private String Name;
    private List<MedicineTemplateMedicineInfo> Medicine;
    private long UserNumber;
    private int MedicineType;

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public long getUserNumber(){return UserNumber;}
    public void setUserNumber(long userNumber){UserNumber = userNumber;}

    public long getID(){return ID;}
    public void setID(long ID){this.ID = ID;}

    public String getName(){return Name;}
    public void setName(String name){Name = name;}

    public List<MedicineTemplateMedicineInfo> getMedicine(){return Medicine;}
    public void setMedicine(List<MedicineTemplateMedicineInfo> medicine){Medicine = medicine;}

    public SetMedicineTemplateReq() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        // Each entry is written through its own writeToParcel and rebuilt with
        // MedicineTemplateMedicineInfo.CREATOR, so any change to that class's layout also changes
        // this stream.
        dest.writeTypedList(this.Medicine);
        dest.writeLong(this.UserNumber);
        dest.writeInt(this.MedicineType);
    }

    protected SetMedicineTemplateReq(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.Medicine = in.createTypedArrayList(MedicineTemplateMedicineInfo.CREATOR);
        this.UserNumber = in.readLong();
        this.MedicineType = in.readInt();
    }

    public static final Creator<SetMedicineTemplateReq> CREATOR = new Creator<SetMedicineTemplateReq>() {
        @Override
        public SetMedicineTemplateReq createFromParcel(Parcel source) {
            return new SetMedicineTemplateReq(source);
        }

        @Override
        public SetMedicineTemplateReq[] newArray(int size) {
            return new SetMedicineTemplateReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
