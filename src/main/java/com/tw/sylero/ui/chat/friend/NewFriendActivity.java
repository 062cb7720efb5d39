/*
 * Supplies the app-specific parts of the new-friends screen: the scan icon, the search hint and
 * the screen each base action opens. A request whose auth state is "待认证" opens ApplyFriendActivity
 * for a result with request code 2. Any other non-empty state goes to the avatar-click profile
 * route with the Search source type. A null request or an empty state does nothing.
 */
package com.tw.sylero.ui.chat.friend;

import android.text.TextUtils;

import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.contact.BaseNewFriendActivity;

/**
 * 描述　新朋友
 */

public class NewFriendActivity extends BaseNewFriendActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setRightImage(R.mipmap.more_scan);
        layout_tv_search_tooltip.setText("搜索添加好友");
    }

    @Override
    protected void showScanActivity() {
        ViewController.scan(mContext);
    }

    @Override
    protected void showAuthFriendActivity(AuthFriendRes requestFriend) {
        // This guard comes first so the equals call below never runs on a null request or state.
        if (requestFriend == null || TextUtils.isEmpty(requestFriend.getAuthState())) {
            return;
        }
        if (requestFriend.getAuthState().equals("待认证")) {
            // Request code 2 lets the result from ApplyFriendActivity be told apart when it
            // returns here.
            launchActivity(ApplyFriendActivity.class, 2, ApplyFriendActivity.setBundle(requestFriend));
        } else {
            ViewController.showMessageAvatarClick(this, requestFriend.getFriendUserNumber(), FriendSourceType.Search.getTypeValue(), null);
        }
    }


    @Override
    protected void showKnowFriendActivity() {
        launchActivity(KnowFriendActivity.class);
    }

    @Override
    protected void showSearchUserActivity() {
        launchActivity(SearchUserActivity.class);
    }

    @Override
    protected void showChatActivity(String imAccess) {
        NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, imAccess);
    }
}
