package com.brabelor.library.modules.emchat;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseCustomChatRowProvider;

/**
 * Hooks of a chat screen. Only onSetMessageAttributes must be given (it runs on every message before
 * it is sent, so a lambda can set the ext attributes); the other hooks do nothing by default.
 */
public interface IEaseChatAttrListener {
    void onSetMessageAttributes(EMMessage message);

    default void onEnterToChatDetails() {
    }

    default void onAvatarClick(String username) {
    }

    default void onRefreshView() {
    }

    /** Returns true when the click was handled. */
    default boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    default void onMessageBubbleLongClick(EMMessage message) {
    }

    /** Returns true when the click was handled. */
    default boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    default EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }
}
