package com.brabelor.library.model.enums;

/**
 * 诊室开诊前的操作 (DoType). This app only passes one on; it names no type itself.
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
