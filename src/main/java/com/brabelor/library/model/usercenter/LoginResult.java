/*
 * Holds three strings, an IM account, an IM password and a token, readable through getters only;
 * nothing here sets them.
 */
package com.brabelor.library.model.usercenter;

/**
 * 登录结果
 */
public class LoginResult {
    private String IMAccess;
    private String IMPassword;
    private String Token;

    public String getIMAccess() {
        return IMAccess;
    }

    public String getIMPassword() {
        return IMPassword;
    }

    public String getToken() {
        return Token;
    }
}
