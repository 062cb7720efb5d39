/*
 * Implements the navigation hooks of BaseNewFriendActivity: scan, user search, friend suggestions,
 * opening a chat and handling a friend request. The title gets a scan icon, and the search hint is
 * set to a fixed literal. A request whose auth state equals the literal "待认证" opens
 * ApplyFriendActivity with request code 2. Any other non-empty state opens the avatar-click flow
 * with the search source value.
 */
package com.tw.lanvalio.ui.chat.friend;

import android.text.TextUtils;

import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.auth.ApplyFriendActivity;
import com.tw.lanvalio.ui.chat.consultingroom.NewChatActivity;
import com.tw.lanvalio.ui.index.QRScanActivity;
import com.tw.lanvalio.ui.index.SearchUserActivity;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.AuthFriend;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.contact.BaseNewFriendActivity;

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
    protected void showAuthFriendActivity(AuthFriend authFriend){
        // A null request or an empty auth state is ignored; this also keeps the equals call below
        // from running on null.
        if(authFriend == null || TextUtils.isEmpty(authFriend.getAuthState())){
            return;
        }
        if(authFriend.getAuthState().equals("待认证")){
            // Started with request code 2, so its result comes back to this activity under that
            // code.
            launchActivity(ApplyFriendActivity.class, 2, ApplyFriendActivity.setBundle(authFriend));
        }else{
            ViewController.showMessageAvatarClick(this, authFriend.getFriendUserNumber(), FriendSourceType.Search.getTypeValue(), null);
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
        // Opens a single chat keyed by the given IM account.
        NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, IMAccess );
    }
}
