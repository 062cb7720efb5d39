/*
 * Holds a prescription as a doctor name, a list of medicines and a herbal package, and moves it
 * through an Android Parcel. Its write and read sides use the same three-step order. OrderInfo and
 * PrescriptionListRes embed it through writeParcelable.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;

import java.util.List;

/**
 * 处方
 */
public class PrescriptionInfo implements Parcelable {
    private String DoctorName;
    private List<MedicineInfo> Medicine;
    private HerbalMedicinePackageInfo NewHerbalMedicine;

    public PrescriptionInfo() {
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public List<MedicineInfo> getMedicine() {
        return Medicine;
    }

    public HerbalMedicinePackageInfo getNewHerbalMedicine() {
        return NewHerbalMedicine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DoctorName);
        // The medicine list is typed, so only the elements' fields are written and the reader must
        // pass MedicineInfo.CREATOR. The herbal package is a single object and is written with its
        // class name.
        dest.writeTypedList(this.Medicine);
        dest.writeParcelable(this.NewHerbalMedicine, flags);
    }

    protected PrescriptionInfo(Parcel in) {
        this.DoctorName = in.readString();
        this.Medicine = in.createTypedArrayList(MedicineInfo.CREATOR);
        this.NewHerbalMedicine = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
    }

    public static final Creator<PrescriptionInfo> CREATOR = new Creator<PrescriptionInfo>() {
        @Override
        public PrescriptionInfo createFromParcel(Parcel source) {
            return new PrescriptionInfo(source);
        }

        @Override
        public PrescriptionInfo[] newArray(int size) {
            return new PrescriptionInfo[size];
        }
    };
}
