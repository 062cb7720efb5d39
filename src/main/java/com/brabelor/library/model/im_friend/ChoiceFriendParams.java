/*
 * Parcelable bundle of options for choosing friends: a friend type, a group to disable, ids that
 * are checked and cannot be unchecked, default checked ids, a count limit and display texts.
 * Constructors fill the first three fields, and the rest are set through setters or direct field
 * writes before parceling. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.FriendType;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFriendParams implements Parcelable {

    public static final Creator<ChoiceFriendParams> CREATOR = new Creator<ChoiceFriendParams>() {
        @Override
        public ChoiceFriendParams createFromParcel(Parcel in) {
            return new ChoiceFriendParams(in);
        }

        @Override
        public ChoiceFriendParams[] newArray(int size) {
            return new ChoiceFriendParams[size];
        }
    };


    public FriendType friendType;

    public GroupInfo disableGroup;

    public List<Long> checkedNoCancel;
    public List<Long> defaultCheckedList;

    public int maxCheckedCount = 0;

    public String title;

    public String buttonName;

    /**
     * Resolves to the List overload, because null cannot become a long, so checkedNoCancel stays
     * null.
     */
    public ChoiceFriendParams(FriendType pFriendType){
        this(pFriendType,null,null);
    }

    /**
     * Resolves to the long overload, which wraps the id in a one-element list; for example, 42
     * gives checkedNoCancel = [42].
     */
    public ChoiceFriendParams(FriendType pFriendType, long pCheckedNoCancel){
        this(pFriendType,null,pCheckedNoCancel);
    }

    public ChoiceFriendParams(FriendType pFriendType,GroupInfo pDisableGroup){
        this(pFriendType,pDisableGroup,null);
    }

    public void setMaxCheckedCount(int pMaxCheckedCount) {
        maxCheckedCount = pMaxCheckedCount;
    }

    /**
     * Replaces any earlier list with a new one-element list that holds only this id.
     */
    public void setCheckedNoCancel(long pCheckedNoCancel) {
        ArrayList<Long> mLongs = new ArrayList<>();
        mLongs.add(pCheckedNoCancel);
        this.checkedNoCancel = mLongs;
    }

    public ChoiceFriendParams(FriendType pFriendType, GroupInfo pDisableGroup, long pCheckedNoCancel){
        ArrayList<Long> mLongs = new ArrayList<>();
        mLongs.add(pCheckedNoCancel);
        this.friendType = pFriendType;
        this.disableGroup = pDisableGroup;
        this.checkedNoCancel = mLongs;
    }

    public ChoiceFriendParams(FriendType pFriendType, GroupInfo pDisableGroup, List<Long> pCheckedNoCancel){
        this.friendType = pFriendType;
        this.disableGroup = pDisableGroup;
        this.checkedNoCancel = pCheckedNoCancel;
    }

    protected ChoiceFriendParams(Parcel in) {
        int tmpFriendType = in.readInt();
        // -1 marks a null type. Otherwise the ordinal indexes FriendType.values(), so the enum
        // order must match between writer and reader; for example, ordinal 2 becomes values()[2].
        friendType = tmpFriendType == -1 ? null : FriendType.values()[tmpFriendType];
        disableGroup = in.readParcelable(GroupInfo.class.getClassLoader());
        // Lists are always rebuilt as fresh ArrayLists, so a null list written by writeList
        // arrives as an empty list.
        checkedNoCancel = new ArrayList<Long>();
        in.readList(checkedNoCancel, Long.class.getClassLoader());
        defaultCheckedList = new ArrayList<Long>();
        in.readList(defaultCheckedList, Long.class.getClassLoader());
        maxCheckedCount = in.readInt();
        title = in.readString();
        buttonName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(friendType == null ? -1 : friendType.ordinal());
        dest.writeParcelable(disableGroup, flags);
        dest.writeList(checkedNoCancel);
        dest.writeList(defaultCheckedList);
        dest.writeInt(maxCheckedCount);
        dest.writeString(title);
        dest.writeString(buttonName);
    }
}
