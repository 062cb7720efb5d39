/*
 * Sets up the Hyphenate chat client once per application and turns its events into app actions
 * through two listeners that the app installs. init registers a message listener, a connection
 * listener, a group listener, a notification text provider and a receiver for incoming calls. Each
 * of these reads the shared listener fields when an event arrives, so a listener set after init
 * still takes effect, and an event with no listener set is dropped. New messages raise a
 * notification only while the app is in the background, and the public calling flags decide
 * whether an incoming video call opens a screen.
 */
package com.brabelor.library.modules.emchat.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.brabelor.library.model.ThirdPushParams;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.modules.emchat.ui.VideoCallActivity;
import com.brabelor.library.modules.emchat.ui.VoiceCallActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 环信初始化与监听
 */
public class EMHelper {
    private static EMHelper instance;

    /** Set while a voice or video call screen is open. */
    public boolean isVoiceCalling;
    /**
     * Read by the incoming-call receiver: while true, an incoming video call opens no new screen.
     */
    public boolean isVideoCalling;

    /**
     * Application context of the last init that had an effect; it is null until then and also
     * guards against repeating init.
     */
    private Context appContext;
    private OnMessageControlListener onMessageControlListener;
    private OnUserRemoveListener onUserRemoveListener;

    public interface OnMessageControlListener {
        /** The screen a notification of this message opens. */
        Intent onLaunchIntent(Context context, EMMessage message, boolean isSystemMessage, boolean isNoticeMessage);

        /** A chat message arrived. */
        void onReceiverMessage(EMMessage message);

        /** A command message arrived; action is its command. */
        void onReceiverMessage(EMMessage message, String action);

        void onGroupDestroyOrUserRemove(String groupId, String groupName);
    }

    /** The account was logged in on another device or removed; message says which. */
    public interface OnUserRemoveListener {
        void onUserRemove(String message);
    }

    private EMHelper() {
    }

    public static synchronized EMHelper getInstance() {
        if (instance == null) instance = new EMHelper();
        return instance;
    }

    public void setOnMessageControlListener(OnMessageControlListener listener) {
        onMessageControlListener = listener;
    }

    public void setOnUserRemoveListener(OnUserRemoveListener listener) {
        onUserRemoveListener = listener;
    }

