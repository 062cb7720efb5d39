/*
 * Event identifying one conversation by its FriendType and IM access string, both set by the
 * constructor and kept as public fields.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

public class RefreshConversationItemEvent {
    public FriendType mFriendType;
    public String mIMAccess;

    public RefreshConversationItemEvent(FriendType mFriendType, String mIMAccess) {
        this.mFriendType = mFriendType;
        this.mIMAccess = mIMAccess;
    }
}
