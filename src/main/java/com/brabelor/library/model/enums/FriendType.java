/*
 * Pairs each constant with a label; getTypeValue returns that label, not the constant name.
 */
package com.brabelor.library.model.enums;

/**
 * 好友类型
 */
public enum FriendType {
    Doctor("医生"),
    Empty(""),
    Suffer("患者");

    private String typeValue;

    FriendType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
