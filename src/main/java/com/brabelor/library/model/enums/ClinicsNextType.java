/*
 * Declares an enum with no constants, so no value exists, only the constructor and getter shape.
 */
package com.brabelor.library.model.enums;

/**
 * 下次出诊时间的查询方式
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
