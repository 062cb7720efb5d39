/*
 * Hosts the chat screens and picks which fragment to show. Static launchers pack the chat type,
 * IMAccess and order id or clinic info into a Bundle under "Key_Bundle" and start the activity for
 * result with request code 1. The toFragment override records this class as baseChatClass, then
 * dispatches on the stored chat type. For single chats the friend is resolved first: doctors get
 * DoctorChatFragment and everyone else gets SufferChatFragment.
 */
package com.tw.lanvalio.ui.chat.consultingroom;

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
    protected void toFragment(OrderWorkInfo orderWorkInfo, AgreeClinicsInfo clinicsInfo) {
        // baseChatClass is set before dispatching so the base activity knows the concrete host.
        baseChatClass = NewChatActivity.class;
        toFragment(mNewChatType , mIMAccess , mOrderID , orderWorkInfo , clinicsInfo);
    }

    /**
     * Clears exitClickListener and stores the parameters before dispatch so activity state matches
     * the shown fragment; chatType must be non-null because equals is called on it.
     */
    public void toFragment(String chatType , String IMAccess , long orderID , OrderWorkInfo orderWorkInfo , AgreeClinicsInfo clinicsInfo){
        exitClickListener = null;
        mNewChatType = chatType;
        mIMAccess = IMAccess;
        mOrderID = orderID;
        if (chatType.equals(NewChatType.SingleChat.getTypeValue())){
            toSingleChatFragment (mIMAccess);
        }else if (chatType.equals(NewChatType.ConsultChat.getTypeValue())){
        }
    }

    /**
     * Single chats reset the order id to 0. A missing friend, or any type other than Doctor
     * (compared case-insensitively), falls back to SufferChatFragment.
     */
    public void toSingleChatFragment(String IMAccess){
        mIMAccess = IMAccess;
        mOrderID = 0;
        NewFriendHelper.getInstance ().getFriendByLocalOrServer (IMAccess , friendInfo -> {
            if (friendInfo != null && friendInfo.getFriendType ().equalsIgnoreCase (FriendType.Doctor.getTypeValue ()))
                mFragmentHelper.showFragment (DoctorChatFragment.newInstance (mIMAccess));
            else
                mFragmentHelper.showFragment (SufferChatFragment.newInstance (mIMAccess));
        });
    }

    /**
     * The IMAccess and order id are stored only when both are present.
     */
    public void toConsultChatFragment(String IMAccess , OrderWorkInfo orderWorkInfo){
        if (!TextUtils.isEmpty (IMAccess) && orderWorkInfo != null){
            mIMAccess = IMAccess;
            mOrderID = orderWorkInfo.getOrderID ();
        }
    }

    /**
     * Convenience overload that launches with order id 0.
     */
    public static void showActivity(Activity activity , NewChatType type, String IMAccess){
        showActivity(activity , type , IMAccess , 0);
    }

    /**
     * A null type launches nothing.
     */
    public static void showActivity(Activity activity , NewChatType type, String IMAccess, long orderID){
        if (type != null) {
            Bundle mBundle = new Bundle ();
            mBundle.putString ("Key_1" , type.getTypeValue ());
            mBundle.putString ("Key_2" , IMAccess);
            mBundle.putLong ("Key_3" , orderID);
            AGActivity.showActivityForResult (activity , NewChatActivity.class , 1 , "Key_Bundle" , mBundle);
        }
    }

    /**
     * Clinic chats carry the AgreeClinicsInfo under "Key_Params" instead of an order id.
     */
    public static void showClinicsChat(Activity activity, String IMAccess, AgreeClinicsInfo goodsInfo) {
        Bundle mBundle = new Bundle ();
        mBundle.putString ("Key_1" , NewChatType.ClinicsChat.getTypeValue ());
        mBundle.putString ("Key_2" , IMAccess);
        mBundle.putParcelable ("Key_Params" , goodsInfo);
        AGActivity.showActivityForResult (activity , NewChatActivity.class , 1 , "Key_Bundle" , mBundle);
    }

}
