/*
 * Holds one patient's profile and moves it through an Android Parcel; the profile runs from
 * contact and identity details to a list of drug allergies and a staff user number. writeToParcel
 * and the Parcel constructor walk the ten fields in one fixed order, so a field added to one must
 * be added at the same position in the other. Every field except LastVisitTime has a setter, yet
 * LastVisitTime is still written and read, so it survives a Parcel round trip.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatientInfoRes implements Parcelable {
    private String Address;
    private String BirthDay;
    private String IdentityCard;
    private String LastVisitTime;
    private String Married;
    /**
     * May be null; a null list is written to the Parcel as a negative count and read back as null
     * rather than as an empty list.
     */
    private List<String> MedicineAllergic;
    private String MobileNumber;
    private String Name;
    private String Sex;
    private long StaffUserNumber;

    public PatientInfoRes() {
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getLastVisitTime() {
        return LastVisitTime;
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

    public long getStaffUserNumber() {
        return StaffUserNumber;
    }

    public void setStaffUserNumber(long staffUserNumber) {
        StaffUserNumber = staffUserNumber;
    }

    protected PatientInfoRes(Parcel in) {
        Address = in.readString();
        BirthDay = in.readString();
        IdentityCard = in.readString();
        LastVisitTime = in.readString();
        Married = in.readString();
        // createStringArrayList builds a fresh list, so the rebuilt object does not hold the same
        // list instance that was written.
        MedicineAllergic = in.createStringArrayList();
        MobileNumber = in.readString();
        Name = in.readString();
        Sex = in.readString();
        // This is the only long in the layout and it is read last; if an earlier read were
        // skipped, it would pick up bytes from the wrong field.
        StaffUserNumber = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Address);
        dest.writeString(BirthDay);
        dest.writeString(IdentityCard);
        dest.writeString(LastVisitTime);
        dest.writeString(Married);
        dest.writeStringList(MedicineAllergic);
        dest.writeString(MobileNumber);
        dest.writeString(Name);
        dest.writeString(Sex);
        dest.writeLong(StaffUserNumber);
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientInfoRes> CREATOR = new Creator<PatientInfoRes>() {
        @Override
        public PatientInfoRes createFromParcel(Parcel in) {
            return new PatientInfoRes(in);
        }

        @Override
        public PatientInfoRes[] newArray(int size) {
            return new PatientInfoRes[size];
        }
    };
}
