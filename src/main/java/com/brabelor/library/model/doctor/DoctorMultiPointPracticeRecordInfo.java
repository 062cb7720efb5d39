/*
 * Holds the data of a doctor's multi-point practice filing: identity and certificate images,
 * personal details, education, category and title each kept as an ID plus a display name,
 * certificate numbers and dates, and department IDs. Getters and setters store values as given,
 * with no validation, and dates stay plain strings that are never parsed. The class implements
 * Parcelable directly instead of extending CommonObject, so its parcel holds only these fields.
 * writeToParcel writes them and the Parcel constructor reads them back in the same order.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 多点执业备案信息
 */
public class DoctorMultiPointPracticeRecordInfo implements Parcelable {
    /**
     * The accessors drop the leading Is from the name, becoming isAvailable and setAvailable.
     */
    private boolean IsAvailable;
    /**
     * Kept as text; nothing here parses or checks its format, and the same holds for BirthDate,
     * WorkDate and the certificate dates below.
     */
    private String CreateDate;
    private long UserNumber;
    /**
     * Each image field is a plain string, stored and parceled as given; an unset one stays null
     * and is written as null.
     */
    private String IdentityCardFrontImage;//身份证正面
    private String IdentityCardReverseImage;//身份证反面
    private String LicensedCertificateHomeImage;//执业证书封皮照片
    private String CredentialsImage;//执业证书照片
    private String ProfessionalTitlesImage;//职称证书图片
    private String TrueName;
    private String LicensedScope;

    private String FaceImage;//人脸照片

    private String IDCard;//身份证号
    private String MobileNumber;//手机号
    private String Sex;//性别
    private String BirthDate;//出生日期
    private String WorkDate;//参加工作时间
    /**
     * Each ID is paired with the name field below it. The setters change them independently, so a
     * caller that updates one must set the other itself; an unset ID reads as 0.
     */
    private long EducationID;
    private String Education;//学历水平
    private long DoctorCategoryID;
    private String DoctorCategory;//医疗人员机构类别
    private long DoctorTitleID;
    private String DoctorTitle;//现任职称

    private String CredentialsNumber;//执业证书编号
    private String CredentialsDate;//执业证书签发日期
    private String LicensedCertificateHomeNumber;//《执业证书》首页编码
    private String LicensedCertificateHomeDate;//执业证书首页核发日期

    /**
     * Parceled with writeStringList and createStringArrayList, so the constructor does not
     * preallocate this list the way DoctorInfo does for its ID lists.
     */
    private List<String> LicensedScopeIDs;//执业科室

    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getIdentityCardFrontImage() {
        return IdentityCardFrontImage;
    }

    public void setIdentityCardFrontImage(String identityCardFrontImage) {
        IdentityCardFrontImage = identityCardFrontImage;
    }

    public String getIdentityCardReverseImage() {
        return IdentityCardReverseImage;
    }

    public void setIdentityCardReverseImage(String identityCardReverseImage) {
        IdentityCardReverseImage = identityCardReverseImage;
    }

    public String getLicensedCertificateHomeImage() {
        return LicensedCertificateHomeImage;
    }

    public void setLicensedCertificateHomeImage(String licensedCertificateHomeImage) {
        LicensedCertificateHomeImage = licensedCertificateHomeImage;
    }

    public String getCredentialsImage() {
        return CredentialsImage;
    }

    public void setCredentialsImage(String credentialsImage) {
        CredentialsImage = credentialsImage;
    }

    public String getProfessionalTitlesImage() {
        return ProfessionalTitlesImage;
    }

