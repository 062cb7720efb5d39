/*
 * Profile record of a user: address, age, area name, birthdate, portrait, IM account, mobile
 * number, nickname, sex, true name, user number, user type and a nested WeiXinUser. Every field
 * has a getter, and only HeadPortrait can be changed through a setter. Birthdate and Sex are plain
 * strings, so no format is checked here, and Age and UserNumber read 0 when never filled.
 */
package com.brabelor.library.model.usercenter;

import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;

public class UserBaseInfo {
    private String Address;
    private int Age;
    private String AreasName;
    private String Birthdate;
    private String HeadPortrait;
    private String IMAccess;
    private String MobileNumber;
    private String NickName;
    private String Sex;
    private String TrueName;
    private long UserNumber;
    private String UserType;
    /**
     * Nested binding state; it stays null whenever nothing has supplied it, so callers check
     * before using it.
     */
    private WeiXinUser WeiXinUser;

    public String getAddress() {
        return Address;
    }

    public int getAge() {
        return Age;
    }

    public String getAreasName() {
        return AreasName;
    }

    public String getBirthdate() {
        return Birthdate;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getNickName() {
        return NickName;
    }

    public String getSex() {
        return Sex;
    }

    public String getTrueName() {
        return TrueName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getUserType() {
        return UserType;
    }

    public WeiXinUser getWeiXinUser() {
        return WeiXinUser;
    }
}
