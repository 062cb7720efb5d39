/*
 * Write-only pair of strings, FriendUserNumber and Remarks, each set through its own setter with
 * no getter to read it back.
 */
package com.brabelor.library.model.im_friend;

public class SetFriendParams {
    private String FriendUserNumber;
    private String Remarks;

    public SetFriendParams() {
    }

    public void setFriendUserNumber(String friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
