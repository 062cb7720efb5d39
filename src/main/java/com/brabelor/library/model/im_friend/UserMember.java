/*
 * Holds five user fields, four strings and a long UserNumber, with getters only; SearchUserList
 * carries a list of these. Fields that are never set remain null, or 0 for UserNumber.
 */
package com.brabelor.library.model.im_friend;

public class UserMember {
    private String NickName;
    private String Remarks;
    private String TrueName;
    private long UserNumber;
    private String HeadPortrait;

    public String getNickName() {
        return NickName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getTrueName() {
        return TrueName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }
}
