/*
 * Request body carrying a single birthday string set through setBirthDay.
 */
package com.brabelor.library.model.common;

public class AgeReq {
    private String BirthDay;

    public AgeReq() {
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }
}
