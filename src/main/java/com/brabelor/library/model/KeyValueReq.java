/*
 * Request pair of a name type and a value, with setters but no getters.
 */
package com.brabelor.library.model;

public class KeyValueReq {
    private String NameType;
    private String Value;

    public KeyValueReq() {
    }

    public void setNameType(String nameType) {
        NameType = nameType;
    }

    public void setValue(String value) {
        Value = value;
    }
}
