/*
 * Write-only request with a string FriendType and a long FriendUserNumber. An unset number stays 0
 * and an unset type stays null.
 */
package com.brabelor.library.model.im_friend;

public class AuthFriendDelReq {
    private String FriendType;
    private long FriendUserNumber;

    public AuthFriendDelReq() {
    }

    public void setFriendType(String friendType) {
        FriendType = friendType;
    }

    public void setFriendUserNumber(long friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }
}
