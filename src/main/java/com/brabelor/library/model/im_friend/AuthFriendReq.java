/*
 * Write-only request of six string fields, each filled by its own setter and never read back here.
 * FriendUserNumber is a string here, unlike the long in AuthFriendDelReq, so a numeric user number
 * has to be turned into text before it is set. Uncalled setters leave null.
 */
package com.brabelor.library.model.im_friend;

public class AuthFriendReq {
    private String AuthIdeas;
    private String AuthState;
    private String FriendType;
    private String FriendUserNumber;
    private String GroupID;
    private String Remarks;

    public AuthFriendReq() {
    }

    public void setAuthIdeas(String authIdeas) {
        AuthIdeas = authIdeas;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public void setFriendType(String friendType) {
        FriendType = friendType;
    }

    public void setFriendUserNumber(String friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
