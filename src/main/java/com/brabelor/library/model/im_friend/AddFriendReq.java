/*
 * Request holder with six string fields that are only ever written, through one setter each. No
 * getter exists, so the values can be reached only through the fields themselves. Any setter left
 * uncalled leaves its field null.
 */
package com.brabelor.library.model.im_friend;

public class AddFriendReq {
    private String AuthContent;
    private String FriendUserNumber;
    private String GroupID;
    private String Remarks;
    private String SourceData;
    private String SourceTitle;

    public AddFriendReq() {
    }

    public void setAuthContent(String authContent) {
        AuthContent = authContent;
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

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    public void setSourceTitle(String sourceTitle) {
        SourceTitle = sourceTitle;
    }
}
