/*
 * Holds one value string with a CanWrite flag and an int order number. It implements Serializable
 * so instances can be written with Java serialisation, for example inside a DosageBadeRes list.
 */
package com.brabelor.library.model.clinics;

import java.io.Serializable;

public class DosageBadeInfo implements Serializable {
    private String Value;
    private boolean CanWrite;
    private int OrderNumber;

    public DosageBadeInfo() {
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isCanWrite() {
        return CanWrite;
    }

    public void setCanWrite(boolean canWrite) {
        CanWrite = canWrite;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }
}
