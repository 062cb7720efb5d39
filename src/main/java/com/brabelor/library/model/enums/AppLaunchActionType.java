/*
 * Three launch actions whose getType string equals the constant name, e.g. AddUser gives
 * "AddUser".
 */
package com.brabelor.library.model.enums;

public enum AppLaunchActionType {
    AddUser("AddUser"),
    AudioPlayer("AudioPlayer"),
    CaseDemo("CaseDemo");

    private String type;

    AppLaunchActionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
