/*
 * Reports a login outcome as a success flag with an optional error message; the one-argument
 * constructor leaves the message null.
 */
package com.brabelor.library.model.usercenter;

public class EMLoginRes {
    private String ErrorMsg;
    private boolean LoginSuccess;

    public EMLoginRes(boolean loginSuccess) {
        this.LoginSuccess = loginSuccess;
    }

    public EMLoginRes(boolean loginSuccess, String errorMsg) {
        this.LoginSuccess = loginSuccess;
        this.ErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public boolean isLoginSuccess() {
        return LoginSuccess;
    }
}
