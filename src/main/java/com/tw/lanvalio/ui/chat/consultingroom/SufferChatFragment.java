/*
 * Runs a plain one-to-one chat with a non-doctor friend, chosen by NewChatActivity when the target
 * is not a doctor. After the base class finishes its setup, setFriendMemberAfterInit configures
 * the title bar and menus and tells the host to finish on back. Voice and video items ring the
 * friend directly with no purchase or network checks. Avatar and card taps follow the same
 * handling as the doctor chat.
 */
package com.tw.lanvalio.ui.chat.consultingroom;

import android.os.Bundle;

import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.ExpandMessageHelper;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseSingleChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.RingHelper;

import java.util.List;

public class SufferChatFragment extends BaseSingleChatFragment {

    /**
     * The target id goes into arguments under "userId" so it survives fragment recreation.
     */
    public static SufferChatFragment newInstance(String userId) {
        Bundle args = new Bundle ();
        args.putString ("userId" , userId);
        SufferChatFragment fragment = new SufferChatFragment ();
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    public void setFriendMemberAfterInit() {
        super.setFriendMemberAfterInit ();
        topTitleView.setTitleName (AppHelper.getShowName (mFriendMember));
        topTitleView.setRightImage (R.mipmap.navigationbar_message_info);
        topTitleView.setLeftImageClick (view -> ((NewChatActivity) getActivity ()).backActivity ());
        registerNormalMenuItems ();
        ((NewChatActivity) getActivity ()).setBackFinish(true);
    }

    @Override
    protected void onRightImageClick() {
        // Ignored until the friend record is set.
        if (mFriendMember != null)
            onMessageAvatarClick (mFriendMember.getIMAccess ());
    }

    @Override
    protected void onMessageAvatarClick(String IMAccess) {
        ViewController.showMessageAvatarClick (getActivity () , IMAccess , FriendSourceType.Search.getTypeValue () , null);
    }

    @Override
    protected void onExpandItemClick(int position) {
        // Position 2 rings as voice and 3 as video, passing the input menu and chat target; other
        // positions do nothing.
        if (position == 2 || position == 3)
            RingHelper.ringByNormal (RingHelper.AppType.Doctor , position == 2 ? RingHelper.RingType.Voice : RingHelper.RingType.Video , getActivity () ,inputMenu, getToChatUsername () , false);
    }

    @Override
    protected void onMessageCardClick(String action , IMPushInfo mIMPushInfo) {
        ExpandMessageHelper.jumpByIMPushInfo (mIMPushInfo , false);
    }

    @Override
    protected void quickEMMessages(List<String> messages) {
    }

}
