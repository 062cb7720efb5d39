/*
 * Base for one-to-one friend chats on top of BaseChatFragment. It takes the peer id from the
 * "userId" argument, uses the single-chat type and allows nine images per send. Before any message
 * loads, it looks the friend up locally or from the server. A null result shows a data-error toast
 * and finishes the activity. Otherwise it stores the friend, opens the conversation and then calls
 * setFriendMemberAfterInit for subclasses.
 */
package com.brabelor.library.ui.chat;

import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.hyphenate.chat.EMMessage;

/**
 * Description：好友单聊的基类
 */
public abstract class BaseSingleChatFragment extends BaseChatFragment {

    /**
     * Null until the lookup in initMessageList succeeds. Subclasses may rely on it only from
     * initConversationAndMessages onward.
     */
    protected FriendMember mFriendMember;

    @Override
    protected void initChatParams() {
        mMaxImageCountBySend = 9;
    }

    @Override
    protected void initCustomerView(View view) {
        layout_person_top.setVisibility(View.GONE);
    }

    @Override
    protected String setToChatUserName() {
        return BundleHelper.getBundleString(getArguments(), "userId");
    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.Chat;
    }

    @Override
    protected void initMessageList() {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(getToChatUsername(), friendMember -> {
            // Without a friend the conversation is never opened, and setFriendMemberAfterInit is
            // never called.
            if (friendMember == null) {
                toast(getString(R.string.str_data_error));
                ActivityHelper.getInstance().finishActivity();
                return;
            }
            // Stored before the conversation opens, so code run by initConversationAndMessages and
            // the hook after it both see the friend.
            mFriendMember = friendMember;
            initConversationAndMessages();
            setFriendMemberAfterInit();
        });
    }

    /**
     * The friend is known and the conversation is open.
     */
    public void setFriendMemberAfterInit() {
    }

    /**
     * Messages of a friend chat carry no extra attributes.
     */
    @Override
    protected void onMessageAttributes(EMMessage emMessage) {
    }
}
