/*
 * Message home page: a title over a tab bar and a pager of conversation-list fragments that a
 * subclass supplies. process creates one tab per fragment and names it from the friend type in
 * that fragment's "Key_Params" argument. It hides the tab bar when there is only one list.
 * showMessageList switches to the tab the subclass picks for a type. The status bar is set again
 * when the layout is requested and each time the fragment is shown.
 */
package com.brabelor.library.ui.index.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息首页
 */
public abstract class BaseMessageFragment extends BaseFragment {

    protected TextView mLayoutTvTitle;
    protected TabLayout mTabs;
    protected CustomViewPager mPager;
    protected List<Fragment> mFragments;

    @Override
    protected int initPageLayoutId() {
        setStatusBar();
        return R.layout.fragment_message;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        mLayoutTvTitle = view.findViewById(R.id.layout_tv_title);
        mTabs = view.findViewById(R.id.tabs);
        mPager = view.findViewById(R.id.pager);
        mLayoutTvTitle.setText("消息");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mFragments = getFragments();
        List<String> titles = new ArrayList<>();
        for (Fragment fragment : mFragments) {
            String type = BundleHelper.getBundleString(fragment.getArguments(), "Key_Params");
            // Any type other than Suffer's value gets the title 医生, and so does a missing
            // argument.
            titles.add(FriendType.Suffer.getTypeValue().equals(type) ? "患友" : "医生");
        }
        // Keeps every page alive so that switching tabs does not recreate the lists; for example,
        // two fragments give a limit of 2.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(new AGFragmentPagerAdapter(getChildFragmentManager(), mFragments, titles));
        mTabs.setupWithViewPager(mPager);
        // A single list needs no tab bar.
        mTabs.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the list for the given friend type (MainActivity.toMessageFragment).
     */
    public void showMessageList(FriendType type) {
        // mPager stays null until initPageView has run, so an earlier call is ignored.
        if (mPager != null) {
            mPager.setCurrentItem(getTagPosition(type));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    /**
     * 会话列表（每个Tab一个）
     */
    protected abstract List<Fragment> getFragments();

    /**
     * Tab index of the list for the given friend type.
     */
    protected abstract int getTagPosition(FriendType type);

    /**
     * 打开与服务号的单聊
     */
    protected abstract void openServerIM(String toChatUsername);
}
