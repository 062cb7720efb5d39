/*
 * Holds one clinic order record, covering the order, its doctor, patient details, prescriptions
 * and images, the drugstore, trial status and source, and carries it between Android components as
 * a Parcelable. Each field has a plain getter and setter with no checks or copying. writeToParcel
 * writes every field in one fixed sequence, and the protected Parcel constructor reads them back
 * in that same sequence. CREATOR calls that constructor to rebuild instances. Any field added,
 * removed or reordered must change both methods in the same way, or every value after that point
 * is read into the wrong field.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.ClinicsBindDataInfo;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyInfo;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.List;

/**
 * 诊所相关信息
 */
public class UserHealthy extends CommonObject {
    /**
     * The numeric IDs are longs that default to 0 when never set. The constructor that takes no
     * arguments leaves them at that value.
     */
    private long UserNumber;
    private String CreateDate;//创建时间
    private long OrderID;
    private OrderDoctorInfo Doctor;
    private List<ClinicsOrderResult> Result;
    private List<MedicineInfo> Medicine;//处方
    private String OrderState;//订单状态
    private String UserHead;
    private String UserNickName;
    private DrugStoreInfo DrugStore;
    private DrugStoreBuyInfo DrugStoreBuyInfo;
    private boolean isChecked;
    private String OrderType;//诊所类型
    private boolean MedicineHide;
    /**
     * The patient fields, age included, are all kept as strings, so no numeric range is checked
     * here.
     */
    private String PatientAge;
    private String PatientMobileNumber;
    private String PatientSex;
    private String PatientTrueName;
    private String HealthyType;
    private InquiryRes Inquiry;
    private List<ImageRemarkReq> HandWrittenPrescriptionImages;
    /**
     * The drugstore mode and its two numeric IDs are stored apart from the DrugStore object, and
     * each one is serialized on its own.
     */
    private String DrugStoreMode;
    private long DrugStoreID;
    private long DrugStoreGridID;
    private String QRCodeImage;
    private ClinicsBindDataInfo BindData;
    private HerbalMedicinePackageInfo HerbalMedicine;
    private List<String> MedicinePrescriptionImages;
    /**
     * The trial status, the user number that goes with it and its remark are written and read as
     * three separate consecutive entries.
     */
    private String TrialStatus;
    private long TrialUserNumber;
    private String TrialStatusRemark;

    /**
     * These source fields and PrescriptionImageHide are written and read last. Fields appended
     * later have to follow them on both sides.
     */
    private long SourceID;
    private String SourceType;

    private boolean PrescriptionImageHide;

    public boolean isPrescriptionImageHide() {
        return PrescriptionImageHide;
    }

    public void setPrescriptionImageHide(boolean prescriptionImageHide) {
        PrescriptionImageHide = prescriptionImageHide;
    }

    public long getSourceID() {
        return SourceID;
    }

