/*
 * Bundles what a remote-prescribing submission sends: an order type, prescription image strings, a
 * doctor ID, a patient ID, and herbal and regular medicine lists. It can cross Android components
 * as a Parcel. writeToParcel and the Parcel constructor keep the same six-field order, so a change
 * to one must be mirrored in the other.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfoReq;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;

import java.util.List;

public class CommitRemotePrescribingReq implements Parcelable {
    private int OrderType;
    private List<String> PrescriptionImgs;
    /**
     * The doctor and patient IDs have setters only, so once set they can leave this object only
     * through the Parcel or through reflection.
     */
    private long DoctorUserNumber;
    private long DrugStorePatientID;
    private HerbalMedicinePackageInfoReq HerbalMedicines;
    private List<OrderMedicineReq> Medicines;

    public CommitRemotePrescribingReq() {
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public List<String> getPrescriptionImgs() {
        return PrescriptionImgs;
    }

    public void setPrescriptionImgs(List<String> prescriptionImgs) {
        PrescriptionImgs = prescriptionImgs;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public void setDrugStorePatientID(long drugStorePatientID) {
        DrugStorePatientID = drugStorePatientID;
    }

    public void setHerbalMedicines(HerbalMedicinePackageInfoReq herbalMedicines) {
        HerbalMedicines = herbalMedicines;
    }

    public void setMedicines(List<OrderMedicineReq> medicines) {
        Medicines = medicines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.OrderType);
        dest.writeStringList(this.PrescriptionImgs);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeLong(this.DrugStorePatientID);
        // The single nested object uses writeParcelable, which records its class name. The list
        // below uses writeTypedList, which records only the elements, so the reader must name
        // OrderMedicineReq.CREATOR itself.
        dest.writeParcelable(this.HerbalMedicines, flags);
        dest.writeTypedList(this.Medicines);
    }

    protected CommitRemotePrescribingReq(Parcel in) {
        this.OrderType = in.readInt();
        this.PrescriptionImgs = in.createStringArrayList();
        this.DoctorUserNumber = in.readLong();
        this.DrugStorePatientID = in.readLong();
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfoReq.class.getClassLoader());
        // Reading the list with OrderMedicineReq.CREATOR rebuilds each element through that
        // class's own Parcel code; a null list comes back as null.
        this.Medicines = in.createTypedArrayList(OrderMedicineReq.CREATOR);
    }

    public static final Creator<CommitRemotePrescribingReq> CREATOR = new Creator<CommitRemotePrescribingReq>() {
        @Override
        public CommitRemotePrescribingReq createFromParcel(Parcel source) {
            return new CommitRemotePrescribingReq(source);
        }

        @Override
        public CommitRemotePrescribingReq[] newArray(int size) {
            return new CommitRemotePrescribingReq[size];
        }
    };
}
