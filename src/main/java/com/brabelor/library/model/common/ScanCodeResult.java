package com.brabelor.library.model.common;

/**
 * Holds scanned source data, which can be set and read, plus a long UserNumber that has only a
 * getter and defaults to 0.
 */
public class ScanCodeResult {
    private String SourceData;
    private long UserNumber;

    public ScanCodeResult() {
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    public long getUserNumber() {
        return UserNumber;
    }
}
