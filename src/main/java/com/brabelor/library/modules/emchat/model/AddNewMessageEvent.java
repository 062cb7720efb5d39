package com.brabelor.library.modules.emchat.model;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * EventBus event: messages just sent or received, for the open chat screen to show.
 */
public class AddNewMessageEvent {
    public List<EMMessage> mMessages;

    public AddNewMessageEvent(List<EMMessage> messages) {
        mMessages = messages;
    }
}
