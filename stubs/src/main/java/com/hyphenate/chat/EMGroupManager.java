// Stand-in for the Hyphenate IM SDK's EMGroupManager: groups kept in memory, created and changed by
// the logged-in user; only the owner may rename, destroy or add members, as on the server.
// Registered group listeners are told when this user leaves a group or a group is destroyed.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps groups in a map in memory rather than calling the server, so getGroupFromServer only looks
 * up that map. Group ids come from a counter seeded with the clock at class load, and each change
 * checks the current user through EMClient first.
 */
public class EMGroupManager {
    public enum EMGroupStyle {EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin}

    /** Settings of a new group. */
    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** The groups are already in memory. */
    public void loadAllGroups() {
    }

    private static String me() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return user;
    }

    /** A group the current user belongs to, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup g = groups.get(groupId);
        String user = EMClient.getInstance().getCurrentUser();
        return g != null && g.members.contains(user) ? g : null;
    }

    private synchronized EMGroup find(String groupId) throws HyphenateException {
        EMGroup g = groups.get(groupId);
        if (g == null) throw new HyphenateException(EMError.GROUP_INVALID_ID, "group " + groupId + " does not exist");
        return g;
    }

    private EMGroup owned(String groupId) throws HyphenateException {
        EMGroup g = find(groupId);
        if (!g.owner.equals(me())) throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may do this");
        return g;
    }

    /**
     * The reason and the options' maxUsers and style are ignored here, while the SDK applies the
     * style and the member limit to the new group.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        String owner = me();
        EMGroup g = new EMGroup(String.valueOf(NEXT_ID.incrementAndGet()), groupName, desc, owner);
        g.members.add(owner);
        if (allMembers != null) for (String m : allMembers) if (m != null && !g.members.contains(m)) g.members.add(m);
        synchronized (this) {
            groups.put(g.getGroupId(), g);
        }
        return g;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        me();
        return find(groupId);
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        EMGroup g = owned(groupId);
        synchronized (g) {
            g.groupName = changedGroupName;
        }
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup g = owned(groupId);
        synchronized (g) {
            for (String m : newMembers) if (!g.members.contains(m)) g.members.add(m);
        }
    }

    /** Any member may invite; invitations are accepted at once. */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        EMGroup g = find(groupId);
        if (!g.members.contains(me())) throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of group " + groupId);
        synchronized (g) {
            for (String m : beInvitedUsernames) if (!g.members.contains(m)) g.members.add(m);
        }
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        String user = me();
        EMGroup g = find(groupId);
        if (g.owner.equals(user)) throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave, only destroy the group");
        synchronized (g) {
            if (!g.members.remove(user)) throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of group " + groupId);
        }
        for (EMGroupChangeListener l : listeners) l.onUserRemoved(groupId, g.getGroupName());
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        EMGroup g = owned(groupId);
        synchronized (this) {
            groups.remove(groupId);
        }
        for (EMGroupChangeListener l : listeners) l.onGroupDestroyed(groupId, g.getGroupName());
    }
}
