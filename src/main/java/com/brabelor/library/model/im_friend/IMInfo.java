/*
 * Pairs the IMAccess and IMPassword strings. Both are fixed by the constructor and exposed only
 * through getters, with no setter to change them.
 */
package com.brabelor.library.model.im_friend;

/**
 * 环信账号
 */
public class IMInfo {
    private String IMAccess;
    private String IMPassword;

    public IMInfo(String imAccess, String imPassword) {
        this.IMAccess = imAccess;
        this.IMPassword = imPassword;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getIMPassword() {
        return IMPassword;
    }
}
