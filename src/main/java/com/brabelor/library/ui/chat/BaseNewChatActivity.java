/*
 * Base class for the chat screens. process reads the chat type, the IM account, an order ID and
 * two optional Parcelables from the launching intent, closes the screen when the type is empty,
 * and otherwise hands the Parcelables to the subclass through toFragment. backActivityNotice
 * replaces the default back behaviour with a listener, and onBackListener runs that listener and
 * then marks messages as read. The static helpers look up the live instance registered under
 * baseChatClass to find out whether a chat for a given account or order is already open, or
 * whether the open chat is a group chat.
 */
package com.brabelor.library.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.AgreeClinicsInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.NewFriendHelper;

public abstract class BaseNewChatActivity extends BaseActivity {

    /**
     * Each constant carries the string that is compared against mNewChatType, which is kept as a
     * raw String taken from the intent rather than as the enum.
     */
    public enum NewChatType {
        MyClinicsRoom("MyClinicsRoom"),//医生诊所聊天室.
        GroupChat("GroupChat"),//群聊.
        SingleChat("SingleChat"),//单聊,病友或好友.
        ConsultRoom("ConsultRoom"),//当前登录用户是医生，聊天方也是医生.
        ClinicsChat("ClinicsChat"),//当前登录是是病友，单聊，聊天方为留言医生.
        ConsultChat("ConsultChat");//当前登录的是医生，单聊，聊天方为病人.

        private String type;

        NewChatType(String type) {
            this.type = type;
        }

        public String getTypeValue() {
            return type;
        }
    }

    protected long mOrderID;
    protected View.OnClickListener exitClickListener;
    public String mNewChatType;
    protected String mIMAccess;
    /**
     * The static lookups search for an open activity of this class. It is not final, so assigning
     * another class here changes which screen those checks find.
     */
    protected static Class<? extends BaseNewChatActivity> baseChatClass = BaseNewChatActivity.class;

    @Override
    protected int getFragmentLayoutID() {
        return R.id.layout_content;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The keys Key_1, Key_2 and Key_3 carry the chat type, the IM account and the order ID. A
        // missing order ID defaults to 0.
        mNewChatType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mIMAccess = BundleHelper.getBundleString(getIntent(), "Key_2");
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_3", 0);
        OrderWorkInfo orderWorkInfo = (OrderWorkInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        AgreeClinicsInfo agreeClinicsInfo = (AgreeClinicsInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        // The chat type is the only value required. Either Parcelable can still be null when it
        // reaches toFragment.
        if (TextUtils.isEmpty(mNewChatType)) {
            finishActivity();
            return;
        }
        toFragment(orderWorkInfo, agreeClinicsInfo);
    }


    /**
     * Subclasses build the chat content in this method. Both arguments may be null.
     */
    protected abstract void toFragment(OrderWorkInfo orderWorkInfo, AgreeClinicsInfo agreeClinicsInfo);

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_chat;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    public void onBackListener() {
        KeyboardUtils.hideKeyboard(mContext);
        // The listener is called with a null view, and only after backActivityNotice has turned
        // backFinish off and registered it. hadReadMessage runs in every case.
        if (!backFinish && exitClickListener != null) {
            exitClickListener.onClick(null);
        }
        hadReadMessage();
    }

    /**
     * 已读消息
     */
    public void hadReadMessage() {
        // Group chat, consult room and consult chat refresh the Doctor message list. Other types
        // refresh the Suffer list after a friend lookup on the IM account, and do nothing at all
        // when that account is empty. mNewChatType is non-null here only because process finishes
        // the screen when it is empty.
        if (mNewChatType.equals(NewChatType.GroupChat.getTypeValue()) || mNewChatType.equals(NewChatType.ConsultRoom.getTypeValue()) || mNewChatType.equals(NewChatType.ConsultChat.getTypeValue())) {
            NewFriendHelper.getInstance().updateMessageListFragmentUI(FriendType.Doctor, RefreshConversationListEvent.MessageRefreshControl.HadReadMessage);
        } else if (!TextUtils.isEmpty(mIMAccess)) {
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMAccess, member -> {
                NewFriendHelper.getInstance().updateMessageListFragmentUI(FriendType.Suffer, RefreshConversationListEvent.MessageRefreshControl.HadReadMessage);
            });
        }
    }

    /**
     * 制定返回退出页面.
     *
     * @param exitClickListener 点击回调函数.
     */
    public void backActivityNotice(View.OnClickListener exitClickListener) {
        // Turns off the default finish on back so that onBackListener runs the given listener
        // instead.
        setBackFinish(false);
        this.exitClickListener = exitClickListener;
    }

    /**
     * 获取IM账号
     */
    public String getToChatUsername() {
        return mIMAccess;
    }

    public long getOrderID() {
        return mOrderID;
    }

    /**
     * 根据chatType获取NewChatType
     *
     * @param chatType 2 为群聊，其余为单聊
     * @return
     */
    public static NewChatType getNewChatType(int chatType) {
        // For example, chatType 2 gives GroupChat, and 1, 0 or any other value gives SingleChat.
        if (chatType == 2) {
            return NewChatType.GroupChat;
        }
        return NewChatType.SingleChat;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the new intent's userId matches the current IM account, ignoring case, the current
        // screen handles it. Otherwise this screen finishes and the intent is started as a new
        // screen.
        String toChatUsername = BundleHelper.getBundleString(intent, "userId");
        boolean current = getToChatUsername().equalsIgnoreCase(toChatUsername);
        if (current) {
            super.onNewIntent(intent);
        } else {
            finishActivity();
            startActivity(intent);
        }
    }

    public static boolean getExistActivity(long userNumber) {
        // Numbers that are zero or negative, and users not found as local friends, count as not
        // open. Found users are checked by IM account only, because the order ID passed on is 0.
        if (userNumber <= 0) {
            return false;
        }
        FriendMember friendMember = NewFriendHelper.getInstance().getFriendMember(userNumber);
        if (friendMember == null) {
            return false;
        }
        return getExistActivity(friendMember.getIMAccess(), 0);
    }

    public static boolean getExistActivity(String toChatUsername) {
        return getExistActivity(toChatUsername, 0);
    }

    public static boolean getExistActivity(String toChatUsername, long orderID) {
        if (TextUtils.isEmpty(toChatUsername)) {
            return false;
        }
        Activity activity = ActivityHelper.getInstance().getExistActivity(baseChatClass);
        if (activity == null) {
            return false;
        }
        BaseNewChatActivity chatActivity = ((BaseNewChatActivity) activity);
        long curOrderID = chatActivity.getOrderID();
        // A matching positive order ID wins even when the accounts differ. For example, orderID 15
        // with an open chat on order 15 returns true. Passing an orderID of 0 or less skips this
        // step, and the check falls back to an exact, case-sensitive account comparison.
        if (orderID > 0 && curOrderID == orderID) {
            return true;
        }
        String curToChatUsername = chatActivity.getToChatUsername();
        return curToChatUsername.equals(toChatUsername);
    }

    public static boolean isGroupChat() {
        Activity activity = ActivityHelper.getInstance().getExistActivity(baseChatClass);
        if (activity == null) {
            return false;
        }
        BaseNewChatActivity chatActivity = ((BaseNewChatActivity) activity);
        // Returns false when no chat screen is open.
        return chatActivity.mNewChatType.equals(NewChatType.GroupChat.getTypeValue());
    }
}
