/*
 * Event pairing a TabControl action, whose only constant is Clear, with an int tab index; both are
 * set at construction.
 */
package com.brabelor.library.model.eventbus;

public class MainTabEvent {
    public TabControl mTabControl;
    public int mIndex;

    public MainTabEvent(TabControl mTabControl, int mIndex) {
        this.mTabControl = mTabControl;
        this.mIndex = mIndex;
    }

    public enum TabControl {
        Clear
    }
}