    /** Only the first call for an application has an effect. */
    public synchronized void init(Context context, boolean debug, ThirdPushParams thirdPushParams) {
        // Falls back to the given context when it has no application context, so the comparison
        // below still works.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A second call with the same application returns here, which keeps the listeners and the
        // receiver from being registered twice.
        if (app == appContext) return;
        appContext = app;
        EMOptions options = new EMOptions();
        // Friends are added through the app's own server, not by Hyphenate invitations.
        options.setAcceptInvitationAlways(false);
        // Read receipts are requested, delivery receipts are not.
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        options.setAutoLogin(true);
        // The client is initialized before its chat, group and call managers are used below.
        EMClient.getInstance().init(appContext, options);
        EMClient.getInstance().setDebugMode(debug);
        EaseUI.getInstance().init(appContext);
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(notificationInfoProvider);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
        // The filter's only action is the call manager's incoming-call action, so the receiver
        // hears only those broadcasts.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // The not-exported flag exists from API 33 on and keeps other apps' broadcasts out of this
        // receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(callReceiver, callFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(callReceiver, callFilter);
        }
    }

    /**
     * An incoming call opens the voice or video call screen, ringing; a video call while a video
     * screen is open (the remote-prescribing wait) goes to that screen as its doctor's answer.
     */
    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a type extra of exactly video picks the video screen; any other value, or none,
            // gives the voice screen.
            boolean video = "video".equals(intent.getStringExtra("type"));
            if (video && isVideoCalling) {
                // The caller's name is posted as the answer, and no screen is opened.
                EventBus.getDefault().post(new PrescriptionEvent.PrescriptionAnswerEvent(intent.getStringExtra("from")));
                return;
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an activity.
            context.startActivity(new Intent(context, video ? VideoCallActivity.class : VoiceCallActivity.class)
                    .putExtra("username", intent.getStringExtra("from"))
                    .putExtra("isComingCall", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs out (unbinding the push token when asked) and clears the message notifications. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // The app's callback is wrapped so notifications are cleared before it hears of a
        // successful logout. Errors and progress pass straight through, and a null callback is
        // allowed.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                EaseUI.getInstance().getNotifier().reset();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) callback.onProgress(progress, status);
            }
        });
    }

    /** Whether the app is in the foreground (assumed so when the system cannot tell). */
    private boolean isAppInForeground() {
        try {
            // getMyMemoryState fills in this process's importance. Only exactly foreground counts,
            // so a visible but not foreground process still gets notifications.
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        } catch (RuntimeException e) {
            // Treating a failure as foreground means a failure here suppresses notifications
            // rather than adding them.
            return true;
        }
    }

    private final EaseNotifier.EaseNotificationInfoProvider notificationInfoProvider = new EaseNotifier.EaseNotificationInfoProvider() {
        @Override
        public String getDisplayedText(EMMessage message) {
            // Text messages show their own text. Other kinds get a bracketed placeholder by type,
            // and any remaining type gets an empty string.
            if (message.getBody() instanceof EMTextMessageBody) return ((EMTextMessageBody) message.getBody()).getMessage();
            switch (message.getType()) {
                case IMAGE:
                    return "[图片]";
                case VOICE:
                    return "[语音]";
                case VIDEO:
                    return "[视频]";
                case LOCATION:
                    return "[位置]";
                case FILE:
                    return "[文件]";
                default:
                    return "";
            }
        }

        @Override
        public String getTitle(EMMessage message) {
            return null;
        }

        @Override
        public int getSmallIcon(EMMessage message) {
            return 0;
        }

        @Override
        public Intent getLaunchIntent(EMMessage message) {
            // Without a control listener there is no screen to open.
            if (onMessageControlListener == null) return null;
            // The message is classified once; its System and Notice kinds become the two flags the
            // listener gets.
            PushActionInfo.PushMessageType type = ChatMessageHelper.getExtMessageType(message);
            return onMessageControlListener.onLaunchIntent(appContext, message,
                    type == PushActionInfo.PushMessageType.System, type == PushActionInfo.PushMessageType.Notice);
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Foreground is checked once per batch, so every message in a batch is treated alike.
            boolean foreground = isAppInForeground();
            for (EMMessage message : messages) {
                // Notifications are raised only in the background, while the control listener
                // hears every message either way.
                if (!foreground) EaseUI.getInstance().getNotifier().onNewMsg(message);
                if (onMessageControlListener != null) onMessageControlListener.onReceiverMessage(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Without a control listener, command messages are dropped.
            if (onMessageControlListener == null) return;
            for (EMMessage message : messages) {
                // A message whose body is not a command body is passed on with an empty action.
                String action = message.getBody() instanceof EMCmdMessageBody ? ((EMCmdMessageBody) message.getBody()).action() : "";
                onMessageControlListener.onReceiverMessage(message, action);
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }
    };

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Only a login on another device or removal of the account is reported. Any other
            // disconnect, and any disconnect while no listener is set, is ignored.
            if (onUserRemoveListener == null) return;
            if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                onUserRemoveListener.onUserRemove("帐号在其他设备登录");
            } else if (errorCode == EMError.USER_REMOVED) {
                onUserRemoveListener.onUserRemove("帐号已被移除");
            }
        }
    };

    private final EMGroupChangeListener groupChangeListener = new EMGroupChangeListener() {
        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // Being removed from a group and the group being destroyed reach the same callback, so
            // the app handles both as losing the group.
            if (onMessageControlListener != null) onMessageControlListener.onGroupDestroyOrUserRemove(groupId, groupName);
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            if (onMessageControlListener != null) onMessageControlListener.onGroupDestroyOrUserRemove(groupId, groupName);
        }
    };
}
