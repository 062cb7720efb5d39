/*
 * Holds a form record of personal fields, free text, ID lists, attached ImageRemarkReq entries and
 * two lists of DiagnosticInformationInfo, and moves it across an Android Parcel. writeToParcel
 * first lets CommonObject write its own part, then writes the inherited ID and every field
 * declared here in one fixed order. The Parcel constructor calls super(in) and reads the same
 * values back in that same order. Nested lists are rebuilt with ImageRemarkReq.CREATOR and
 * DiagnosticInformationInfo.CREATOR, so those types must also write and read symmetrically. Apart
 * from parceling, the class is plain getters and setters with no checks.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

/**
 * 咨询表
 */
public class InquiryRes extends CommonObject {

    private long UserNumber;
    private long DoctorUserNumber;

    private String Name;
    private String Sex;
    private String Age;
    private String Married;
    private List<String> MedicineAllergic;
    private String MobileNumber;
    private String MainSuit;
    private List<ImageRemarkReq> Images;
    private String CreateTime;

    /**
     * Parceled after Areas, the reverse of the declaration order here. Only the write sequence and
     * the read sequence have to agree, not the field order.
     */
    private String AreasName;

    private String Areas;

    /**
     * Stored in the parcel as a single byte, like MedicalHistory.
     */
    private boolean OneSelf;
    private String BirthDay;

    private String IDCard;
    /**
     * Defaults to 0.0 when never set, and a 0.0 parcels the same as a value that was really set to
     * zero.
     */
    private double Weight;
    private String Address;
    /**
     * Text value kept next to LicensedScopeIDs. The two are set separately and nothing in this
     * class keeps them in step.
     */
    private String LicensedScope;
    private List<String> LicensedScopeIDs;
    private boolean MedicalHistory;
    private String PreInquirTimeRange;
    private String PreInquirHospital;
    /**
     * Defaults to 0 when unset. PreInquirHospital holds a separate string, and nothing here ties
     * the name and the ID together.
     */
    private long PreInquirHospitalID;
    private String PreLicensedScope;
    private List<String> PreLicensedScopeIDs;
    private String DiagnosticInformation;
    /**
     * Written as a typed list, so a null list comes back as null after the round trip rather than
     * as an empty list.
     */
    private List<DiagnosticInformationInfo> WDiagnosticInformation;
    private List<DiagnosticInformationInfo> CDiagnosticInformation;
    private String PrescriptionValidity;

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

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object;
     * the other list getters behave the same way.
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

    public String getPreInquirHospital() {
        return PreInquirHospital;
    }

    public void setPreInquirHospital(String preInquirHospital) {
        PreInquirHospital = preInquirHospital;
    }

    public long getPreInquirHospitalID() {
        return PreInquirHospitalID;
    }

    public void setPreInquirHospitalID(long preInquirHospitalID) {
        PreInquirHospitalID = preInquirHospitalID;
    }

    public String getPreLicensedScope() {
        return PreLicensedScope;
    }

    public void setPreLicensedScope(String preLicensedScope) {
        PreLicensedScope = preLicensedScope;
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

    public List<DiagnosticInformationInfo> getWDiagnosticInformation() {
        return WDiagnosticInformation;
    }

    public void setWDiagnosticInformation(List<DiagnosticInformationInfo> WDiagnosticInformation) {
        this.WDiagnosticInformation = WDiagnosticInformation;
    }

    public List<DiagnosticInformationInfo> getCDiagnosticInformation() {
        return CDiagnosticInformation;
    }

    public void setCDiagnosticInformation(List<DiagnosticInformationInfo> CDiagnosticInformation) {
        this.CDiagnosticInformation = CDiagnosticInformation;
    }

    public String getPrescriptionValidity() {
        return PrescriptionValidity;
    }

    public void setPrescriptionValidity(String prescriptionValidity) {
        PrescriptionValidity = prescriptionValidity;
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

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * No file descriptors are carried in the parcel, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CommonObject writes its block first. The constructor's super(in) must consume exactly
        // those bytes before ID is read, or every later field would be read from the wrong
        // position.
        super.writeToParcel(dest, flags);
        // ID is declared outside this class. It sits right after the superclass block, and the
        // constructor reads it in that same slot.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Married);
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // in the constructor gives back null for a null list.
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.MainSuit);
        // Each ImageRemarkReq entry goes through its own writeToParcel, which adds two strings and
        // an int per entry.
        dest.writeTypedList(this.Images);
        dest.writeString(this.CreateTime);
        // Areas goes before AreasName here, so the constructor reads Areas first as well.
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        // Booleans are encoded as one byte, 1 for true and 0 for false.
        dest.writeByte(this.OneSelf ? (byte) 1 : (byte) 0);
        dest.writeString(this.BirthDay);
        dest.writeString(this.IDCard);
        dest.writeDouble(this.Weight);
        dest.writeString(this.Address);
        dest.writeString(this.LicensedScope);
        dest.writeStringList(this.LicensedScopeIDs);

        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        dest.writeString(this.PreInquirHospital);
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeString(this.PreLicensedScope);
        dest.writeStringList(this.PreLicensedScopeIDs);
        dest.writeString(this.DiagnosticInformation);
        // Both diagnostic lists have the same element type, so swapping their order on only one
        // side would not fail. It would silently put the entries of one list into the other.
        dest.writeTypedList(this.WDiagnosticInformation);
        dest.writeTypedList(this.CDiagnosticInformation);
        // Last value written. A new field appended here must also be appended as the last read in
        // the constructor.
        dest.writeString(this.PrescriptionValidity);
    }

    /**
     * Leaves every field at its default: null for strings and lists, 0 for numbers and false for
     * flags.
     */
    public InquiryRes() {
    }

    /**
     * Mirrors writeToParcel step for step. For example, OneSelf set to true is written as byte 1,
     * and the readByte() != 0 test below turns it back into true.
     */
    protected InquiryRes(Parcel in) {
        super(in);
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
        // Gives null if Images was null when written; otherwise it builds a new ArrayList, one
        // entry per item, with ImageRemarkReq.CREATOR.
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.CreateTime = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.OneSelf = in.readByte() != 0;
        this.BirthDay = in.readString();
        this.IDCard = in.readString();
        this.Weight = in.readDouble();
        this.Address = in.readString();
        this.LicensedScope = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();


        // Any nonzero byte is read as true, which matches the 1/0 encoding used when writing.
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospital = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScope = in.readString();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
        // Read in the same W-then-C order in which the two lists were written.
        this.WDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.CDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.PrescriptionValidity = in.readString();
    }

    /**
     * Parcel readers use this to rebuild instances. createFromParcel hands off to the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<InquiryRes> CREATOR = new Parcelable.Creator<InquiryRes>() {
        @Override
        public InquiryRes createFromParcel(Parcel source) {
            return new InquiryRes(source);
        }

        @Override
        public InquiryRes[] newArray(int size) {
            return new InquiryRes[size];
        }
    };
}
