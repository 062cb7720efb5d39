/*
 * Declares an enum with no constants, so no value exists, only the constructor and getter shape.
 */
package com.brabelor.library.model.enums;

/**
 * 诊室开诊前的操作
 */
public enum ClinicsDoType {
    ;

    private String typeValue;

    ClinicsDoType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
