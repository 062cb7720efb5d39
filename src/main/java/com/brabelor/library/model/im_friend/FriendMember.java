/*
 * Realm-stored friend record that can also be passed between Android components as a Parcelable.
 * Most fields go through realmGet$/realmSet$ accessors so that a Realm proxy subclass can take
 * over storage. IsBlack, type, relation and initialLetter are instead read and written on the
 * field directly. The public getters and setters wrap those accessors, getInitialLetter fills its
 * value lazily through EMChatUtil, and writeToParcel and the Parcel constructor move all sixteen
 * fields in one fixed order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.modules.emchat.helper.EMChatUtil;

import io.realm.FriendMemberRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class FriendMember extends RealmObject implements Parcelable, FriendMemberRealmProxyInterface {

    private String FriendType;
    /**
     * Primary key: Realm keeps one stored FriendMember per FriendUserNumber, so the value must be
     * unique within the table.
     */
    @PrimaryKey
    private long FriendUserNumber;
    private String Remarks;
    private String NickName;
    private String HeadPortrait;
    private boolean SpecialCare;
    private String TrueName;
    private String IMAccess;
    private long GroupID;
    private int OnLine;
    private boolean IsBlack;
    private int type;
    private int relation;
    /**
     * Cached sort letter; null means it is not yet computed, and getInitialLetter treats that as a
     * cue to compute it.
     */
    private String initialLetter;
    private String LastUpdate;
    private String RoleType;

    public String getRoleType() {
        return realmGet$RoleType();
    }

    public void setRoleType(String pRoleType) {
        realmSet$RoleType(pRoleType);
    }

    public String getLastUpdate() {
        return realmGet$LastUpdate();
    }

    public void setLastUpdate(String pLastUpdate) {
        realmSet$LastUpdate(pLastUpdate);
    }

    /**
     * Computes the letter on first use only. While the field is null, it hands this object to
     * EMChatUtil.setUserInitialLetter and then returns whatever the field holds afterwards, which
     * may still be null if the helper leaves it unset. Once the field is set, later calls skip the
     * helper.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            EMChatUtil.setUserInitialLetter(this);
        }
        return initialLetter;
    }

    /**
     * Setting null here makes the next getInitialLetter call compute the letter again.
     */
    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike most getters, this reads the field directly instead of going through a realmGet$
     * accessor; type and relation do the same.
     */
    public boolean isBlack() {
        return IsBlack;
    }

    public void setBlack(boolean black) {
        IsBlack = black;
    }

    public String getFriendType() {
        return realmGet$FriendType();
    }

    public void setFriendType(String FriendType) {
        realmSet$FriendType(FriendType);
    }

    public long getFriendUserNumber() {
        return realmGet$FriendUserNumber();
    }

    public void setFriendUserNumber(long FriendUserNumber) {
        realmSet$FriendUserNumber(FriendUserNumber);
    }

    public String getRemarks() {
        return realmGet$Remarks();
    }

    public void setRemarks(String Remarks) {
        realmSet$Remarks(Remarks);
    }

    public String getNickName() {
        return realmGet$NickName();
    }

    public void setNickName(String NickName) {
        realmSet$NickName(NickName);
    }

    public String getHeadPortrait() {
        return realmGet$HeadPortrait();
    }

    public void setHeadPortrait(String HeadPortrait) {
        realmSet$HeadPortrait(HeadPortrait);
    }

    public boolean isSpecialCare() {
        return realmGet$SpecialCare();
    }

    public void setSpecialCare(boolean SpecialCare) {
        realmSet$SpecialCare(SpecialCare);
    }

    public String getIMAccess() {
        return realmGet$IMAccess();
    }

    public void setIMAccess(String IMAccess) {
        realmSet$IMAccess(IMAccess);
    }

    public long getGroupID() {
        return realmGet$GroupID();
    }

    public void setGroupID(long GroupID) {
        realmSet$GroupID(GroupID);
    }

    public int getOnLine() {
        return realmGet$OnLine();
    }

    public void setOnLine(int OnLine) {
        realmSet$OnLine(OnLine);
    }

    public String getTrueName() {
        return realmGet$TrueName();
    }

    public void setTrueName(String TrueName) {
        realmSet$TrueName(TrueName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$FriendType());
        dest.writeLong(realmGet$FriendUserNumber());
        dest.writeString(realmGet$Remarks());
        dest.writeString(realmGet$NickName());
        dest.writeString(realmGet$HeadPortrait());
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(realmGet$SpecialCare() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBlack ? (byte) 1 : (byte) 0);
        dest.writeString(realmGet$TrueName());
        dest.writeString(realmGet$IMAccess());
        dest.writeLong(realmGet$GroupID());
        dest.writeInt(realmGet$OnLine());
        dest.writeInt(this.type);
        dest.writeInt(this.relation);
        // initialLetter is sent even when null. A computed letter therefore reaches the receiver,
        // while a null one sends the receiver's getInitialLetter down its lazy path.
        dest.writeString(this.initialLetter);
        dest.writeString(realmGet$LastUpdate());
        dest.writeString(realmGet$RoleType());
    }

    /**
     * No-argument constructor needed by Realm; when the instance is a Realm proxy subclass, it
     * injects the object context before any field is used.
     */
    public FriendMember() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds a member from a parcel written by writeToParcel, running the same context check as
     * the default constructor; the result is a plain object not attached to any Realm.
     */
    protected FriendMember(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$FriendType(in.readString());
        realmSet$FriendUserNumber(in.readLong());
        realmSet$Remarks(in.readString());
        realmSet$NickName(in.readString());
        realmSet$HeadPortrait(in.readString());
        realmSet$SpecialCare(in.readByte() != 0);
        this.IsBlack = in.readByte() != 0;
        realmSet$TrueName(in.readString());
        realmSet$IMAccess(in.readString());
        realmSet$GroupID(in.readLong());
        realmSet$OnLine(in.readInt());
        this.type = in.readInt();
        this.relation = in.readInt();
        this.initialLetter = in.readString();
        realmSet$LastUpdate(in.readString());
        realmSet$RoleType(in.readString());
    }

    /**
     * Used by Android to recreate members from parcels; newArray only allocates an array of nulls.
     */
    public static final Creator<FriendMember> CREATOR = new Creator<FriendMember>() {
        @Override
        public FriendMember createFromParcel(Parcel source) {
            return new FriendMember(source);
        }

        @Override
        public FriendMember[] newArray(int size) {
            return new FriendMember[size];
        }
    };

    /**
     * Plain field accessors behind the public getters and setters; each realmGet$ and realmSet$
     * method below reads or writes only its own field.
     */
    @Override
    public String realmGet$FriendType() {
        return FriendType;
    }

    @Override
    public long realmGet$FriendUserNumber() {
        return FriendUserNumber;
    }

    @Override
    public long realmGet$GroupID() {
        return GroupID;
    }

    @Override
    public String realmGet$HeadPortrait() {
        return HeadPortrait;
    }

    @Override
    public String realmGet$IMAccess() {
        return IMAccess;
    }

    @Override
    public String realmGet$LastUpdate() {
        return LastUpdate;
    }

    @Override
    public String realmGet$NickName() {
        return NickName;
    }

    @Override
    public int realmGet$OnLine() {
        return OnLine;
    }

    @Override
    public String realmGet$Remarks() {
        return Remarks;
    }

    @Override
    public String realmGet$RoleType() {
        return RoleType;
    }

    @Override
    public boolean realmGet$SpecialCare() {
        return SpecialCare;
    }

    @Override
    public String realmGet$TrueName() {
        return TrueName;
    }

    @Override
    public void realmSet$FriendType(String FriendType) {
        this.FriendType = FriendType;
    }

    @Override
    public void realmSet$FriendUserNumber(long FriendUserNumber) {
        this.FriendUserNumber = FriendUserNumber;
    }

    @Override
    public void realmSet$GroupID(long GroupID) {
        this.GroupID = GroupID;
    }

    @Override
    public void realmSet$HeadPortrait(String HeadPortrait) {
        this.HeadPortrait = HeadPortrait;
    }

    @Override
    public void realmSet$IMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    @Override
    public void realmSet$LastUpdate(String LastUpdate) {
        this.LastUpdate = LastUpdate;
    }

    @Override
    public void realmSet$NickName(String NickName) {
        this.NickName = NickName;
    }

    @Override
    public void realmSet$OnLine(int OnLine) {
        this.OnLine = OnLine;
    }

    @Override
    public void realmSet$Remarks(String Remarks) {
        this.Remarks = Remarks;
    }

    @Override
    public void realmSet$RoleType(String RoleType) {
        this.RoleType = RoleType;
    }

    @Override
    public void realmSet$SpecialCare(boolean SpecialCare) {
        this.SpecialCare = SpecialCare;
    }

    @Override
    public void realmSet$TrueName(String TrueName) {
        this.TrueName = TrueName;
    }
}
