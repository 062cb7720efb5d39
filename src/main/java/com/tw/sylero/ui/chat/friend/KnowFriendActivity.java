package com.tw.sylero.ui.chat.friend;

import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.KnowUser;
import com.brabelor.library.ui.contact.BaseKnowFriendActivity;
import com.brabelor.library.utils.helper.AppHelper;

/**
 * 可能认识的好友
 */
public class KnowFriendActivity extends BaseKnowFriendActivity {

    /**
     * Opens authentication with the user's friend type and number. SystemCommend is passed as the
     * source, so the request is recorded as a system recommendation.
     */
    @Override
    protected void addFriend(KnowUser knowUser) {
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(AppHelper.getFriendType(knowUser.getUserType()), String.valueOf(knowUser.getUserNumber()), FriendSourceType.SystemCommend.getTypeValue(), null));
    }

    @Override
    protected void showKnowFriendActivity(KnowUser knowUser) {
        // A null user is ignored instead of opening a profile.
        if (knowUser != null) {
            ViewController.showMessageAvatarClick(this, knowUser.getUserNumber(), FriendSourceType.SystemCommend.getTypeValue(), null);
        }
    }
}
