/*
 * Fills in the two actions BaseKnowFriendActivity leaves open for a suggested user. Adding opens
 * AuthenticationActivity with the friend type mapped from the user type, the user number as text
 * and the system-recommend source value. Viewing opens the avatar-click flow with that same source
 * value.
 */
package com.tw.lanvalio.ui.chat.friend;

import com.tw.lanvalio.ui.chat.auth.AuthenticationActivity;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.KnowUser;
import com.brabelor.library.ui.contact.BaseKnowFriendActivity;
import com.brabelor.library.utils.helper.AppHelper;

public class KnowFriendActivity extends BaseKnowFriendActivity {

    @Override
    protected void addFriend(KnowUser knowUser) {
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(AppHelper.getFriendType(knowUser.getUserType()),
                String.valueOf(knowUser.getUserNumber()), FriendSourceType.SystemCommend.getTypeValue(), null));
    }

    @Override
    protected void showKnowFriendActivity(KnowUser knowUser) {
        // A null user does nothing.
        if(knowUser == null){
            return;
        }
        ViewController.showMessageAvatarClick(this, knowUser.getUserNumber(), FriendSourceType.SystemCommend.getTypeValue(), null);
    }
}
