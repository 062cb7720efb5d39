/*
 * Enumerates six types, each paired with a string equal to its constant name; for example
 * Day.getType() returns "Day".
 */
package com.brabelor.library.model.clinics_free;

public enum ClinicsFreeType {
    Charge("Charge"),
    Clinicsing("Clinicsing"),
    Day("Day"),
    Free("Free"),
    Single("Single"),
    TimeCharge("TimeCharge");

    private String type;

    ClinicsFreeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
