/*
 * Collects name, sex and birthday as strings plus a long UserHealthyID through setters only; no
 * format for the birthday or sex strings is checked here.
 */
package com.brabelor.library.model.clinics;

public class SupplyInquiryReq {
    private String BirthDay;
    private String Name;
    private String Sex;
    private long UserHealthyID;

    public SupplyInquiryReq() {
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setUserHealthyID(long userHealthyID) {
        UserHealthyID = userHealthyID;
    }
}
