/*
 * Single constant WithHelp, whose getType returns the same string.
 */
package com.brabelor.library.model.enums;

public enum LabelType {
    WithHelp("WithHelp");

    private String type;

    LabelType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
