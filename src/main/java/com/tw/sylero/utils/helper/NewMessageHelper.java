package com.tw.sylero.utils.helper;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.eventbus.ClinicsPackageChatEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.eventbus.SystemMessageEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.helper.CacheHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.InitHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles incoming IM messages (MyApplication's message listener): the conversation list of the
 * sender's friend type reloads, a message whose push action is a dialog opens that dialog, a
 * doctor's package notice reaches the open chat, and a doctor's refusal of a video consultation
 * reaches its waiting screen; a system notice sets the system messages' red dot.
 * The IM SDK calls in on its own thread, so the work runs on the main thread.
 */
public class NewMessageHelper {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** A chat message arrived. */
    public static void receiverMessage(EMMessage message) {
        receiverMessage(message, message.getFrom());
    }

    /**
     * A message arrived from userId (the IM listener passes a command message's action here).
     */
    public static void receiverMessage(EMMessage message, String userId) {
        IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
        sMainHandler.post(() -> {
            FriendMember friend = RealmHelper.getInstance().getFriendByIM(message.getFrom());
            FriendType type = friend != null && FriendType.Suffer.getTypeValue().equals(friend.getFriendType())
                    ? FriendType.Suffer : FriendType.Doctor;
            NewFriendHelper.getInstance().updateMessageListFragmentUI(type, RefreshConversationListEvent.MessageRefreshControl.NewMessage);
            // A system notice came: 我的 shows the system messages' red dot until they are read.
            if ("messagesystemnotice".equals(message.getFrom())) {
                CacheHelper.setSystemMessage(InitHelper.getInstance().getApplication(), true);
                EventBus.getDefault().post(new SystemMessageEvent(1));
            }
            if (info != null && DataHelper.getInstance().getPushMessageType(info.getAction()) == PushActionInfo.PushMessageType.Dialog) {
                ExpandMessageHelper.jumpByIMPushInfo(info, false);
            }
            // the doctor's service packages changed: an open chat with the doctor reads its state again
            if (info != null && PushActionType.ClinicsPackageChatNotice.getTypeValue().equals(info.getAction())) {
                ClinicsPackageChatEvent event = new ClinicsPackageChatEvent();
                event.fromIMAccess = message.getFrom();
                EventBus.getDefault().post(event);
            }
            // the doctor turned down a remote-prescribing video consultation: its waiting screen closes
            if (info != null && PushActionType.DoctorRejectVideo.getTypeValue().equals(info.getAction())) {
                EventBus.getDefault().post(new PrescriptionEvent.PrescriptionRejectVideoEvent(info.getId()));
            }
        });
    }
}
