/*
 * Parcelable settings for the big-image screen. The default constructor leaves the list null, the
 * position 0 and both buttons off; the two-argument one sets only the list and the position.
 * Fields are written as string list, int, then two bytes, and read back in that same order.
 */
package com.brabelor.library.modules.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的参数：图片列表、当前位置、是否显示删除/保存按钮。
 */
public class ShowImageParams implements Parcelable {
    private List<String> ShowList;
    private int CurrentPosition;
    private boolean ShowDeleteButton;
    private boolean ShowSaveButton;

    public ShowImageParams() {
    }

    public ShowImageParams(List<String> showList, int currentPosition) {
        ShowList = showList;
        // The list is stored by reference, so later changes by the caller show through.
        CurrentPosition = currentPosition;
    }

    public List<String> getShowList() {
        return ShowList;
    }

    public void setShowList(List<String> showList) {
        ShowList = showList;
    }

    public int getCurrentPosition() {
        return CurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        CurrentPosition = currentPosition;
    }

    public boolean isShowDeleteButton() {
        return ShowDeleteButton;
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        ShowDeleteButton = showDeleteButton;
    }

    public boolean isShowSaveButton() {
        return ShowSaveButton;
    }

    public void setShowSaveButton(boolean showSaveButton) {
        ShowSaveButton = showSaveButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(ShowList);
        dest.writeInt(CurrentPosition);
        // Booleans travel as one byte each, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(ShowDeleteButton ? (byte) 1 : (byte) 0);
        dest.writeByte(ShowSaveButton ? (byte) 1 : (byte) 0);
    }

    protected ShowImageParams(Parcel in) {
        // readStringList fills an existing list, so a fresh ArrayList is made first; the rebuilt
        // list is therefore always an ArrayList.
        ShowList = new ArrayList<>();
        in.readStringList(ShowList);
        CurrentPosition = in.readInt();
        ShowDeleteButton = in.readByte() != 0;
        ShowSaveButton = in.readByte() != 0;
    }

    public static final Creator<ShowImageParams> CREATOR = new Creator<ShowImageParams>() {
        @Override
        public ShowImageParams createFromParcel(Parcel source) {
            return new ShowImageParams(source);
        }

        @Override
        public ShowImageParams[] newArray(int size) {
            return new ShowImageParams[size];
        }
    };
}
