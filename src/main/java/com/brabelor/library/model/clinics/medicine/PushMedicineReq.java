/*
 * Gathers the data sent to place a medicine order: a user number, the chosen medicines, a list of
 * order results, the drug store, a hide flag, a health-type string, inquiry details, prescription
 * images, a herbal package, a drug store mode and a source id. It is a mutable bean whose setters
 * store references as given. For a Parcel, list fields use typed-list calls, single nested objects
 * use writeParcelable, and the reader must follow the same sequence.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;

import java.util.List;

public class PushMedicineReq implements Parcelable {
    private long UserNumber;
    private List<OrderMedicine> Medicines;
    private DrugStoreData DrugStore;
    private boolean MedicineHide;
    private String HealthyType;
    private InquiryRes InquiryInfos;
    private List<ImageRemarkReq> PrescriptionImages; //处方笺
    /**
     * A field named List beside the type java.util.List compiles because Java resolves type and
     * expression names separately, but inside this class the bare word List in an expression means
     * this field.
     */
    private List<ClinicsOrderResult> List;
    /**
     * Nested Parcelable object, written and read with writeParcelable and readParcelable.
     */
    private HerbalMedicinePackageInfo HerbalMedicines;
    private String DrugStoreMode;
    private long FromID;

    public String getDrugStoreMode() {
        return DrugStoreMode;
    }

    public void setDrugStoreMode(String drugStoreMode) {
        DrugStoreMode = drugStoreMode;
    }

    public long getFromID() {
        return FromID;
    }

    public void setFromID(long fromID) {
        FromID = fromID;
    }

    public HerbalMedicinePackageInfo getHerbalMedicines() {
        return HerbalMedicines;
    }

    public void setHerbalMedicines(HerbalMedicinePackageInfo herbalMedicines) {
        HerbalMedicines = herbalMedicines;
    }

    public List<ClinicsOrderResult> getList() {
        return List;
    }

    public void setList(List<ClinicsOrderResult> list) {
        List = list;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getHealthyType() {
        return HealthyType;
    }

    public void setHealthyType(String healthyType) {
        HealthyType = healthyType;
    }

    public InquiryRes getInquiryInfos() {
        return InquiryInfos;
    }

    public void setInquiryInfos(InquiryRes inquiryInfos) {
        InquiryInfos = inquiryInfos;
    }

    public List<ImageRemarkReq> getPrescriptionImages() {
        return PrescriptionImages;
    }

    public void setPrescriptionImages(List<ImageRemarkReq> prescriptionImages) {
        PrescriptionImages = prescriptionImages;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public List<OrderMedicine> getMedicines() {
        return Medicines;
    }

    public void setMedicines(List<OrderMedicine> medicines) {
        Medicines = medicines;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public PushMedicineReq() {
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        // writeTypedList stores a null list as a marker, so createTypedArrayList gives null back
        // rather than an empty list.
        dest.writeTypedList(this.Medicines);
        // The order-result list is written second, straight after Medicines, not in its
        // declaration position.
        dest.writeTypedList(this.List);
        // writeParcelable stores the class name before the content, and the reader needs that name
        // to pick the class.
        dest.writeParcelable(this.DrugStore, flags);
        // One byte, 1 for true.
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.HealthyType);
        dest.writeParcelable(this.InquiryInfos, flags);
        dest.writeTypedList(this.PrescriptionImages);
        dest.writeParcelable(this.HerbalMedicines, flags);
        dest.writeString(this.DrugStoreMode);
        // The source id is written last as a long, so the reader ends with readLong.
        dest.writeLong(this.FromID);
    }

    protected PushMedicineReq(Parcel in) {
        this.UserNumber = in.readLong();
        // Rebuilds each element with OrderMedicine.CREATOR into a new ArrayList, whatever List
        // type was set before writing.
        this.Medicines = in.createTypedArrayList(OrderMedicine.CREATOR);
        this.List = in.createTypedArrayList(ClinicsOrderResult.CREATOR);
        // The expected class's own loader is passed so the class name stored by writeParcelable
        // can be resolved.
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        // Any nonzero byte restores true.
        this.MedicineHide = in.readByte() != 0;
        this.HealthyType = in.readString();
        this.InquiryInfos = in.readParcelable(InquiryRes.class.getClassLoader());
        // Image entries come back through ImageRemarkReq.CREATOR, in the position after
        // InquiryInfos where they were written.
        this.PrescriptionImages = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        this.DrugStoreMode = in.readString();
        // Read last, matching the final writeLong.
        this.FromID = in.readLong();
    }

    /**
     * The platform finds this public static field by its name to rebuild parceled requests.
     */
    public static final Creator<PushMedicineReq> CREATOR = new Creator<PushMedicineReq>() {
        @Override
        public PushMedicineReq createFromParcel(Parcel source) {
            return new PushMedicineReq(source);
        }

        @Override
        public PushMedicineReq[] newArray(int size) {
            return new PushMedicineReq[size];
        }
    };
}
