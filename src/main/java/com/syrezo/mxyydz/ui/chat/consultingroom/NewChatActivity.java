/*
 * Hosts chat screens and chooses the fragment for a chat type. The static launchers pack the chat
 * type, IM account, order id or clinics agreement under "Key_Bundle" and start this activity for a
 * result. toFragment stores the chat type, account and order id, and for a single chat looks up
 * the friend and shows DoctorChatFragment for a doctor, otherwise SufferChatFragment.
 */
package com.syrezo.mxyydz.ui.chat.consultingroom;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.common.other.AGActivity;
import com.brabelor.library.model.clinics.AgreeClinicsInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.utils.helper.NewFriendHelper;

public class NewChatActivity extends BaseNewChatActivity {

    @Override
    protected void toFragment(OrderWorkInfo newWorkInfo, AgreeClinicsInfo newAgreeClinicsInfo) {
        // Sets baseChatClass, then redispatches using the chat type, account and order id held in
        // fields.
        baseChatClass = NewChatActivity.class;
        toFragment(mNewChatType, mIMAccess, mOrderID, newWorkInfo, newAgreeClinicsInfo);
    }

    public void toFragment(String newChatType, final String IMAccess, final long orderID, OrderWorkInfo workInfo, AgreeClinicsInfo agreeClinicsInfo) {
        // Clears the exit listener and stores the parameters first, so the fields match the
        // fragment about to be shown.
        this.exitClickListener = null;
        this.mNewChatType = newChatType;
        this.mIMAccess = IMAccess;
        this.mOrderID = orderID;
        if (newChatType.equals(NewChatType.SingleChat.getTypeValue())) {
            toSingleChatFragment(IMAccess);
        } else if (newChatType.equals(NewChatType.ConsultChat.getTypeValue())) {
        }
    }

    /**
     * 单对单聊天
     */
    public void toSingleChatFragment(final String IMAccess) {
        this.mIMAccess = IMAccess;
        this.mOrderID = 0;
        // The lookup is asynchronous; a null friend or any type other than doctor (compared
        // case-insensitively) shows SufferChatFragment.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(IMAccess, friendMember -> {
            if (friendMember !=null && friendMember.getFriendType().equalsIgnoreCase(FriendType.Doctor.getTypeValue())) {
                mFragmentHelper.showFragment(DoctorChatFragment.newInstance(mIMAccess));
            } else {
                mFragmentHelper.showFragment(SufferChatFragment.newInstance(mIMAccess));
            }
        });
    }

    /**
     * 咨询服务的群聊
     */
    public void toConsultChatFragment(String groupID, OrderWorkInfo orderServerWorkInfo) {
        // Updates the account and order id only when both a group id and order info are given; no
        // fragment is shown here.
        if (!TextUtils.isEmpty(groupID) && orderServerWorkInfo != null) {
            mIMAccess = groupID;
            mOrderID = orderServerWorkInfo.getOrderID();
        }
    }

    public static void showActivity(Activity activity, NewChatType chatType, String IMAccess) {
        // Uses order id 0 when none is given.
        showActivity(activity, chatType, IMAccess, 0);
    }

    public static void showActivity(Activity activity, NewChatType chatType, String IMAccess, long orderID) {
        // A null chat type returns without launching anything.
        if (chatType == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", chatType.getTypeValue());
        bundle.putString("Key_2", IMAccess);
        bundle.putLong("Key_3", orderID);
        // Starts with request code 1, passing the bundle under "Key_Bundle".
        AGActivity.showActivityForResult(activity, NewChatActivity.class, 1, "Key_Bundle", bundle);
    }

    public static void showClinicsChat(Activity activity, String IMAccess, AgreeClinicsInfo agreeClinicsInfo) {
        Bundle bundle = new Bundle();
        // Sends the clinics chat type with the agreement as a parcelable under "Key_Params", and
        // no order id.
        bundle.putString("Key_1", NewChatType.ClinicsChat.getTypeValue());
        bundle.putString("Key_2", IMAccess);
        bundle.putParcelable("Key_Params", agreeClinicsInfo);
        AGActivity.showActivityForResult(activity, NewChatActivity.class, 1, "Key_Bundle", bundle);
    }
}
