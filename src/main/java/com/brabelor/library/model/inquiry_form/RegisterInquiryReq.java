/*
 * Holds a form record with the same personal fields as InquiryRes, but keeps only the ID lists for
 * licensed scope and prior scope and only the numeric prior-hospital ID. It has no create time,
 * area name, diagnostic lists or prescription validity, and it moves across an Android Parcel.
 * Unlike InquiryRes, it implements Parcelable directly and declares its own ID, so its parcel
 * starts with ID and has no superclass block before it. writeToParcel and the Parcel constructor
 * walk the fields in one shared order. Because the two layouts differ, a parcel written by one of
 * these classes is not laid out for the other's constructor.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 咨询表
 */
public class RegisterInquiryReq implements Parcelable {

    /**
     * Declared here, whereas InquiryRes inherits its ID.
     */
    private long ID;
    private long UserNumber;
    private long DoctorUserNumber;

    private String Name;
    private String Sex;
    /**
     * Deprecated, yet still written and read in the parcel, so taking it out would mean editing
     * writeToParcel and the constructor together.
     */
    @Deprecated
    private String Age;
    private String Married;
    private List<String> MedicineAllergic;
    private String MobileNumber;
    private String MainSuit;
    private List<ImageRemarkReq> Images;

    private String Areas;

    private boolean OneSelf;
    private String BirthDay;

    private String IDCard;
    private double Weight;
    private String Address;
    /**
     * Only the ID list is kept; this class has no matching text field.
     */
    private List<String> LicensedScopeIDs;
    private boolean MedicalHistory;
    private String PreInquirTimeRange;
    /**
     * Defaults to 0 when not set and is parceled as a long either way.
     */
    private long PreInquirHospitalID;
    private List<String> PreLicensedScopeIDs;
    private String DiagnosticInformation;

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns the stored list itself, so edits made by a caller show up in this object; the other
     * list getters work the same way.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public void setLicensedScopeIDs(List<String> licensedScopIDs) {
        LicensedScopeIDs = licensedScopIDs;
    }

    public boolean isMedicalHistory() {
        return MedicalHistory;
    }

    public void setMedicalHistory(boolean medicalHistory) {
        MedicalHistory = medicalHistory;
    }

    public String getPreInquirTimeRange() {
        return PreInquirTimeRange;
    }

    public void setPreInquirTimeRange(String preInquirTimeRange) {
        PreInquirTimeRange = preInquirTimeRange;
    }

    public long getPreInquirHospitalID() {
        return PreInquirHospitalID;
    }

    public void setPreInquirHospitalID(long preInquirHospitalID) {
        PreInquirHospitalID = preInquirHospitalID;
    }

    public List<String> getPreLicensedScopeIDs() {
        return PreLicensedScopeIDs;
    }

    public void setPreLicensedScopeIDs(List<String> preLicensedScopIDs) {
        PreLicensedScopeIDs = preLicensedScopIDs;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    public boolean isOneSelf() {
        return OneSelf;
    }

    public void setOneSelf(boolean oneSelf) {
        OneSelf = oneSelf;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getMarried() {
        return Married;
    }

    public void setMarried(String married) {
        Married = married;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> medicineAllergic) {
        MedicineAllergic = medicineAllergic;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getMainSuit() {
        return MainSuit;
    }

    public void setMainSuit(String mainSuit) {
        MainSuit = mainSuit;
    }

    public List<ImageRemarkReq> getImages() {
        return Images;
    }

    public void setImages(List<ImageRemarkReq> images) {
        Images = images;
    }

    /**
     * The parcel carries no file descriptors, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is the first value, with no superclass data before it.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Married);
        // A null list stays null after reading, and an empty list stays empty.
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.MainSuit);
        // Each image entry is written by its own writeToParcel: two strings and an int.
        dest.writeTypedList(this.Images);
        dest.writeString(this.Areas);
        // Encoded as byte 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.OneSelf ? (byte) 1 : (byte) 0);
        dest.writeString(this.BirthDay);
        dest.writeString(this.IDCard);
        dest.writeDouble(this.Weight);
        dest.writeString(this.Address);
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeStringList(this.PreLicensedScopeIDs);
        // Last value written, so the constructor's final read must be DiagnosticInformation.
        dest.writeString(this.DiagnosticInformation);

    }

    /**
     * Fields start at their defaults: null, 0, 0.0 or false.
     */
    public RegisterInquiryReq() {
    }

    /**
     * Reads fields in exactly the write order, since one read out of place shifts every later one.
     * For example, swapping PreInquirTimeRange and PreInquirHospitalID would read a string slot as
     * a long.
     */
    protected RegisterInquiryReq(Parcel in) {
        this.ID = in.readLong();
        this.UserNumber = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.Name = in.readString();
        this.Sex = in.readString();
        this.Age = in.readString();
        this.Married = in.readString();
        this.MedicineAllergic = in.createStringArrayList();
        this.MobileNumber = in.readString();
        this.MainSuit = in.readString();
        // Gives null when Images was null when written; otherwise it builds a new list with
        // ImageRemarkReq.CREATOR.
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.Areas = in.readString();
        this.OneSelf = in.readByte() != 0;
        this.BirthDay = in.readString();
        this.IDCard = in.readString();
        this.Weight = in.readDouble();
        this.Address = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();


        // Same 1/0 byte decoding as OneSelf.
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
    }

    /**
     * createFromParcel hands off to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<RegisterInquiryReq> CREATOR = new Creator<RegisterInquiryReq>() {
        @Override
        public RegisterInquiryReq createFromParcel(Parcel source) {
            return new RegisterInquiryReq(source);
        }

        @Override
        public RegisterInquiryReq[] newArray(int size) {
            return new RegisterInquiryReq[size];
        }
    };
}
