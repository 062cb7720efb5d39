/*
 * Two constants, Friend and User, each holding a string identical to its name, exposed by
 * getSearchValue().
 */
package com.brabelor.library.model.enums;

public enum SearchType {
    Friend("Friend"),
    User("User");

    private String searchValue;

    SearchType(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue;
    }
}
