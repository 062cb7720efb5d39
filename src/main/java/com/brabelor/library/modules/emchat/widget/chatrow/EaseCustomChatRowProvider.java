package com.brabelor.library.modules.emchat.widget.chatrow;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * Supplies chat rows the message adapter does not build itself. Custom types are numbered from 1;
 * a type of 0 or less (or a null row) leaves the message to the built-in rows.
 */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, EaseMessageAdapter adapter);
}
