package com.brabelor.library.ui.index;

import com.brabelor.library.ui.common.BaseActivity;

/**
 * Description: 主页面（底部Tab）的基类
 * <p>
 * The tabs are named by {@link MainTabType}; their position in the bar comes from
 * AppHelper.getMainTabIndex, since the customer tab is shown only with the medicine view.
 */
public abstract class BaseMainActivity extends BaseActivity {

    public enum MainTabType {
        Tab_Message,
        Tab_Contact,
        Tab_Customer,
        Tab_Found,
        Tab_Mine
    }
}
