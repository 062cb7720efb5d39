/*
 * Lists two source types, each carrying a string equal to its constant name, so getType on Reprint
 * returns "Reprint".
 */
package com.brabelor.library.model.share;

public enum ShareSourceType {
    Original("Original"),
    Reprint("Reprint");

    private String type;

    ShareSourceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
