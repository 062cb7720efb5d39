/*
 * A Parcelable pair of UserCardForCarder entries, Carder and Sender, built on CommonObject. It
 * writes and reads the parcel in one fixed order, so both sides must change together.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.im_friend.UserCardForCarder;

public class UserCardInfo extends CommonObject {
    private UserCardForCarder Carder;
    private UserCardForCarder Sender;

    public UserCardInfo() {
    }

    public UserCardForCarder getCarder() {
        return Carder;
    }

    public UserCardForCarder getSender() {
        return Sender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // ID is written after the parent's data; the constructor reads it back at the same
        // position, so the two orders must match or every later value shifts.
        dest.writeLong(this.ID);
        dest.writeParcelable(this.Carder, flags);
        dest.writeParcelable(this.Sender, flags);
    }

    protected UserCardInfo(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Carder = in.readParcelable(UserCardForCarder.class.getClassLoader());
        this.Sender = in.readParcelable(UserCardForCarder.class.getClassLoader());
    }

    /**
     * Lets Android rebuild the object from a parcel through the protected constructor.
     */
    public static final Creator<UserCardInfo> CREATOR = new Creator<UserCardInfo>() {
        @Override
        public UserCardInfo createFromParcel(Parcel source) {
            return new UserCardInfo(source);
        }

        @Override
        public UserCardInfo[] newArray(int size) {
            return new UserCardInfo[size];
        }
    };
}
