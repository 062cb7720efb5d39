/*
 * Holds a doctor's profile and verification data and moves it between Android components as a
 * Parcelable. Plain getters and setters store values without checks, and two derived checks read
 * them: isRecordConfigPass fetches the current doctor through DataHelper and tests the filing
 * state, while isMustUpdate tests the verify state. The parent CommonObject writes its part of the
 * parcel first, then writeToParcel appends this class's fields. The Parcel constructor must read
 * them back in exactly the same order and with matching types.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ag.common.other.StringUtils;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CommonObject, so every parcel of this type starts with whatever CommonObject writes; a
 * change to the parent's parcel layout shifts every field read below.
 */
public class DoctorInfo extends CommonObject {
    /**
     * A primitive long, so an unset value is 0, not null; it is the first value this class writes
     * after the parent's data.
     */
    private long UserNumber;
    private String TrueName;//真实姓名
    private String Areas;//展示地区
    private String AreasName;//展示地区的名字
    private String LicensedPlace;//执业证书注册地区
    private String LicensedType;//执业证书注册类型
    private String LicensedScope;//执业证书注册科室
    private String ProfessionalTitles;//职称
    private String Specialty;//擅长
    private String WorkHistory;//工作经历
    private String NickName;//昵称
    private String Sex;//性别
    private String QRCode;//二维码
    private String HeadPortrait;//头像
    private String MobileNumber;//注册认证使用的手机号
    private String School;//毕业院校
    private String Major;//所学专业
    private String Degrees;//学历
    private String GraduationYear;//毕业年份
    private String IMAccess;//即时通信相关
    /**
     * Nothing here ties this count to the size of Credentials or any other list; it is stored and
     * parceled as given.
     */
    private int HonorCertificateCount;
    /**
     * The raw verify state: isMustUpdate compares this field directly, while getState hands it out
     * through StringUtils.SafeString.
     */
    private String State;//审核状态
    /**
     * isRecordConfigPass treats only the exact text "已备案" as a completed filing; any other value,
     * including empty or null, counts as not filed.
     */
    private String MultiPointPracticeRecordState;//多点执业备案状态
    private boolean UpdateCredentials;//执业证信息是否可更改
    /**
     * Parceled with writeStringList and read back with createStringArrayList, unlike the two ID
     * lists below, which go through writeList and readList.
     */
    private List<String> Credentials;
    private String AuthUrl;//认证地址
    private boolean CertificationPassed;//是否通过认证
    /**
     * After unparceling, this list and SpecialtyDiseases are never null, because the constructor
     * assigns a new ArrayList before readList fills it.
     */
    private List<String> LicensedScopeIDs;//擅长科室id
    private List<String> SpecialtyDiseases;
    private String LicensedScopeID;//执业科室

    /**
     * Checks the doctor held by DataHelper, not any particular instance, and returns false when no
     * doctor is stored. For example, a state of "已备案" gives true, while null or "" fails the
     * isEmpty guard and gives false, so equals is never called on null.
     */
    public static boolean isRecordConfigPass() {
        DoctorInfo doctor = DataHelper.getInstance().getDoctorInfo();
        if (doctor == null) return false;
        boolean state = false;
        String recordState = doctor.getMultiPointPracticeRecordState();
        if (!TextUtils.isEmpty(recordState) && recordState.equals("已备案")) state = true;
        return state;
    }

    public String getMultiPointPracticeRecordState() {
        return MultiPointPracticeRecordState;
    }

    public void setMultiPointPracticeRecordState(String multiPointPracticeRecordState) {
        MultiPointPracticeRecordState = multiPointPracticeRecordState;
    }

    public String getLicensedScopeID() {
        return LicensedScopeID;
    }

    public void setLicensedScopeID(String licensedScopeID) {
        LicensedScopeID = licensedScopeID;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object;
     * the other list getters behave the same way.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public List<String> getSpecialtyDiseases() {
        return SpecialtyDiseases;
    }

    public void setSpecialtyDiseases(List<String> specialtyDiseases) {
        SpecialtyDiseases = specialtyDiseases;
    }

    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
    }

    public boolean isCertificationPassed() {
        return CertificationPassed;
    }

    public void setCertificationPassed(boolean certificationPassed) {
        CertificationPassed = certificationPassed;
    }

    public String getAuthUrl() {
        return AuthUrl;
    }

