/*
 * Wraps the Hyphenate group manager for creating, renaming, destroying, leaving, looking up and
 * filling groups, reached through one lazily created shared instance. Every method but the lookup
 * passes the SDK's HyphenateException up to its caller. The lookup logs the error and returns null
 * instead. No state is kept beyond the instance itself.
 */
package com.brabelor.library.modules.emchat.helper;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;
import com.brabelor.library.model.im_friend.GroupDesc;

/**
 * 环信群组
 */
public class EMGroupHelper {
    /**
     * Member cap given to each group that createGroup makes.
     */
    private static final int MAX_USERS = 200;
    private static EMGroupHelper instance;

    private EMGroupHelper() {
    }

    /**
     * Synchronized so two threads asking at once cannot each create an instance.
     */
    public static synchronized EMGroupHelper getInstance() {
        if (instance == null) instance = new EMGroupHelper();
        return instance;
    }

    /**
     * A private group where members may invite others; the description is stored as the JSON of
     * groupDesc.
     */
    public EMGroup createGroup(String groupName, GroupDesc groupDesc, String[] members) throws HyphenateException {
        EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
        option.maxUsers = MAX_USERS;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        // A null groupDesc gives an empty description rather than the JSON text null.
        String desc = groupDesc == null ? "" : new Gson().toJson(groupDesc);
        // The empty string is the creation reason; the group as the server returns it is handed
        // back.
        return EMClient.getInstance().groupManager().createGroup(groupName, desc, members, "", option);
    }

    public void changeGroupName(String groupId, String groupName) throws HyphenateException {
        EMClient.getInstance().groupManager().changeGroupName(groupId, groupName);
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        EMClient.getInstance().groupManager().destroyGroup(groupId);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        EMClient.getInstance().groupManager().leaveGroup(groupId);
    }

    /** The group, or null when it does not exist or cannot be fetched. */
    public EMGroup getGroupFromServer(String groupId) {
        try {
            return EMClient.getInstance().groupManager().getGroupFromServer(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Owner only. */
    public void addUsersToGroup(String groupId, String[] members) throws HyphenateException {
        EMClient.getInstance().groupManager().addUsersToGroup(groupId, members);
    }

    public void inviteUser(String groupId, String[] members) throws HyphenateException {
        // No invitation reason is sent.
        EMClient.getInstance().groupManager().inviteUser(groupId, members, null);
    }
}
