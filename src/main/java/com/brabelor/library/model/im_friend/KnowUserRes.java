/*
 * Holds seven user fields: an int FriendState, a long UserNumber, a nested ShipInfo and four
 * strings, exposed only through getters. getShip() hands back the nested instance itself, which is
 * null if it was never set.
 */
package com.brabelor.library.model.im_friend;

public class KnowUserRes {
    private int FriendState;
    private String HeadPortrait;
    private String NickName;
    private ShipInfo Ship;
    private String TrueName;
    private long UserNumber;
    private String UserType;

    public int getFriendState() {
        return FriendState;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getNickName() {
        return NickName;
    }

    public ShipInfo getShip() {
        return Ship;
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
}
