/*
 * Conversation list for one friend type, built by newInstance from two bundle arguments. It plugs
 * app-specific screens into the shared base list: friend search, and a chat opened for a tapped
 * conversation. After base setup it sets the search hint text.
 */
package com.tw.sylero.ui.index.message;

import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.index.message.BaseMessageListFragment;

public class MessageListFragment extends BaseMessageListFragment {
    public static MessageListFragment newInstance(FriendType mType, boolean isShowServiceCard) {
        MessageListFragment sampleListFragment = new MessageListFragment();
        Bundle args = new Bundle();
        // The type is stored as its string value rather than the enum, under Key_Params, and the
        // service-card flag under Key_1.
        args.putString("Key_Params", mType.getTypeValue());
        args.putBoolean("Key_1", isShowServiceCard);
        sampleListFragment.setArguments(args);
        return sampleListFragment;
    }

    @Override
    protected void launchSearchActivity() {
        launchActivity(SearchUserActivity.class, SearchUserActivity.setBundle(SearchType.Friend));
    }

    @Override
    protected void launchChatActivity(BaseNewChatActivity.NewChatType mNewChatType, EMConversation item) {
        // The conversation ID is passed as the chat target, together with the chat type chosen by
        // the base class.
        NewChatActivity.showActivity(getActivity(), mNewChatType, item.conversationId());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        // Runs after super.initPageView, so this text replaces anything the base class sets there.
        layout_tv_search_tooltip.setText("搜索");
    }
}
