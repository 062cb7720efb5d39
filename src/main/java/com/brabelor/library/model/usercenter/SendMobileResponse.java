/*
 * Carries one string token, readable through its getter; nothing here sets it.
 */
package com.brabelor.library.model.usercenter;

public class SendMobileResponse {
    private String Token;

    public String getToken() {
        return Token;
    }
}
