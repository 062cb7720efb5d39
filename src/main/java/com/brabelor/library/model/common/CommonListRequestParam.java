package com.brabelor.library.model.common;

/**
 * Request body holding a user number as a String, not a long.
 */
public class CommonListRequestParam {
    private String UserNumber;

    public CommonListRequestParam() {
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }
}
