package com.brabelor.library.model.enums;

/**
 * 问诊记录统计的人员类型 (PersonType). This app only passes one on; it names no type itself.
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
