/*
 * Read-only WeiXin account state: a nickname and two flags, Bind and NeedReBind, which default to
 * false.
 */
package com.brabelor.library.model.usercenter.wxlogin;

public class WeiXinUser {
    private String NickName;
    private boolean Bind;
    private boolean NeedReBind;

    public String getNickName() {
        return NickName;
    }

    public boolean isBind() {
        return Bind;
    }

    public boolean isNeedReBind() {
        return NeedReBind;
    }
}
