/*
 * Holds a doctor's filing data as plain fields with getters and setters, and lets Android pass it
 * between components through a Parcel. writeToParcel and the Parcel constructor must visit the
 * fields in the same sequence with matching types, and CREATOR calls that constructor when a
 * parcel is read back. The no-argument constructor leaves every string and the list null and the
 * three IDs and UserNumber at 0 until setters fill them.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordConfigReq implements Parcelable {
    /**
     * Declared first but written and read last in the parcel; its place in the stream, not its
     * place here, is what has to line up.
     */
    private String CardLocalImage;
    public String getCardLocalImage() {
        return CardLocalImage;
    }

    public void setCardLocalImage(String cardLocalImage) {
        CardLocalImage = cardLocalImage;
    }

    /*备案*/
    private long UserNumber;
    private String IdentityCardFrontImage;
    private String IdentityCardReverseImage;
    private String LicensedCertificateHomeImage;
    private String CredentialsImage;
    private String ProfessionalTitlesImage;
    /*个人信息*/
    private String FaceImage;
    private String TrueName;
    private String IDCard;
    private String Sex;
    private String BirthDate;
    private String MobileNumber;

    /**
     * May be null; the parcel code carries a null list through as null rather than as an empty
     * list.
     */
    private List<String> LicensedScopeIDs;
    private String WorkDate;
    /**
     * These long IDs default to 0 when never set, and that 0 is what gets parceled.
     */
    private long EducationID;
    private long DoctorCategoryID;
    private long DoctorTitleID;
    private String CredentialsNumber;
    private String CredentialsDate;
    private String LicensedCertificateHomeNumber;
    private String LicensedCertificateHomeDate;

    public String getFaceImage() {
        return FaceImage;
    }
    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getTrueName() {
        return TrueName;
    }
    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getIDCard() {
        return IDCard;
    }
    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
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

    public String getMobileNumber() {
        return MobileNumber;
    }
    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object and in
     * any later parcel.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }
    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setLicensedScopeIDs(List<String> value) {
        this.LicensedScopeIDs = value;
    }

    public String getWorkDate() {
        return WorkDate;
    }
    public void setWorkDate(String value) {
        this.WorkDate = value;
    }

    public long getEducationID() {
        return EducationID;
    }
    public void setEducationID(long value) {
        this.EducationID = value;
    }

    public long getDoctorCategoryID() {
        return DoctorCategoryID;
    }
    public void setDoctorCategoryID(long value) {
        this.DoctorCategoryID = value;
    }

    public long getDoctorTitleID() {
        return DoctorTitleID;
    }
    public void setDoctorTitleID(long value) {
        this.DoctorTitleID = value;
    }

    public String getCredentialsNumber() {
        return CredentialsNumber;
    }
    public void setCredentialsNumber(String value) {
        this.CredentialsNumber = value;
    }

    public String getCredentialsDate() {
        return CredentialsDate;
    }
    public void setCredentialsDate(String value) {
        this.CredentialsDate = value;
    }

    public String getLicensedCertificateHomeNumber() {
        return LicensedCertificateHomeNumber;
    }
    public void setLicensedCertificateHomeNumber(String value) {
        this.LicensedCertificateHomeNumber = value;
    }

    public String getLicensedCertificateHomeDate() {
        return LicensedCertificateHomeDate;
    }
    public void setLicensedCertificateHomeDate(String value) {
        this.LicensedCertificateHomeDate = value;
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


    /**
     * Returns 0 because no field holds a file descriptor, the only content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: one long, five image strings, six personal strings,
        // the list, WorkDate, three longs, four strings, then CardLocalImage. Adding, removing or
        // reordering a write without the same change in the Parcel constructor shifts every later
        // read, so each following field would be filled from the wrong position.
        dest.writeLong(UserNumber);
        dest.writeString(IdentityCardFrontImage);
        dest.writeString(IdentityCardReverseImage);
        dest.writeString(LicensedCertificateHomeImage);
        dest.writeString(CredentialsImage);
        dest.writeString(ProfessionalTitlesImage);
        dest.writeString(FaceImage);
        dest.writeString(TrueName);
        dest.writeString(IDCard);
        dest.writeString(Sex);
        dest.writeString(BirthDate);
        dest.writeString(MobileNumber);
        // writeStringList writes a length prefix, -1 for a null list, which createStringArrayList
        // turns back into null or a new ArrayList.
        dest.writeStringList(LicensedScopeIDs);
        dest.writeString(WorkDate);
        dest.writeLong(EducationID);
        dest.writeLong(DoctorCategoryID);
        dest.writeLong(DoctorTitleID);
        dest.writeString(CredentialsNumber);
        dest.writeString(CredentialsDate);
        dest.writeString(LicensedCertificateHomeNumber);
        dest.writeString(LicensedCertificateHomeDate);
        dest.writeString(CardLocalImage);
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<RecordConfigReq> CREATOR = new Creator<RecordConfigReq>() {
        @Override
        public RecordConfigReq createFromParcel(Parcel source) {
            return new RecordConfigReq(source);
        }

        @Override
        public RecordConfigReq[] newArray(int size) {
            return new RecordConfigReq[size];
        }
    };

    public RecordConfigReq() {

    }

    /**
     * Each read consumes the next value at the parcel's current position, so the order must match
     * writeToParcel exactly.
     */
    protected RecordConfigReq(Parcel in) {
        UserNumber = in.readLong();
        IdentityCardFrontImage = in.readString();
        IdentityCardReverseImage = in.readString();
        LicensedCertificateHomeImage = in.readString();
        CredentialsImage = in.readString();
        ProfessionalTitlesImage = in.readString();
        FaceImage = in.readString();
        TrueName = in.readString();
        IDCard = in.readString();
        Sex = in.readString();
        BirthDate = in.readString();
        MobileNumber = in.readString();
        // Builds a fresh list, so the rebuilt object does not share its list with the one that was
        // written.
        LicensedScopeIDs = in.createStringArrayList();
        WorkDate = in.readString();
        EducationID = in.readLong();
        DoctorCategoryID = in.readLong();
        DoctorTitleID = in.readLong();
        CredentialsNumber = in.readString();
        CredentialsDate = in.readString();
        LicensedCertificateHomeNumber = in.readString();
        LicensedCertificateHomeDate = in.readString();
        CardLocalImage = in.readString();
    }
}
