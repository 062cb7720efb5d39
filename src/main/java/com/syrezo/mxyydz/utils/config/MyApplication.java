/*
 * Sets up the app at startup: the local Realm database, the shared init helper, the Hyphenate chat
 * SDK, a listener for a removed user and a listener for chat messages. The message listener builds
 * the notification launch intent and chooses a chat type from the call flags and the message type.
 * It also passes received messages to NewMessageHelper and closes chat screens when a group is
 * destroyed or the user is removed from it. getIntentByMainActivity supplies the intent used to
 * return to the start screen.
 */
package com.syrezo.mxyydz.utils.config;

import android.content.Context;
import android.content.Intent;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.StringUtils;
import com.hyphenate.chat.EMMessage;
import com.syrezo.mxyydz.ui.chat.consultingroom.NewChatActivity;
import com.syrezo.mxyydz.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.syrezo.mxyydz.ui.index.MainActivity;
import com.syrezo.mxyydz.ui.index.StartActivity;
import com.syrezo.mxyydz.utils.helper.NewMessageHelper;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.InitHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.QuickInputHelper;

/**
 * 功能：Application 类
 */
public class MyApplication extends BaseApplication {
    /**
     * Built when the field is initialised, before onCreate runs, so it is ready when onCreate
     * registers it with InitHelper.
     */
    private EMHelper.OnMessageControlListener controlListener = new EMHelper.OnMessageControlListener() {

        @Override
        public Intent onLaunchIntent(Context appContext, EMMessage message, boolean isVideoCalling, boolean isVoiceCalling) {
            // Every launch intent targets StartActivity. It needs FLAG_ACTIVITY_NEW_TASK because
            // the given context is the application context, not an activity.
            Intent contentIntent = new Intent(appContext, StartActivity.class);
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //聊天类型：1单聊，2群聊，4语音通话，5视频通话
            int chatType = 1;
            // The sender is the default chat target, and only the group branch replaces it.
            // Example: a video call gives chatType 5 with the sender's name, and a group text
            // message gives chatType 2 with message.getTo().
            String toChatName = message.getFrom();
            // The video flag is checked first, so if both call flags are true the chat type is 5,
            // not 4.
            if (isVideoCalling) {
                chatType = 5;
            } else {
                if (isVoiceCalling) {
                    chatType = 4;
                } else {
                    EMMessage.ChatType type = message.getChatType();
                    if (type == EMMessage.ChatType.Chat) { //单聊信息
                        chatType = 1;
                        toChatName = message.getFrom();

                        //扩展消息体处理
                        IMPushInfo messageInfo = ChatMessageHelper.getExtMessageInfo(message);
                        // Extra push info is attached under "Key_Object" only for single chats,
                        // and only when the message carries it.
                        if (messageInfo != null) {
                            contentIntent.putExtra("Key_Object", messageInfo);
                        }
                    } else { //群聊信息
                        chatType = 2;
                        toChatName = message.getTo();
                    }
                }
            }

            contentIntent.putExtra("chatType", chatType);
            contentIntent.putExtra("userId", StringUtils.SafeString(toChatName));

            return contentIntent;
        }

        @Override
        public void onReceiverMessage(EMMessage message) {
            NewMessageHelper.receiverMessage(message);
        }

        @Override
        public void onReceiverMessage(EMMessage message, String action) {
            NewMessageHelper.receiverMessage(message, action);
        }

        @Override
        public void onGroupDestroyOrUserRemove(String groupId, String groupName) {
            // The friend picker and chat screens are closed only when a chat screen exists for
            // this group. The chat screen itself is closed only if it is a group chat.
            if (NewChatActivity.getExistActivity(groupId)) {
                ActivityHelper.getInstance().finishActivity(ChoiceDoctorFriendsActivity.class);
                if (NewChatActivity.isGroupChat()) {
                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                }
            }

            // The doctor conversation list is refreshed in every case, even when no screen was
            // closed.
            NewFriendHelper.getInstance().updateMessageListFragmentUI(FriendType.Doctor, RefreshConversationListEvent.MessageRefreshControl.DeleteGroup);
        }
    };

    @Override
    public void onCreate() {
        // The base class setup runs first, before any helper here is initialised.
        super.onCreate();

        //数据库初始化
        RealmHelper.getInstance().init(this, "mxyydz.realm");
        //初始化
        InitHelper.getInstance().init(this, true, "patient", "YOUR_APP_ID");

        //环信初始化
        InitHelper.getInstance().initEMChat(false,
                "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", "YOUR_PUSH_ID");

        //退出用户被移出监听器
        InitHelper.getInstance().initUserRemoveListener((key) -> {
            // The last activity is the context for this intent, and NEW_TASK is added so it can
            // start a new task. The key given by the listener is set as a true boolean extra,
            // which tells MainActivity why it was opened.
            Intent intent = new Intent(ActivityHelper.getInstance().getLastActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(key, true);
            startActivity(intent);
        });
        //消息监听
        InitHelper.getInstance().initMessageControlListener(controlListener);
        //初始化快速回复语
        QuickInputHelper.initQuickInputByPatient(getApplicationContext());
    }

    /**
     * Returns a StartActivity intent in a new task with "music" set to true.
     */
    @Override
    public Intent getIntentByMainActivity(Context mContext) {
        Intent backIntent = new Intent(mContext, StartActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.putExtra("music", true);

        return backIntent;
    }
}
