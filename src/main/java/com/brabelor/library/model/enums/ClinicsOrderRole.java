/*
 * Three order roles whose getType string equals the constant name, e.g. TeacherAuth gives
 * "TeacherAuth".
 */
package com.brabelor.library.model.enums;

public enum ClinicsOrderRole {
    FinishFromClinicsRoom("FinishFromClinicsRoom"),
    FinishFromOther("FinishFromOther"),
    TeacherAuth("TeacherAuth");

    private String type;

    ClinicsOrderRole(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
