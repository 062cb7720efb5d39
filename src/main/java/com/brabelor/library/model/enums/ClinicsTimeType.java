/*
 * Two time types whose getType string equals the constant name.
 */
package com.brabelor.library.model.enums;

public enum ClinicsTimeType {
    ImageText("ImageText"),
    Video("Video");

    private String type;

    ClinicsTimeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
