/*
 * Three subscribe types whose getType string equals the constant name.
 */
package com.brabelor.library.model.enums;

public enum ColumnSubscribeType {
    None("None"),
    Popular("Popular"),
    Secret("Secret");

    private String type;

    ColumnSubscribeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
