/*
 * Six friend sources whose getTypeValue string equals the constant name; for example, Scan gives
 * "Scan".
 */
package com.brabelor.library.model.enums;

public enum FriendSourceType {
    ConsultRoom("ConsultRoom"),
    Scan("Scan"),
    Search("Search"),
    Share("Share"),
    SystemCommend("SystemCommend"),
    WhoRecommend("WhoRecommend");

    private String typeValue;

    FriendSourceType(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
