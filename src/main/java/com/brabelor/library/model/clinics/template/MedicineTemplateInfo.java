/*
 * Holds a named medicine template, its list of MedicineData entries and the fields inherited from
 * CommonObject, and moves it through an Android Parcel. writeToParcel lets the superclass write
 * first, then appends ID, Name and the list. The Parcel constructor calls super(in) first and
 * reads back in that same order, so the two must always change together.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class MedicineTemplateInfo extends CommonObject {

    private String Name;
    private List<MedicineData> MedicineList;

    public List<MedicineData> getMedicineList(){return MedicineList;}
    public void setMedicineList(List<MedicineData> medicineList){MedicineList = medicineList;}

    public String getName(){return Name;}
    public void setName(String name){Name = name;}


    public MedicineTemplateInfo() {
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // ID is written after the superclass's own output, so the constructor can read it only
        // once super(in) has consumed that output.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        // The list goes out element by element through each MedicineData's writeToParcel and is
        // rebuilt with MedicineData.CREATOR, so that class's layout is part of this stream.
        dest.writeTypedList(this.MedicineList);

    }
    protected MedicineTemplateInfo(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Name = in.readString();
        this.MedicineList = in.createTypedArrayList(MedicineData.CREATOR);
    }

    public static final Parcelable.Creator<MedicineTemplateInfo> CREATOR = new Parcelable.Creator<MedicineTemplateInfo>() {
        @Override
        public MedicineTemplateInfo createFromParcel(Parcel source) {
            return new MedicineTemplateInfo(source);
        }

        @Override
        public MedicineTemplateInfo[] newArray(int size) {
            return new MedicineTemplateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
