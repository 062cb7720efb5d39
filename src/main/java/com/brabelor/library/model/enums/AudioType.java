/*
 * Three audio types whose getType string equals the constant name.
 */
package com.brabelor.library.model.enums;

public enum AudioType {
    Case("Case"),
    Normal("Normal"),
    Sleep("Sleep");

    private String type;

    AudioType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