    public void setSourceID(long sourceID) {
        SourceID = sourceID;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getTrialStatusRemark() {
        return TrialStatusRemark;
    }

    public void setTrialStatusRemark(String trialStatusRemark) {
        TrialStatusRemark = trialStatusRemark;
    }

    public String getTrialStatus() {
        return TrialStatus;
    }

    public void setTrialStatus(String trialStatus) {
        TrialStatus = trialStatus;
    }

    public long getTrialUserNumber() {
        return TrialUserNumber;
    }

    public void setTrialUserNumber(long trialUserNumber) {
        TrialUserNumber = trialUserNumber;
    }

    public com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo getHerbalMedicine() {
        return HerbalMedicine;
    }

    public void setHerbalMedicine(com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo herbalMedicine) {
        HerbalMedicine = herbalMedicine;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object. The other list getters and setters share that behaviour.
     */
    public List<String> getMedicinePrescriptionImages() {
        return MedicinePrescriptionImages;
    }

    public void setMedicinePrescriptionImages(List<String> medicinePrescriptionImages) {
        MedicinePrescriptionImages = medicinePrescriptionImages;
    }

    public String getQRCodeImage() {
        return QRCodeImage;
    }

    public void setQRCodeImage(String QRCodeImage) {
        this.QRCodeImage = QRCodeImage;
    }

    public ClinicsBindDataInfo getBindData() {
        return BindData;
    }

    public void setBindData(ClinicsBindDataInfo bindData) {
        BindData = bindData;
    }

    public String getDrugStoreMode() {
        return DrugStoreMode;
    }

    public void setDrugStoreMode(String drugStoreMode) {
        DrugStoreMode = drugStoreMode;
    }

    public long getDrugStoreID() {
        return DrugStoreID;
    }

    public void setDrugStoreID(long drugStoreID) {
        DrugStoreID = drugStoreID;
    }

    public long getDrugStoreGridID() {
        return DrugStoreGridID;
    }

    public void setDrugStoreGridID(long drugStoreGridID) {
        DrugStoreGridID = drugStoreGridID;
    }

    public String getPatientAge() {
        return PatientAge;
    }

    public void setPatientAge(String patientAge) {
        PatientAge = patientAge;
    }

    public String getPatientMobileNumber() {
        return PatientMobileNumber;
    }

    public void setPatientMobileNumber(String patientMobileNumber) {
        PatientMobileNumber = patientMobileNumber;
    }

    public String getPatientSex() {
        return PatientSex;
    }

    public void setPatientSex(String patientSex) {
        PatientSex = patientSex;
    }

    public String getPatientTrueName() {
        return PatientTrueName;
    }

    public void setPatientTrueName(String patientTrueName) {
        PatientTrueName = patientTrueName;
    }

    public String getHealthyType() {
        return HealthyType;
    }

    public void setHealthyType(String healthyType) {
        HealthyType = healthyType;
    }

    public InquiryRes getInquiry() {
        return Inquiry;
    }

    public void setInquiry(InquiryRes inquiry) {
        Inquiry = inquiry;
    }

    public List<ImageRemarkReq> getHandWrittenPrescriptionImages() {
        return HandWrittenPrescriptionImages;
    }

    public void setHandWrittenPrescriptionImages(List<ImageRemarkReq> handWrittenPrescriptionImages) {
        HandWrittenPrescriptionImages = handWrittenPrescriptionImages;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String userNickName) {
        UserNickName = userNickName;
    }

    public DrugStoreInfo getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreInfo drugStore) {
        DrugStore = drugStore;
    }

    public DrugStoreBuyInfo getDrugStoreBuyInfo() {
        return DrugStoreBuyInfo;
    }

    public void setDrugStoreBuyInfo(DrugStoreBuyInfo drugStoreBuyInfo) {
        DrugStoreBuyInfo = drugStoreBuyInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }

    public OrderDoctorInfo getDoctor() {
        return Doctor;
    }

    public void setDoctor(OrderDoctorInfo doctor) {
        Doctor = doctor;
    }

    public List<ClinicsOrderResult> getResult() {
        return Result;
    }

    public void setResult(List<ClinicsOrderResult> result) {
        Result = result;
    }

    public List<MedicineInfo> getMedicine() {
        return Medicine;
    }

    public void setMedicine(List<MedicineInfo> medicine) {
        Medicine = medicine;
    }


    /**
     * Creates an empty record: references are null, numbers are 0 and flags are false until the
     * setters fill them in.
     */
    public UserHealthy() {
    }


    @Override
    public int describeContents() {
        // Returns 0, which tells Android that no file descriptors are among the parcelled
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first. The Parcel constructor calls super(in) first to
        // match, so both sides begin reading this class's fields at the same position.
        super.writeToParcel(dest, flags);
        // The inherited ID is written again here, and the Parcel constructor reads it back at the
        // same position. Removing only one of the two would shift every later field.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.OrderID);
        // writeParcelable stores the object's class name and then its contents, and it accepts
        // null. readParcelable needs the class loader passed in the constructor to find that class
        // again.
        dest.writeParcelable(this.Doctor, flags);
        // writeTypedList writes an element count, with -1 for a null list, followed by each
        // element. createTypedArrayList in the constructor turns -1 back into null and otherwise
        // rebuilds the list through that type's CREATOR.
        dest.writeTypedList(this.Result);
        dest.writeTypedList(this.Medicine);
        dest.writeString(this.OrderState);
        dest.writeString(this.UserHead);
        dest.writeString(this.UserNickName);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeParcelable(this.DrugStoreBuyInfo, flags);
        // Parcel has no boolean writer here, so flags go in as one byte. For example, true is
        // written as 1, and the reader's readByte() != 0 turns that 1 back into true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrderType);
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.PatientAge);
        dest.writeString(this.PatientMobileNumber);
        dest.writeString(this.PatientSex);
        dest.writeString(this.PatientTrueName);
        dest.writeString(this.HealthyType);
        dest.writeParcelable(this.Inquiry, flags);
        dest.writeTypedList(this.HandWrittenPrescriptionImages);
        dest.writeString(this.DrugStoreMode);
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        dest.writeString(this.QRCodeImage);
        dest.writeParcelable(this.BindData, flags);
        dest.writeParcelable(this.HerbalMedicine, flags);
        // A plain list of strings uses the string-list form. createStringArrayList on the read
        // side gives back null when a null list was written.
        dest.writeStringList(this.MedicinePrescriptionImages);
        dest.writeString(this.TrialStatus);
        dest.writeLong(this.TrialUserNumber);
        dest.writeString(this.TrialStatusRemark);
        dest.writeLong(this.SourceID);
        dest.writeString(this.SourceType);
        dest.writeByte(this.PrescriptionImageHide ? (byte) 1 : (byte) 0);
    }

