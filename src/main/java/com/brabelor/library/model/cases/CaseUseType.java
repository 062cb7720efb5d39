/*
 * Lists four kinds of tag use, each holding a string equal to its own constant name, which getType
 * returns.
 */
package com.brabelor.library.model.cases;

public enum CaseUseType {
    CaseTag("CaseTag"),
    DiseaseTag("DiseaseTag"),
    SleepTag("SleepTag"),
    AudioTag("AudioTag");

    private String type;

    CaseUseType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
