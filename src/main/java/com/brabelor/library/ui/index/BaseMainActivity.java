/*
 * Abstract BaseActivity that only declares MainTabType, the five constants for the main page's
 * bottom tabs.
 */
package com.brabelor.library.ui.index;

import com.brabelor.library.ui.common.BaseActivity;

/**
 * Description: 主页面（底部Tab）的基类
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
