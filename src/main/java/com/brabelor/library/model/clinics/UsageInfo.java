/*
 * Holds one key-value pair of strings with a getter and a setter for each, so both parts can be
 * changed after construction.
 */
package com.brabelor.library.model.clinics;

public class UsageInfo {
    private String Key;
    private String Value;

    public UsageInfo() {
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
