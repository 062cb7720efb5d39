// Stand-in for the Hyphenate IM SDK's EMGroupChangeListener: told when this user leaves a group or a
// group is destroyed.
package com.hyphenate;

public interface EMGroupChangeListener {
    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroyed(String groupId, String groupName);
}
