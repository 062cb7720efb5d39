/*
 * Hosts a chat and picks its fragment: a single chat resolves the friend and shows
 * DoctorChatFragment for Doctor friends, otherwise SufferChatFragment. The static starters pack
 * the chat type, IM account and order ID or clinic info into a bundle under "Key_Bundle" and start
 * the activity for result with request code 1. Each resume asks a shown doctor fragment to report
 * the device location.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.app.Activity;
import android.os.Bundle;

import com.ag.common.other.AGActivity;
import com.brabelor.library.model.clinics.AgreeClinicsInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.utils.helper.NewFriendHelper;

public class NewChatActivity extends BaseNewChatActivity {

    @Override
    protected void toFragment(OrderWorkInfo order, AgreeClinicsInfo agreeClinicsInfo) {
        // Marks this class as the chat class, then forwards the stored type, account and order ID.
        baseChatClass = NewChatActivity.class;
        toFragment(mNewChatType, mIMAccess, mOrderID, order, agreeClinicsInfo);
    }

    public void toFragment(String newExtra, String imAccess, long mOrderID, OrderWorkInfo order, AgreeClinicsInfo agreeClinicsInfo) {
        exitClickListener = null;
        mNewChatType = newExtra;
        mIMAccess = imAccess;
        this.mOrderID = mOrderID;
        // Only the SingleChat type shows a fragment; any other type, including ClinicsChat, shows
        // nothing here.
        if (newExtra.equals(NewChatType.SingleChat.getTypeValue())) {
            toSingleChatFragment(mIMAccess);
        }
    }

    public void toSingleChatFragment(String imAccess) {
        mIMAccess = imAccess;
        // A single chat carries no order, so the ID is reset to zero.
        mOrderID = 0L;
        NewFriendHelper.getInstance().getFriendByLocalOrServer(imAccess, friendMember -> {
            // Friend type is compared ignoring case; a null friend or any other type gets the
            // patient fragment.
            if (friendMember != null && friendMember.getFriendType().equalsIgnoreCase(FriendType.Doctor.getTypeValue())) {
                mFragmentHelper.showFragment(DoctorChatFragment.newInstance(mIMAccess));
            } else {
                mFragmentHelper.showFragment(SufferChatFragment.newInstance(mIMAccess));
            }
        });
    }

    public static void showActivity(Activity activity, NewChatType chatType, String imAccess) {
        showActivity(activity, chatType, imAccess, 0);
    }

    public static void showActivity(Activity activity, NewChatType chatType, String imAccess, long orderID) {
        // A null chat type starts nothing.
        if (chatType == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", chatType.getTypeValue());
        bundle.putString("Key_2", imAccess);
        bundle.putLong("Key_3", orderID);
        AGActivity.showActivityForResult(activity, NewChatActivity.class, 1, "Key_Bundle", bundle);
    }

    /**
     * 打开诊所聊天
     */
    public static void showClinicsChat(Activity activity, String imAccess, AgreeClinicsInfo agreeClinicsInfo) {
        Bundle bundle = new Bundle();
        // Clinic chats pass no order ID, adding the clinic info as a parcelable under
        // "Key_Params".
        bundle.putString("Key_1", NewChatType.ClinicsChat.getTypeValue());
        bundle.putString("Key_2", imAccess);
        bundle.putParcelable("Key_Params", agreeClinicsInfo);
        AGActivity.showActivityForResult(activity, NewChatActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment's own flag keeps repeated resumes from prompting again.
        if(mFragmentHelper.getLastFragment() instanceof DoctorChatFragment){
            ((DoctorChatFragment)mFragmentHelper.getLastFragment()).getLocationData();
        }
    }
}
