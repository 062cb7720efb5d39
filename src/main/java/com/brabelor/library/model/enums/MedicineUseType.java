/*
 * Single constant All, whose getType returns the same string "All".
 */
package com.brabelor.library.model.enums;

public enum MedicineUseType {
    All("All");

    private String type;

    MedicineUseType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
