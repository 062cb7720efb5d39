/*
 * Fills in the screen hooks that BaseNewFriendActivity calls: scanning, searching, suggested
 * friends, chatting and opening a friend request. It adds a scan icon and search hint to the base
 * layout, and sends a request either to the apply screen or to the profile view, depending on its
 * auth state.
 */
package com.syrezo.mxyydz.ui.chat.friend;

import android.text.TextUtils;

import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.auth.ApplyFriendActivity;
import com.syrezo.mxyydz.ui.chat.consultingroom.NewChatActivity;
import com.syrezo.mxyydz.ui.index.QRScanActivity;
import com.syrezo.mxyydz.ui.index.SearchUserActivity;
import com.syrezo.mxyydz.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.AuthFriend;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.contact.BaseNewFriendActivity;

/**
 * 新的好友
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
        launchActivity(QRScanActivity.class);
    }

    @Override
    protected void showAuthFriendActivity(AuthFriend authFriend) {
        // A request with no auth state has nowhere to go, so it is ignored.
        if (authFriend == null || TextUtils.isEmpty(authFriend.getAuthState())) {
            return;
        }
        // Only an exact match on the literal state value opens ApplyFriendActivity, with request
        // code 2; any other state opens the user's profile with Search as the friend source.
        if (authFriend.getAuthState().equals("待认证")) {
            launchActivity(ApplyFriendActivity.class, 2, ApplyFriendActivity.setBundle(authFriend));
        } else {
            ViewController.showMessageAvatarClick(NewFriendActivity.this, authFriend.getFriendUserNumber(), FriendSourceType.Search.getTypeValue(), null);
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
    protected void showChatActivity(String IMAccess) {
        NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, IMAccess);
    }
}
