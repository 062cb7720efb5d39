/*
 * Holds one chat message as read-only values: sender and receiver, message ID and type, text, an
 * int length, a thumbnail and a URL as strings, and a timestamp as a long. Every field is exposed
 * through a getter and none has a setter.
 */
package com.brabelor.library.model.clinics;

public class ChatMessageInfo {
    private String From;
    private int Length;
    private String Msg;
    private String MsgID;
    private String Thumb;
    private long Timestamp;
    private String To;
    private String Type;
    private String Url;

    public String getFrom() {
        return From;
    }

    public int getLength() {
        return Length;
    }

    public String getMsg() {
        return Msg;
    }

    public String getMsgID() {
        return MsgID;
    }

    public String getThumb() {
        return Thumb;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public String getTo() {
        return To;
    }

    public String getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }
}
