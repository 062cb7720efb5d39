/*
 * Runs a one-to-one chat screen inside NewChatActivity. A factory stores the peer's account in the
 * arguments, and once the base class has loaded the friend member, the title bar shows that friend
 * and the host is told to finish on back. The info icon and avatar taps both open the friend's
 * profile, expand-menu taps may start a call, and card messages navigate by their push data.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.os.Bundle;

import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseSingleChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.RingHelper;

import java.util.List;

/**
 * Single chat with a non-doctor friend. Voice and video go through RingHelper directly, with no
 * paid-package checks.
 */
public class SufferChatFragment extends BaseSingleChatFragment {

    /**
     * The account is stored under the "userId" argument key, so the bundle is in place before the
     * fragment is attached.
     */
    public static SufferChatFragment newInstance(String IMAccess) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", IMAccess);
        SufferChatFragment fragment = new SufferChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setFriendMemberAfterInit() {
        // Calls the base setup first, because the lines below read mFriendMember for the title.
        super.setFriendMemberAfterInit();
        this.topTitleView.setTitleName(AppHelper.getShowName(mFriendMember));
        this.topTitleView.setRightImage(R.mipmap.navigationbar_message_info);
        // Assumes the host is NewChatActivity; any other activity fails this cast.
        this.topTitleView.setLeftImageClick(v -> ((NewChatActivity) getActivity()).backActivity());
        registerNormalMenuItems();
        ((NewChatActivity) getActivity()).setBackFinish(true);
    }

    @Override
    protected void onRightImageClick() {
        // If the friend member has not loaded yet, the tap does nothing.
        if (mFriendMember != null) {
            onMessageAvatarClick(mFriendMember.getIMAccess());
        }
    }

    @Override
    protected void onMessageAvatarClick(String IMAccess) {
        // Opens the profile with the Search friend source type and no extra data.
        ViewController.showMessageAvatarClick(getActivity(), IMAccess, FriendSourceType.Search.getTypeValue(), null);
    }

    @Override
    protected void onExpandItemClick(int position) {
        // Position 2 rings for voice and 3 for video; other positions do nothing here.
        if (position == 2 || position == 3) {
            // The callee is the current chat username, and inputMenu and the activity are passed
            // through to the ringing flow.
            RingHelper.ringByNormal(RingHelper.AppType.Doctor, position == 2 ? RingHelper.RingType.Voice : RingHelper.RingType.Video,
                    getActivity(), inputMenu, getToChatUsername(), false);
        }
    }

    @Override
    protected void quickEMMessages(List<String> list) {

    }

    @Override
    protected void onMessageCardClick(String IMAccess, IMPushInfo pushInfo) {
        // Navigation depends only on the push info; the IMAccess argument is not consulted.
        ExpandMessageHelper.jumpByIMPushInfo(pushInfo, false);
    }
}
