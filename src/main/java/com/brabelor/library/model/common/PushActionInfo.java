/*
 * Pairs a PushActionType with a PushMessageType, the nested enum of message kinds, and carries the
 * pair through an Android Parcel. Both enums are encoded by ordinal, with -1 marking null.
 * writeToParcel and the Parcel constructor therefore depend on the writer and the reader seeing
 * the same constant order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.PushActionType;

public class PushActionInfo implements Parcelable {
    public enum PushMessageType {
        Notice, //公告通知
        Card,
        Article,
        LocalHint,
        Cmd, //客户端操作
        System, //系统消息
        Dialog, //对话框
        Tooltip, //提示条
        Other
    }
    private PushActionType actionType;
    private PushMessageType messageType;

    public PushActionType getActionType() {
        return actionType;
    }

    public void setActionType(PushActionType actionType) {
        this.actionType = actionType;
    }

    public PushMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(PushMessageType messageType) {
        this.messageType = messageType;
    }

    public PushActionInfo(PushActionType actionType, PushMessageType messageType) {
        this.actionType = actionType;
        this.messageType = messageType;
    }

    public PushActionInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, messageType Cmd has ordinal 4 and is written as 4, while a null type is
        // written as -1. The number means something only to a reader whose enum has the same
        // ordering.
        dest.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
    }

    protected PushActionInfo(Parcel in) {
        int tmpActionType = in.readInt();
        // Any value other than -1 indexes values() directly, so a number outside the enum's range
        // throws ArrayIndexOutOfBoundsException instead of yielding null.
        this.actionType = tmpActionType == -1 ? null : PushActionType.values()[tmpActionType];
        int tmpMessageType = in.readInt();
        this.messageType = tmpMessageType == -1 ? null : PushMessageType.values()[tmpMessageType];
    }

    public static final Creator<PushActionInfo> CREATOR = new Creator<PushActionInfo>() {
        @Override
        public PushActionInfo createFromParcel(Parcel source) {
            return new PushActionInfo(source);
        }

        @Override
        public PushActionInfo[] newArray(int size) {
            return new PushActionInfo[size];
        }
    };
}
