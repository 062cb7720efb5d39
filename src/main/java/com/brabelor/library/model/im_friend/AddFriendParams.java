/*
 * Gathers the fields of an add-friend request behind plain getters and setters and makes the
 * object Parcelable, so it can be passed between Android components. writeToParcel writes the
 * seven fields in a fixed order. The Parcel constructor, which CREATOR calls, reads them back in
 * that same order, so the two must always change together.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加好友参数类
 */
public class AddFriendParams implements Parcelable {
    //好友会员用户帐号
    private String FriendUserNumber;
    //分组ID
    private String GroupID;
    //备注
    private String Remarks;
    //验证内容
    private String AuthContent;
    //来源标题
    private String SourceTitle;
    //是否为通讯录好友
    private boolean InPhonebook;
    //通讯录输入的数据，封装成jsonarray
    private String SourceData;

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

    public String getAuthContent() {
        return AuthContent;
    }

    public void setAuthContent(String authContent) {
        AuthContent = authContent;
    }

    public String getSourceTitle() {
        return SourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        SourceTitle = sourceTitle;
    }

    public boolean isInPhonebook() {
        return InPhonebook;
    }

    public void setInPhonebook(boolean inPhonebook) {
        InPhonebook = inPhonebook;
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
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
        dest.writeString(this.AuthContent);
        dest.writeString(this.SourceTitle);
        // The boolean is written as a single byte, 1 for true and 0 for false. The reader in the
        // Parcel constructor treats any non-zero byte as true.
        dest.writeByte(this.InPhonebook ? (byte) 1 : (byte) 0);
        // SourceData comes last, so the reader must read it after the InPhonebook byte. A new
        // field has to go in at the same position on both the writing and the reading side.
        dest.writeString(this.SourceData);
    }

    public AddFriendParams() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Reading out of order shifts
     * every later value; for example, swapping the GroupID and Remarks reads would exchange their
     * contents.
     */
    protected AddFriendParams(Parcel in) {
        this.FriendUserNumber = in.readString();
        this.GroupID = in.readString();
        this.Remarks = in.readString();
        this.AuthContent = in.readString();
        this.SourceTitle = in.readString();
        this.InPhonebook = in.readByte() != 0;
        this.SourceData = in.readString();
    }

    public static final Parcelable.Creator<AddFriendParams> CREATOR = new Parcelable.Creator<AddFriendParams>() {
        @Override
        public AddFriendParams createFromParcel(Parcel source) {
            return new AddFriendParams(source);
        }

        @Override
        public AddFriendParams[] newArray(int size) {
            return new AddFriendParams[size];
        }
    };
}
