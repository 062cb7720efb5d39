/*
 * Event carrying an int unread count, given to its constructor.
 */
package com.brabelor.library.model.eventbus;

public class SystemMessageEvent {
    public int mUnreadCount;

    public SystemMessageEvent(int mUnreadCount) {
        this.mUnreadCount = mUnreadCount;
    }
}
