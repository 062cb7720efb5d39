/*
 * Carries the query for a medicine template lookup and flattens it into an Android Parcel: a
 * pager, a keyword, a drug store, a user number, a flag for loading medicines and a medicine type.
 * writeToParcel and the Parcel constructor walk these six fields in one fixed order. CREATOR is
 * the entry point Android uses to rebuild the object from that stream.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineTemplateReq implements Parcelable {

    private DataPager Pager;//页码
    private String KeyWord;//关键字
    private DrugStoreData DrugStore;//药房
    private long UserNumber;//用户
    private boolean LoadMedicine;
    private int MedicineType;

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public long getUserNumber(){return UserNumber;}
    public void setUserNumber(long userNumber){UserNumber = userNumber;}

    public boolean isLoadMedicine(){return LoadMedicine;}
    public void setLoadMedicine(boolean loadMedicine){LoadMedicine = loadMedicine;}

    public DataPager getPager(){return Pager;}
    public void setPager(DataPager pager){Pager = pager;}

    public String getKeyWord(){return KeyWord;}
    public void setKeyWord(String keyWord){KeyWord = keyWord;}

    public DrugStoreData getDrugStore(){return DrugStore;}
    public void setDrugStore(DrugStoreData drugStore){DrugStore = drugStore;}

    public MedicineTemplateReq(){
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested Parcelables are written with their class name, so reading them back needs a class
        // loader that can see DataPager and DrugStoreData. A null pager or store is written as
        // null and read back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.KeyWord);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.LoadMedicine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.MedicineType);
    }

    protected MedicineTemplateReq(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.KeyWord = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
        this.LoadMedicine = in.readByte() != 0;
        this.MedicineType = in.readInt();
    }

    public static final Creator<MedicineTemplateReq> CREATOR = new Creator<MedicineTemplateReq>() {
        @Override
        public MedicineTemplateReq createFromParcel(Parcel source) {
            return new MedicineTemplateReq(source);
        }

        @Override
        public MedicineTemplateReq[] newArray(int size) {
            return new MedicineTemplateReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
