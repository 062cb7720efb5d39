/*
 * Read-only result holding six strings: address, age, birthday, ID card number, sex and true name.
 */
package com.brabelor.library.model.common;

public class CardDiscernRes {
    private String Address;
    /**
     * Age is kept as a String, so callers must parse it before any arithmetic.
     */
    private String Age;
    private String BirthDay;
    private String IDCard;
    private String Sex;
    private String TrueName;

    public String getAddress() {
        return Address;
    }

    public String getAge() {
        return Age;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getIDCard() {
        return IDCard;
    }

    public String getSex() {
        return Sex;
    }

    public String getTrueName() {
        return TrueName;
    }
}
