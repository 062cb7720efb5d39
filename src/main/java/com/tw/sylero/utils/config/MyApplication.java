/*
 * Application base class that runs the subclass's initParams hook and then registers two IM
 * callbacks. One callback tears down login state when the server removes the user; the other
 * routes incoming IM messages and notifications. The message listener picks the launch intent a
 * notification opens, hands received messages to NewMessageHelper, and closes open group screens
 * when a group is destroyed or the user is removed from it. Subclasses supply initParams, and the
 * intent for the main screen always targets StartActivity.
 */
package com.tw.sylero.utils.config;

import android.content.Context;
import android.content.Intent;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.StringUtils;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.tw.sylero.ui.index.StartActivity;
import com.tw.sylero.utils.helper.NewMessageHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.InitHelper;
import com.brabelor.library.utils.helper.IntervalHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 程序入口
 */

public abstract class MyApplication extends BaseApplication {

    /**
     * Called once from onCreate right after the base setup and before any listener is registered,
     * so subclasses can set parameters the listeners rely on.
     */
    public abstract void initParams();

    @Override
    public void onCreate() {
        super.onCreate();
        initParams();
        InitHelper.getInstance().initUserRemoveListener(message -> {
            // Logs out of IM first, then clears stored user data, the heartbeat and in-memory
            // data. The logout event is posted last, so subscribers see an already cleared state.
            EMHelper.getInstance().logout(true, null);
            DataHelper.getInstance().clearInfo();
            IntervalHelper.getInstance().stopHeartBeatTask();
            DataHelper.getInstance().clearMemoryData();
            EventBus.getDefault().post(new LoginEvent.LogoutEvent());
        });
        InitHelper.getInstance().initMessageControlListener(controlListener);
    }

    private EMHelper.OnMessageControlListener controlListener = new EMHelper.OnMessageControlListener() {
        @Override
        public Intent onLaunchIntent(Context context, EMMessage message, boolean isSystemMessage,
                                     boolean isNoticeMessage) {
            // FLAG_ACTIVITY_NEW_TASK is needed because this intent may be started from a
            // non-activity context such as a notification.
            Intent intent = new Intent(context, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int chatType = -1;
            String userID = message.getFrom();
            // Senders on the notice list get only the userId extra and no chatType, so they bypass
            // the type mapping below.
            if(DataHelper.getInstance().getNoticeIMList().contains(userID)) {
                intent.putExtra("userId", userID);
                return intent;
            }
            // Mapping: a system message gives 5, a notice message gives 4, and a one-to-one chat
            // gives 1. Any other case, such as a group chat, keeps -1.
            if(isSystemMessage) {
                chatType = 5;
            } else if(isNoticeMessage) {
                chatType = 4;
            } else if(message.getChatType() == EMMessage.ChatType.Chat) {
                chatType = 1;
                userID = message.getFrom();
                // The push info attached to a one-to-one chat message is forwarded when present so
                // the started screen receives it.
                IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
                if(info != null) {
                    intent.putExtra("Key_Object", info);
                }
            }
            intent.putExtra("chatType", chatType);
            intent.putExtra("userId", StringUtils.SafeString(userID));
            return intent;
        }

        @Override
        public void onReceiverMessage(EMMessage message) {
            NewMessageHelper.receiverMessage(message);
        }

        @Override
        public void onReceiverMessage(EMMessage message, String userId) {
            NewMessageHelper.receiverMessage(message, userId);
        }

        @Override
        public void onGroupDestroyOrUserRemove(String groupId, String groupName) {
            // Runs only if a chat screen for this group exists: it closes the friend chooser, and
            // also the chat screen when that chat is a group chat. The doctor message list is
            // refreshed in every case.
            if(NewChatActivity.getExistActivity(groupId)) {
                ActivityHelper.getInstance().finishActivity(ChoiceDoctorFriendsActivity.class);
                if(NewChatActivity.isGroupChat()) {
                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                }
            }
            NewFriendHelper.getInstance().updateMessageListFragmentUI(FriendType.Doctor, RefreshConversationListEvent.MessageRefreshControl.DeleteGroup);
        }
    };

    @Override
    public Intent getIntentByMainActivity(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike message launches, this intent carries no userId or chatType, only this flag.
        intent.putExtra("music", true);
        return intent;
    }

}
