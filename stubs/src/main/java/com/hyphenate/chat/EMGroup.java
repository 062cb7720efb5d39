// Stand-in for the Hyphenate IM SDK's EMGroup: a chat group kept by EMGroupManager.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A group held in memory whose members are a plain list of user names, filled and checked only by
 * EMGroupManager.
 */
public class EMGroup {
    private final String groupId;
    String groupName;
    String description;
    final String owner;
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
