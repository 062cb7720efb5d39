/*
 * Event pairing a FriendType with a MessageRefreshControl that selects one of DeleteGroup,
 * HadReadMessage or NewMessage. Both are public fields set at construction.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

public class RefreshConversationListEvent {
    public FriendType mFriendType;
    public MessageRefreshControl mControl;

    public RefreshConversationListEvent(FriendType mFriendType, MessageRefreshControl mControl) {
        this.mFriendType = mFriendType;
        this.mControl = mControl;
    }

    public enum MessageRefreshControl {
        DeleteGroup, HadReadMessage, NewMessage
    }
}
