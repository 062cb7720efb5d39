/*
 * Five case states, each paired with a string equal to its constant name, returned by getType.
 */
package com.brabelor.library.model.enums;

public enum CasesState {
    Authing("Authing"),
    Draft("Draft"),
    Published("Published"),
    Reported("Reported"),
    WaitReport("WaitReport");

    private String type;

    CasesState(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
