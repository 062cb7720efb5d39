/*
 * Declares no enum constants, so values() returns an empty array.
 */
package com.brabelor.library.model.enums;

/**
 * 问诊记录统计的人员类型
 */
public enum PersonType {
    ;

    private String type;

    PersonType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
