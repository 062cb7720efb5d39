/*
 * A single constant, Person, whose type string equals its name and is read by getType().
 */
package com.brabelor.library.model.enums;

public enum UserHealthType {
    Person("Person");

    private String type;

    UserHealthType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
