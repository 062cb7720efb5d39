package com.tw.sylero.ui.chat.friend;

import com.brabelor.library.ui.contact.BaseAuthenticationActivity;

/**
 * 添加好友发送验证
 */
public class AuthenticationActivity extends BaseAuthenticationActivity {

    /** The request goes into a group: the 分组 row shows, with the default group chosen. */
    @Override
    protected void setUserViews() {
        initGroupView();
    }
}
