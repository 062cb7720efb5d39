/*
 * Three constants whose verifyValue string repeats the constant name, underscores included, so
 * getVerifyValue() matches name().
 */
package com.brabelor.library.model.enums;

public enum VerifyState {
    NoPerfect("NoPerfect"),
    Verify_NoPass("Verify_NoPass"),
    Verify_Pass("Verify_Pass");

    private String verifyValue;

    VerifyState(String verifyValue) {
        this.verifyValue = verifyValue;
    }

    public String getVerifyValue() {
        return verifyValue;
    }
}
