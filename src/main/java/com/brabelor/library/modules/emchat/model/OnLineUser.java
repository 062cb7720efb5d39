package com.brabelor.library.modules.emchat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Online state of one user in a push payload (IMPushInfo olus): u is the user number, ol the
 * online flag stored on the friend (FriendMember.OnLine).
 */
public class OnLineUser implements Parcelable {
    private long u;
    private int ol;

    public OnLineUser() {
    }

    protected OnLineUser(Parcel in) {
        u = in.readLong();
        ol = in.readInt();
    }

    public long getU() {
        return u;
    }

    public void setU(long u) {
        this.u = u;
    }

    public int getOl() {
        return ol;
    }

    public void setOl(int ol) {
        this.ol = ol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(u);
        dest.writeInt(ol);
    }

    public static final Creator<OnLineUser> CREATOR = new Creator<OnLineUser>() {
        @Override
        public OnLineUser createFromParcel(Parcel source) {
            return new OnLineUser(source);
        }

        @Override
        public OnLineUser[] newArray(int size) {
            return new OnLineUser[size];
        }
    };
}