    public void setProfessionalTitlesImage(String professionalTitlesImage) {
        ProfessionalTitlesImage = professionalTitlesImage;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getWorkDate() {
        return WorkDate;
    }

    public void setWorkDate(String workDate) {
        WorkDate = workDate;
    }

    public long getEducationID() {
        return EducationID;
    }

    public void setEducationID(long educationID) {
        EducationID = educationID;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public long getDoctorCategoryID() {
        return DoctorCategoryID;
    }

    public void setDoctorCategoryID(long doctorCategoryID) {
        DoctorCategoryID = doctorCategoryID;
    }

    public String getDoctorCategory() {
        return DoctorCategory;
    }

    public void setDoctorCategory(String doctorCategory) {
        DoctorCategory = doctorCategory;
    }

    public long getDoctorTitleID() {
        return DoctorTitleID;
    }

    public void setDoctorTitleID(long doctorTitleID) {
        DoctorTitleID = doctorTitleID;
    }

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getCredentialsNumber() {
        return CredentialsNumber;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        CredentialsNumber = credentialsNumber;
    }

    public String getCredentialsDate() {
        return CredentialsDate;
    }

    public void setCredentialsDate(String credentialsDate) {
        CredentialsDate = credentialsDate;
    }

    public String getLicensedCertificateHomeNumber() {
        return LicensedCertificateHomeNumber;
    }

    public void setLicensedCertificateHomeNumber(String licensedCertificateHomeNumber) {
        LicensedCertificateHomeNumber = licensedCertificateHomeNumber;
    }

    public String getLicensedCertificateHomeDate() {
        return LicensedCertificateHomeDate;
    }

    public void setLicensedCertificateHomeDate(String licensedCertificateHomeDate) {
        LicensedCertificateHomeDate = licensedCertificateHomeDate;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this object.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // IsAvailable is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.IdentityCardFrontImage);
        dest.writeString(this.IdentityCardReverseImage);
        dest.writeString(this.LicensedCertificateHomeImage);
        dest.writeString(this.CredentialsImage);
        dest.writeString(this.ProfessionalTitlesImage);
        dest.writeString(this.TrueName);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.FaceImage);
        dest.writeString(this.IDCard);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Sex);
        dest.writeString(this.BirthDate);
        dest.writeString(this.WorkDate);
        // The IDs are written as longs beside their names, and the constructor must call readLong
        // at the same positions; reading one with the wrong type misaligns every value after it.
        dest.writeLong(this.EducationID);
        dest.writeString(this.Education);
        dest.writeLong(this.DoctorCategoryID);
        dest.writeString(this.DoctorCategory);
        dest.writeLong(this.DoctorTitleID);
        dest.writeString(this.DoctorTitle);
        dest.writeString(this.CredentialsNumber);
        dest.writeString(this.CredentialsDate);
        dest.writeString(this.LicensedCertificateHomeNumber);
        dest.writeString(this.LicensedCertificateHomeDate);
        // The list is written last; a new field must be added after it here and after
        // createStringArrayList in the constructor, so both orders stay identical.
        dest.writeStringList(this.LicensedScopeIDs);
    }

    /**
     * Every field starts at its Java default: null for the strings and the list, 0 for the IDs and
     * UserNumber, and false for IsAvailable.
     */
    public DoctorMultiPointPracticeRecordInfo() {
    }

    /**
     * Called by CREATOR; reads the fields in writeToParcel's order, starting with the availability
     * byte, since there is no parent data to consume first.
     */
    protected DoctorMultiPointPracticeRecordInfo(Parcel in) {
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.UserNumber = in.readLong();
        this.IdentityCardFrontImage = in.readString();
        this.IdentityCardReverseImage = in.readString();
        this.LicensedCertificateHomeImage = in.readString();
        this.CredentialsImage = in.readString();
        this.ProfessionalTitlesImage = in.readString();
        this.TrueName = in.readString();
        this.LicensedScope = in.readString();
        this.FaceImage = in.readString();
        this.IDCard = in.readString();
        this.MobileNumber = in.readString();
        this.Sex = in.readString();
        this.BirthDate = in.readString();
        this.WorkDate = in.readString();
        this.EducationID = in.readLong();
        this.Education = in.readString();
        this.DoctorCategoryID = in.readLong();
        this.DoctorCategory = in.readString();
        this.DoctorTitleID = in.readLong();
        this.DoctorTitle = in.readString();
        this.CredentialsNumber = in.readString();
        this.CredentialsDate = in.readString();
        this.LicensedCertificateHomeNumber = in.readString();
        this.LicensedCertificateHomeDate = in.readString();
        // createStringArrayList builds a new list from the parcel, so the rebuilt object owns a
        // list separate from the one that was written.
        this.LicensedScopeIDs = in.createStringArrayList();
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild objects from a parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<DoctorMultiPointPracticeRecordInfo> CREATOR = new Creator<DoctorMultiPointPracticeRecordInfo>() {
        @Override
        public DoctorMultiPointPracticeRecordInfo createFromParcel(Parcel source) {
            return new DoctorMultiPointPracticeRecordInfo(source);
        }

        @Override
        public DoctorMultiPointPracticeRecordInfo[] newArray(int size) {
            return new DoctorMultiPointPracticeRecordInfo[size];
        }
    };
}
