/*
 * Runs a consulting-room group chat on top of DoctorChatFragment. newInstance stores the group id
 * and the order info in the arguments. initMessageList fetches the group by that id, keeps it in
 * mEMGroup, loads the conversation and then sets the title to the owner's name. Several base hooks
 * are overridden with empty bodies, and avatar taps open a profile tagged with the consult-room
 * source.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.os.Bundle;

import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.RingHelper;

/**
 * 咨询室群聊
 */
public class ConsultChatFragment extends DoctorChatFragment {

    /**
     * Stays null until getGroup returns a group, and getGroupOwnName dereferences it.
     */
    protected EMGroup mEMGroup;

    public static ConsultChatFragment newInstance(String groupId, OrderWorkInfo workInfo) {
        Bundle bundle = new Bundle();
        // The group id is stored under the "userId" key, and initMessageList passes
        // getToChatUsername to getGroup as the group id.
        bundle.putString("userId", groupId);
        bundle.putParcelable("Key_Object", workInfo);
        ConsultChatFragment chatFragment = new ConsultChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    protected void initChatParams() {

    }

    @Override
    protected void initMessageList() {
        // This subscriber receives only the callback and no context, unlike the ones in the
        // activity.
        ServiceFactory.getInstance().getRxIMFriendHttp().getGroup(getToChatUsername(), new ProgressSubscriber<>(result -> {
            // With no group, only a toast appears, and neither the conversation nor the title is
            // loaded.
            if (result == null) {
                toast("该群组不存在");
            } else {
                // mEMGroup must be assigned before the steps below, because getGroupOwnName reads
                // the owner from it.
                mEMGroup = result;
                initConversationAndMessages();

                initClinicsParams();

                //获取群组创建者姓名
                getGroupOwnName();
            }
        }));
    }

    private void getGroupOwnName() {
        // Looks up the owner locally or on the server. A null result leaves the title as it was,
        // and a name "张三" gives the title "张三的咨询室".
        NewFriendHelper.getInstance().getFriendByLocalOrServer(mEMGroup.getOwner(), result -> {
            if (result != null) {
                topTitleView.setTitleName(AppHelper.getShowName(result) + "的咨询室");
            }
        });
    }

    @Override
    protected void initClinicsParams() {

    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.GroupChat;
    }

    @Override
    protected void onExpandItemClick(int itemId) {
        // Only item ids 2 and 3 start the consult-room ring for the patient app type, and other
        // ids do nothing.
        if (itemId == 2 || itemId == 3) {
            RingHelper.ringByConsultRoom(RingHelper.AppType.Patient, getActivity());
        }
    }

    @Override
    protected void onRightImageClick() {

    }

    @Override
    protected void onMessageAvatarClick(String username) {
        // Passes the consult-room source value and null as the last argument.
        ViewController.showMessageAvatarClick(getActivity(), username, FriendSourceType.ConsultRoom.getTypeValue(), null);
    }

    @Override
    protected void onMessageAttributes(EMMessage message) {

    }
}
