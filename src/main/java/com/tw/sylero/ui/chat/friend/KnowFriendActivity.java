/*
 * Handles the add and view actions for each suggested user on the "people you may know" list from
 * BaseKnowFriendActivity, and passes SystemCommend as the friend source in both.
 */
package com.tw.sylero.ui.chat.friend;

import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.ui.contact.BaseKnowFriendActivity;
import com.brabelor.library.utils.helper.AppHelper;

/**
 * 可能认识的好友
 */
public class KnowFriendActivity extends BaseKnowFriendActivity {

    @Override
    protected void addFriend(KnowUserRes knowUser) {
        // The auth screen receives the user number as a string and a friend type mapped from the
        // user type.
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(String.valueOf(knowUser.getUserNumber()), AppHelper.getFriendType(knowUser.getUserType()), FriendSourceType.SystemCommend.getTypeValue(), null));
    }

    @Override
    protected void showKnowFriendActivity(KnowUserRes knowUser) {
        // A null user is skipped here, and the profile view opens only for a non-null user.
        if (knowUser != null) {
            ViewController.showMessageAvatarClick(this, knowUser.getUserNumber(), FriendSourceType.SystemCommend.getTypeValue(), null);
        }
    }
}
