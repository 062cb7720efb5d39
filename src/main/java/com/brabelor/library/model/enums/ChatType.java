package com.brabelor.library.model.enums;

/**
 * 会话类型, the number a launch notification carries as its chatType.
 */
public enum ChatType {
    Doctor(2),
    GroupChat(3),
    Suffer(1);

    private int chatValue;

    ChatType(int chatValue) {
        this.chatValue = chatValue;
    }

    public int getChatValue() {
        return chatValue;
    }
}