    /**
     * Only CREATOR calls this. Every read must keep the type and position of the matching write in
     * writeToParcel.
     */
    protected UserHealthy(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.UserNumber = in.readLong();
        this.CreateDate = in.readString();
        this.OrderID = in.readLong();
        this.Doctor = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
        // Each element is rebuilt through its own class's CREATOR, so the stored element types
        // have to stay Parcelable.
        this.Result = in.createTypedArrayList(ClinicsOrderResult.CREATOR);
        this.Medicine = in.createTypedArrayList(MedicineInfo.CREATOR);
        this.OrderState = in.readString();
        this.UserHead = in.readString();
        this.UserNickName = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
        this.DrugStoreBuyInfo = in.readParcelable(DrugStoreBuyInfo.class.getClassLoader());
        this.isChecked = in.readByte() != 0;
        this.OrderType = in.readString();
        this.MedicineHide = in.readByte() != 0;
        this.PatientAge = in.readString();
        this.PatientMobileNumber = in.readString();
        this.PatientSex = in.readString();
        this.PatientTrueName = in.readString();
        this.HealthyType = in.readString();
        this.Inquiry = in.readParcelable(InquiryRes.class.getClassLoader());
        this.HandWrittenPrescriptionImages = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.DrugStoreMode = in.readString();
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        this.QRCodeImage = in.readString();
        this.BindData = in.readParcelable(ClinicsBindDataInfo.class.getClassLoader());
        this.HerbalMedicine = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        // Reads the list written by writeStringList into a new ArrayList, not the caller's
        // original instance.
        this.MedicinePrescriptionImages = in.createStringArrayList();
        this.TrialStatus = in.readString();
        this.TrialUserNumber = in.readLong();
        this.TrialStatusRemark = in.readString();
        this.SourceID = in.readLong();
        this.SourceType = in.readString();
        // This is the last value read, matching the last byte written, so any leftover data in the
        // parcel is left unread.
        this.PrescriptionImageHide = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by its name to recreate UserHealthy objects from a
     * Parcel, including elements of typed lists and arrays.
     */
    public static final Parcelable.Creator<UserHealthy> CREATOR = new Parcelable.Creator<UserHealthy>() {
        @Override
        public UserHealthy createFromParcel(Parcel source) {
            return new UserHealthy(source);
        }

        @Override
        public UserHealthy[] newArray(int size) {
            // Returns an array of nulls with the requested length, which the framework then fills.
            return new UserHealthy[size];
        }
    };


}
