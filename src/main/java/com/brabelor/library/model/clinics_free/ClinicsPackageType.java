/*
 * Three package types whose getType string equals the constant name, e.g. Phone gives "Phone".
 */
package com.brabelor.library.model.clinics_free;

public enum ClinicsPackageType {
    ImageVoice("ImageVoice"),
    Phone("Phone"),
    Video("Video");

    private String type;

    ClinicsPackageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
