/*
 * Message tab page that supplies the tabbed base fragment with two conversation lists: doctors
 * first, with the service card shown, and sufferers second, without it. getTagPosition maps a
 * friend type to that tab order. The page also adds a user-search popup, makes the title white and
 * opens single chats by username. When the stored index setting is 2, it sends the host activity
 * to its found fragment right after setup.
 */
package com.tw.sylero.ui.index.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.index.message.BaseMessageFragment;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseMessageFragment {
    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        if (DataHelper.getInstance().getIndexSetting() == 2) {
            ((MainActivity) getActivity()).toFoundFragment();
        }
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageListFragment.newInstance(FriendType.Doctor, true));
        fragments.add(MessageListFragment.newInstance(FriendType.Suffer, false));
        return fragments;
    }

    @Override
    protected int getTagPosition(FriendType mType) {
        // Matches the tab order of getFragments: Suffer is the second tab, others the first.
        return mType == FriendType.Suffer ? 1 : 0;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        // The popup is wired for user search, while each list fragment's own search opens friend
        // search.
        ViewController.showPopupView(this, rootView, SearchType.User);
        mLayoutTvTitle.setTextColor(getResources().getColor(R.color.color_white));
    }

    @Override
    protected void openServerIM(String toChatUsername) {
        // The server-side username becomes the single-chat target.
        NewChatActivity.showActivity(getActivity(), BaseNewChatActivity.NewChatType.SingleChat,
                toChatUsername);
    }
}
