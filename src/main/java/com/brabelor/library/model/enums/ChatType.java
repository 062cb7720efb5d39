/*
 * Maps three chat kinds to int codes, Suffer 1, Doctor 2 and GroupChat 3, returned by
 * getChatValue.
 */
package com.brabelor.library.model.enums;

/**
 * 会话类型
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
