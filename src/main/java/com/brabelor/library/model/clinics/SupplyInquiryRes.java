/*
 * Exposes name, sex, birthday and age through getters; Age is a string too, so no age arithmetic
 * is done here.
 */
package com.brabelor.library.model.clinics;

public class SupplyInquiryRes {
    private String Age;
    private String BirthDay;
    private String Name;
    private String Sex;

    public String getAge() {
        return Age;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getName() {
        return Name;
    }

    public String getSex() {
        return Sex;
    }
}
