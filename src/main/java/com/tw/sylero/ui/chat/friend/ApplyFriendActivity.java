/*
 * Screen for a pending friend request that supplies only the app's navigation targets to the
 * shared base class. The static launcher opens it for a result, with the request packed by
 * setBundle under "Key_Bundle". Chat opens as a single chat by IM account, and the profile page is
 * chosen by friend type.
 */
package com.tw.sylero.ui.chat.friend;

import android.app.Activity;

import com.ag.common.other.AGActivity;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleActivity;
import com.tw.sylero.ui.chat.suffer.SufferSimpleActivity;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.contact.BaseApplyFriendActivity;

public class ApplyFriendActivity extends BaseApplyFriendActivity {

    public static void showActivity(Activity activity, int requestCode, AuthFriendRes data) {
        AGActivity.showActivityForResult(activity, ApplyFriendActivity.class, requestCode, "Key_Bundle", ApplyFriendActivity.setBundle(data));
    }

    @Override
    protected void launchChatActivity(String imAccess) {
        NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, imAccess);
    }


    @Override
    protected void launchUserActivity() {
        // Only FriendType.Suffer's value opens the Suffer page and every other type opens the
        // doctor page; a null type throws here.
        if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue())) {
            SufferSimpleActivity.showActivity(this, mAuthFriend.getFriendUserNumber(), null);
        } else {
            DoctorSimpleActivity.showActivity(this, mAuthFriend.getFriendUserNumber(), null);
        }
    }

}
