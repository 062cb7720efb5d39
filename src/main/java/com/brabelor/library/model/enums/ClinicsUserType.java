/*
 * Pairs two constants with Chinese labels; getType returns the label, not the constant name.
 */
package com.brabelor.library.model.enums;

/**
 * 问诊订单里的医生类型
 */
public enum ClinicsUserType {
    Doctor("医生"),
    Teacher("导师");

    private String type;

    ClinicsUserType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
