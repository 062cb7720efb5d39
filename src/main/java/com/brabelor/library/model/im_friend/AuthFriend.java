/*
 * Describes one entry in the friend-approval list shown after adding friends: the friend's number
 * and type, the verification text and source, membership and profile details, and the verification
 * state. Apart from accessors, its only behaviour is Parcelable support. writeToParcel writes a
 * long followed by eight strings, and the Parcel constructor reads them back in the same order.
 * CREATOR is what Android uses to rebuild single instances or arrays from a parcel.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加好友后，批准好友列表
 */

public class AuthFriend implements Parcelable{
    //好友会员编码
   private long FriendUserNumber;
    //好友类型
    private String FriendType;
    //验证内容
    private String AuthContent;
    //来源标题
    private String SourceTitle;
    //会员等级
    private String MemberShip;
    //昵称
    private String NickName;
    //会员姓名
    private String TrueName;
    //头像
    private String HeadPortrait;
    //验证状态
    private String AuthState;

    public String getAuthState() {
        return AuthState;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }


    public long getFriendUserNumber() {
        return FriendUserNumber;
    }

    public void setFriendUserNumber(long friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public String getFriendType() {
        return FriendType;
    }

    public void setFriendType(String friendType) {
        FriendType = friendType;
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

    public String getMemberShip() {
        return MemberShip;
    }

    public void setMemberShip(String memberShip) {
        MemberShip = memberShip;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long goes first, so the reader must call readLong before any readString. Mixing up
        // the types at any position would misread the rest of the parcel.
        dest.writeLong(this.FriendUserNumber);
        dest.writeString(this.FriendType);
        dest.writeString(this.AuthContent);
        dest.writeString(this.SourceTitle);
        dest.writeString(this.MemberShip);
        dest.writeString(this.NickName);
        dest.writeString(this.TrueName);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.AuthState);
    }

    public AuthFriend() {
    }

    /**
     * Mirrors writeToParcel field by field. A new field must be added at the same position in both
     * methods.
     */
    protected AuthFriend(Parcel in) {
        this.FriendUserNumber = in.readLong();
        this.FriendType = in.readString();
        this.AuthContent = in.readString();
        this.SourceTitle = in.readString();
        this.MemberShip = in.readString();
        this.NickName = in.readString();
        this.TrueName = in.readString();
        this.HeadPortrait = in.readString();
        this.AuthState = in.readString();
    }

    public static final Parcelable.Creator<AuthFriend> CREATOR = new Parcelable.Creator<AuthFriend>() {
        @Override
        public AuthFriend createFromParcel(Parcel source) {
            return new AuthFriend(source);
        }

        @Override
        public AuthFriend[] newArray(int size) {
            // Used when an array of AuthFriend is unparcelled. It only allocates the array, so
            // every slot is null until filled.
            return new AuthFriend[size];
        }
    };
}
