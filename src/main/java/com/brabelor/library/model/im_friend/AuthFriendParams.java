/*
 * Bundles what is needed to approve or reject a friend request: the friend's account, target
 * group, remarks, verification state and verification opinion. It is Parcelable. writeToParcel
 * writes five strings and the Parcel constructor reads them in the same order, so a change to one
 * method must be matched in the other.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 批准好友参数类
 */

public class AuthFriendParams implements Parcelable{
    //好友的会员用户帐号
    private String FriendUserNumber;
    //分组ID
    private String GroupID;
    //备注
    private String Remarks;
    //验证状态:0-已同意,1-拒绝
    private String AuthState;
    //验证意见，当AuthState为1时必填
    private String AuthIdeas;

    public String getFriendUserNumber() {
        return FriendUserNumber;
    }

    public void setFriendUserNumber(String friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAuthState() {
        return AuthState;
    }

    /**
     * The state is kept as a String, so the values are "0" for agreed and "1" for rejected rather
     * than ints. Nothing in this class checks the value.
     */
    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getAuthIdeas() {
        return AuthIdeas;
    }

    /**
     * No code here ties this to AuthState, so a rejection without ideas is not caught by this
     * class.
     */
    public void setAuthIdeas(String authIdeas) {
        AuthIdeas = authIdeas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FriendUserNumber);
        dest.writeString(this.GroupID);
        dest.writeString(this.Remarks);
        dest.writeString(this.AuthState);
        dest.writeString(this.AuthIdeas);
    }

    public AuthFriendParams() {
    }

    protected AuthFriendParams(Parcel in) {
        this.FriendUserNumber = in.readString();
        this.GroupID = in.readString();
        this.Remarks = in.readString();
        this.AuthState = in.readString();
        this.AuthIdeas = in.readString();
    }

    /**
     * Lets Android recreate the object from the five strings written by writeToParcel, and
     * allocate arrays of it.
     */
    public static final Parcelable.Creator<AuthFriendParams> CREATOR = new Parcelable.Creator<AuthFriendParams>() {
        @Override
        public AuthFriendParams createFromParcel(Parcel source) {
            return new AuthFriendParams(source);
        }

        @Override
        public AuthFriendParams[] newArray(int size) {
            return new AuthFriendParams[size];
        }
    };
}
