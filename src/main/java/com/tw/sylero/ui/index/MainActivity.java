package com.tw.sylero.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ag.common.helper.ActivityHelper;
import com.tw.sylero.R;
import com.tw.sylero.ui.cases.fragment.CaseIndexFragment;
import com.tw.sylero.ui.index.found.FoundFragment;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.ui.index.mine.MineFragment;
import com.tw.sylero.ui.usercenter.prescription.RemotePrescriptionFragment;
import com.tw.sylero.utils.helper.AppDialogHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.eventbus.NotLoginEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.hyphenate.chat.EMConversation;
import com.brabelor.library.model.eventbus.SystemMessageEvent;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.IntervalHelper;
import com.brabelor.library.utils.helper.WeiXinBindHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    private TabLayout mTabs;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTags = new ArrayList<>();
    private MessageFragment mMessageFragment = new MessageFragment();
    private CaseIndexFragment mCaseIndexFragment = new CaseIndexFragment();
    private MineFragment mMineFragment = new MineFragment();

    /** The params travel as a Parcelable under "Key_Object" (launched as "Key_Bundle"). */
    public static Bundle setBundle(AppLaunchParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();
        mTabs = findViewById(R.id.tabs);
        addTab("消息", mMessageFragment);
        addTab("发现", mCaseIndexFragment);
        addTab("学习", new FoundFragment());
        if (BaseApplication.getInstance().showMedicineView()) {
            addTab("远程开方", new RemotePrescriptionFragment());
        }
        addTab("我的", mMineFragment);
        mFragmentHelper.setCacheFragments(mTags);
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mFragmentHelper.showFragment(mFragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mFragmentHelper.showFragment(mFragments.get(0));
    }

    private void addTab(String title, Fragment fragment) {
        mFragments.add(fragment);
        mTags.add(fragment.getClass().getSimpleName());
        mTabs.addTab(mTabs.newTab().setText(title));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        ViewController.toTargetActivityByParams(this, getIntent());
        IntervalHelper.getInstance().startHeartBeatTask();
        BaseApplication.getInstance().bindPlayService();
        if (BaseApplication.getInstance().mBindWeiXin) {
            WeiXinBindHelper.getInstance(this).initWeiXinUser(null);
        } else {
            AppHelper.checkAppUpdate(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntervalHelper.getInstance().stopHeartBeatTask();
    }

    /** A launch that finds the main page open (singleTask) routes its own params. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ViewController.toTargetActivityByParams(this, intent);
    }

    public void setItemViewStyle(int index) {
        TabLayout.Tab tab = mTabs.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    public void toMessageFragment(FriendType type) {
        setItemViewStyle(0);
        mMessageFragment.showMessageList(type);
    }

    /** The "发现" home page that CaseIndexFragment's index dialog chooses. */
    public void toFoundFragment() {
        setItemViewStyle(mFragments.indexOf(mCaseIndexFragment));
    }

    /** The account was taken over or removed (MyApplication has already logged it out). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent.LogoutEvent event) {
        AppDialogHelper.getInstance().showConflictDialog(ActivityHelper.getInstance().getLastActivity());
    }

    /** The system messages were read (0) or new ones came: the 我的 tab's red dot follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemMessageEvent event) {
        if (mMineFragment.getView() != null) {
            mMineFragment.setSystemMessageRedDot(event.mUnreadCount > 0);
        }
    }

    /** A message came or was read: the 消息 tab shows how many chat messages are unread. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshConversationListEvent event) {
        int unread = 0;
        List<String> disabled = DataHelper.getInstance().getDisableIMList();
        for (EMConversation conversation : ChatMessageHelper.loadConversationListByPatient(true)) {
            if (!disabled.contains(conversation.conversationId())) {
                unread += conversation.getUnreadMsgCount();
            }
        }
        mTabs.getTabAt(0).setText(unread == 0 ? "消息" : "消息(" + (unread > 99 ? "99+" : String.valueOf(unread)) + ")");
    }

    /** The server no longer accepts the token. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotLoginEvent event) {
        DataHelper.getInstance().clearInfo();
        AppDialogHelper.getInstance().showConflictDialog(ActivityHelper.getInstance().getLastActivity());
    }
}