    public void setAuthUrl(String authUrl) {
        AuthUrl = authUrl;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public boolean isUpdateCredentials() {
        return UpdateCredentials;
    }

    public void setUpdateCredentials(boolean updateCredentials) {
        UpdateCredentials = updateCredentials;
    }

    public List<String> getCredentials() {
        return Credentials;
    }

    public void setCredentials(List<String> credentials) {
        Credentials = credentials;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public String getWorkHistory() {
        return WorkHistory;
    }

    public void setWorkHistory(String workHistory) {
        WorkHistory = workHistory;
    }


    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public void setLicensedPlace(String licensedPlace) {
        LicensedPlace = licensedPlace;
    }

    public String getLicensedType() {
        return LicensedType;
    }

    public void setLicensedType(String licensedType) {
        LicensedType = licensedType;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public void setProfessionalTitles(String professionalTitles) {
        ProfessionalTitles = professionalTitles;
    }

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public String getMajor() {
        return Major;
    }

    public void setMajor(String major) {
        Major = major;
    }

    public String getDegrees() {
        return Degrees;
    }

    public void setDegrees(String degrees) {
        Degrees = degrees;
    }

    public String getGraduationYear() {
        return GraduationYear;
    }

    public void setGraduationYear(String graduationYear) {
        GraduationYear = graduationYear;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public int getHonorCertificateCount() {
        return HonorCertificateCount;
    }

    public void setHonorCertificateCount(int honorCertificateCount) {
        HonorCertificateCount = honorCertificateCount;
    }

    /**
     * Unlike the other getters, this passes the field through StringUtils.SafeString instead of
     * returning it as stored.
     */
    public String getState() {
        return StringUtils.SafeString(State);
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * 是否需要完善信息
     */
    public boolean isMustUpdate() {
        // TextUtils.isEmpty covers both null and "", so a doctor with no state at all, such as one
        // built with the no-arg constructor, must complete the profile; this check also keeps the
        // equals calls below from running on null.
        if (TextUtils.isEmpty(State))
            return true;
        // NoPerfect and Verify_NoPass both require an update; any other non-empty state, including
        // one that matches no VerifyState constant, falls through to false.
        if (State.equals(VerifyState.NoPerfect.getVerifyValue()))
            return true;
        if (State.equals(VerifyState.Verify_NoPass.getVerifyValue()))
            return true;
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because the Parcel constructor calls super(in) before
        // it reads any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeLong(UserNumber);
        dest.writeString(TrueName);
        dest.writeString(Areas);
        dest.writeString(AreasName);
        dest.writeString(LicensedPlace);
        dest.writeString(LicensedType);
        dest.writeString(LicensedScope);
        dest.writeString(ProfessionalTitles);
        dest.writeString(Specialty);
        dest.writeString(WorkHistory);
        dest.writeString(NickName);
        dest.writeString(Sex);
        dest.writeString(QRCode);
        dest.writeString(HeadPortrait);
        dest.writeString(MobileNumber);
        dest.writeString(School);
        dest.writeString(Major);
        dest.writeString(Degrees);
        dest.writeString(GraduationYear);
        dest.writeString(IMAccess);
        dest.writeInt(HonorCertificateCount);
        dest.writeString(State);
        // Each boolean is written as one byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.UpdateCredentials ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.Credentials);
        dest.writeString(this.AuthUrl);
        dest.writeByte(this.CertificationPassed ? (byte) 1 : (byte) 0);
        // Both lists use writeList, which must stay paired with the readList calls in the
        // constructor.
        dest.writeList(this.LicensedScopeIDs);
        dest.writeList(this.SpecialtyDiseases);
        dest.writeString(this.LicensedScopeID);
        // A new field must be appended here and read at the same position in the Parcel
        // constructor; a mismatch shifts every later read onto the wrong value.
        dest.writeString(this.MultiPointPracticeRecordState);

    }

    /**
     * Leaves every field at its Java default: null strings and lists, 0 for numbers and false for
     * flags.
     */
    public DoctorInfo() {
    }

    /**
     * Called by CREATOR.createFromParcel below; super(in) consumes the parent's part, then each
     * field is read in writeToParcel's order.
     */
    protected DoctorInfo(Parcel in) {
        super(in);
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.LicensedPlace = in.readString();
        this.LicensedType = in.readString();
        this.LicensedScope = in.readString();
        this.ProfessionalTitles = in.readString();
        this.Specialty = in.readString();
        this.WorkHistory = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readString();
        this.QRCode = in.readString();
        this.HeadPortrait = in.readString();
        this.MobileNumber = in.readString();
        this.School = in.readString();
        this.Major = in.readString();
        this.Degrees = in.readString();
        this.GraduationYear = in.readString();
        this.IMAccess = in.readString();
        this.HonorCertificateCount = in.readInt();
        this.State = in.readString();
        this.UpdateCredentials = in.readByte() != 0;
        this.Credentials = in.createStringArrayList();
        this.AuthUrl = in.readString();
        this.CertificationPassed = in.readByte() != 0;
        // Each list is created first because readList adds into an existing list rather than
        // returning a new one.
        this.LicensedScopeIDs = new ArrayList<>();
        in.readList(this.LicensedScopeIDs, String.class.getClassLoader());
        this.SpecialtyDiseases = new ArrayList<>();
        in.readList(this.SpecialtyDiseases,String.class.getClassLoader());
        this.LicensedScopeID = in.readString();
        this.MultiPointPracticeRecordState = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild DoctorInfo objects from a
     * parcel; newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            return new DoctorInfo(source);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };
}
