package com.brabelor.library.ui.chat;

import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.hyphenate.chat.EMMessage;

/**
 * Description：问诊聊天（患者与医生单聊）的基类
 */
public abstract class BaseClinicsChatFragment extends BaseChatFragment {

    @Override
    protected void initChatParams() {
        // Up to 9 images per send until the clinic state gives the allowance.
        mMaxImageCountBySend = 9;
    }

    @Override
    protected void initCustomerView(View view) {
        // The clinic state pushes the message list down once it is shown.
        layout_person_top.setVisibility(View.GONE);
        setMessageListBelowTop();
    }

    @Override
    protected String setToChatUserName() {
        return BundleHelper.getBundleString(getArguments(), "userId");
    }

    /**
     * Messages of a consultation carry no extra attributes.
     */
    @Override
    protected void onMessageAttributes(EMMessage emMessage) {
    }
}
