package com.brabelor.library.model.prescription;

import java.io.Serializable;
import java.util.List;

public class PatientInfoRes implements Serializable {
    private String Address;
    private String BirthDay;
    private String IdentityCard;
    private String LastVisitTime;
    private String Married;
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
}
