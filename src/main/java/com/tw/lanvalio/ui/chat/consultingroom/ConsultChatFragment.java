/*
 * Shows a group consulting-room chat built on the doctor chat screen. Instead of resolving one
 * friend, it loads the group for the chat target and keeps it in mEMGroup. It then builds the
 * conversation and titles the screen after the group owner's display name. The clinic-state and
 * blacklist lookups of the parent are switched off by empty overrides. Voice and video items ring
 * through the consult-room helper with no purchase check.
 */
package com.tw.lanvalio.ui.chat.consultingroom;

import android.os.Bundle;

import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.RingHelper;

public class ConsultChatFragment extends DoctorChatFragment {

    protected EMGroup mEMGroup;

    /**
     * Arguments go in a Bundle via setArguments so they are restored if the system recreates the
     * fragment.
     */
    public static ConsultChatFragment newInstance(String userId , OrderWorkInfo orderWorkInfo) {
        Bundle args = new Bundle ();
        args.putString("userId" , userId);
        args.putParcelable("Key_Object" , orderWorkInfo);
        ConsultChatFragment fragment = new ConsultChatFragment ();
        fragment.setArguments (args);
        return fragment;
    }

    /**
     * Left empty so the parent chain's chat-parameter setup is skipped for group rooms.
     */
    @Override
    protected void initChatParams() { }

    @Override
    protected void initMessageList() {
        // Everything after the lookup waits on a non-null group, so mEMGroup is set before
        // getGroupOwnName reads its owner; a null result only shows a toast and leaves the
        // conversation unbuilt.
        ServiceFactory.getInstance ().getRxIMFriendHttp ().getGroup (getToChatUsername () , new ProgressSubscriber<EMGroup> (result -> {
            if (result == null)
                toast ("该群组不存在");
            else {
                mEMGroup = result;
                initConversationAndMessages ();//添加本地聊天空间
                // initClinicsParams is empty here, so no clinic-state or blacklist requests run
                // for a group.
                initClinicsParams ();
                getGroupOwnName ();
            }
        }));
    }

    private void getGroupOwnName() {
        // The title is changed only when the owner resolves; otherwise it keeps its earlier text.
        NewFriendHelper.getInstance ().getFriendByLocalOrServer (mEMGroup.getOwner () , friendInfo -> {
            if (friendInfo != null)
                topTitleView.setTitleName (AppHelper.getShowName (friendInfo) + "的咨询室");
        });
    }

    /**
     * Overridden empty because the parent version reads mFriendMember, which this class never sets
     * and would be null here.
     */
    @Override
    protected void initClinicsParams() {
    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.GroupChat;
    }

    /**
     * Positions 2 and 3 are the voice and video items (the parent maps 2 to Phone); here both ring
     * as a patient-side consult room call.
     */
    @Override
    protected void onExpandItemClick(int position) {
        if (position == 2 || position == 3)
            RingHelper.ringByConsultRoom (RingHelper.AppType.Patient , getActivity ());
    }

    /**
     * The right title image has no action in a consult room.
     */
    @Override
    protected void onRightImageClick() {

    }

    /**
     * The avatar tap is tagged with the ConsultRoom friend source instead of Search.
     */
    @Override
    protected void onMessageAvatarClick(String IMAccess) {
        ViewController.showMessageAvatarClick (getActivity () , IMAccess , FriendSourceType.ConsultRoom.getTypeValue () , null);
    }

    @Override
    protected void onMessageAttributes(EMMessage message) { }

}
