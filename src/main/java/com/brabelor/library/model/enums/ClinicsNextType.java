package com.brabelor.library.model.enums;

/**
 * 下次出诊时间的查询方式. This app only passes one on; it names no type itself.
 */
public enum ClinicsNextType {
    ;

    private String typeValue;

    ClinicsNextType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
