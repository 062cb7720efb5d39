/*
 * Only groups the nested static RefreshContactEvent, which carries the FriendType passed to its
 * constructor.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.enums.FriendType;

public class ContactEvent {
    public static class RefreshContactEvent {
        public FriendType mFriendType;

        public RefreshContactEvent(FriendType mFriendType) {
            this.mFriendType = mFriendType;
        }
    }
}
