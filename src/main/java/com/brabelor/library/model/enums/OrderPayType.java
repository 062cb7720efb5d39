/*
 * Three payment types whose getType string equals the constant name.
 */
package com.brabelor.library.model.enums;

public enum OrderPayType {
    Case("Case"),
    ClinicsMoney("ClinicsMoney"),
    Mavin("Mavin");

    private String type;

    OrderPayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
