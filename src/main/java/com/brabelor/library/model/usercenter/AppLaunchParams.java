/*
 * Carries launch instructions across Android components as a Parcel: an action type and value,
 * chat details with an IMPushInfo, and a music-player flag. writeToParcel and the Parcel
 * constructor follow one fixed order, so any change to the fields must be made on both sides at
 * the same position.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.modules.emchat.model.IMPushInfo;

/**
 * Where the app goes after start: an action from a link, a notification's chat, or the music player.
 */
public class AppLaunchParams implements Parcelable {
    /**
     * ActionType and ActionValue have no setters, so only the Parcel constructor or reflection
     * fills them.
     */
    private String ActionType;
    private String ActionValue;
    private int ChatType;
    private IMPushInfo ImPushInfo;
    private String ToChatUsername;
    /**
     * Stored in the Parcel as a byte, 1 for true and 0 for false; the reader treats any nonzero
     * byte as true.
     */
    private boolean OpenMusicPlayer;

    public AppLaunchParams() {
    }

    public String getActionType() {
        return ActionType;
    }

    public String getActionValue() {
        return ActionValue;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public IMPushInfo getImPushInfo() {
        return ImPushInfo;
    }

    public void setImPushInfo(IMPushInfo imPushInfo) {
        ImPushInfo = imPushInfo;
    }

    public String getToChatUsername() {
        return ToChatUsername;
    }

    public void setToChatUsername(String toChatUsername) {
        ToChatUsername = toChatUsername;
    }

    public boolean isOpenMusicPlayer() {
        return OpenMusicPlayer;
    }

    public void setOpenMusicPlayer(boolean openMusicPlayer) {
        OpenMusicPlayer = openMusicPlayer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ActionType);
        dest.writeString(this.ActionValue);
        dest.writeInt(this.ChatType);
        // writeParcelable records IMPushInfo's class name, and a null push info reads back as
        // null.
        dest.writeParcelable(this.ImPushInfo, flags);
        dest.writeString(this.ToChatUsername);
        dest.writeByte(this.OpenMusicPlayer ? (byte) 1 : (byte) 0);
    }

    protected AppLaunchParams(Parcel in) {
        this.ActionType = in.readString();
        this.ActionValue = in.readString();
        this.ChatType = in.readInt();
        this.ImPushInfo = in.readParcelable(IMPushInfo.class.getClassLoader());
        this.ToChatUsername = in.readString();
        // For example, a written byte of 1 gives true, and 0 gives false.
        this.OpenMusicPlayer = in.readByte() != 0;
    }

    public static final Creator<AppLaunchParams> CREATOR = new Creator<AppLaunchParams>() {
        @Override
        public AppLaunchParams createFromParcel(Parcel source) {
            return new AppLaunchParams(source);
        }

        @Override
        public AppLaunchParams[] newArray(int size) {
            return new AppLaunchParams[size];
        }
    };
}
