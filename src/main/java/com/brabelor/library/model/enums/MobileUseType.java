/*
 * Five constants whose getTypeValue string equals the constant name, e.g. Register gives
 * "Register".
 */
package com.brabelor.library.model.enums;

/**
 * 短信验证码用途, sent as "usetype".
 */
public enum MobileUseType {
    ForgetPwd("ForgetPwd"),
    MobileNew("MobileNew"),
    MobileOld("MobileOld"),
    Register("Register"),
    UpdatePwd("UpdatePwd");

    private String typeValue;

    MobileUseType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
