/*
 * Single constant DiagnoseInfo, whose getType returns "DiagnoseInfo".
 */
package com.brabelor.library.model.enums;

public enum ConditionDiagnoseType {
    DiagnoseInfo("DiagnoseInfo");

    private String type;

    ConditionDiagnoseType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
