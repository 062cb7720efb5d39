/*
 * Two constants, each carrying a string equal to its own name, read back through getTypeValue().
 */
package com.brabelor.library.model.enums;

public enum QuickInputType {
    Common("Common"),
    DiagnoseInfo("DiagnoseInfo");

    private String typeValue;

    QuickInputType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
