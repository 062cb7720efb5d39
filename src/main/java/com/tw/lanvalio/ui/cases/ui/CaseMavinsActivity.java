/*
 * Two-tab Mavin browser. The first tab lists entries with subscription filter UnSubscribed and the
 * second with Subscribed, both using All as the second filter. The fragment and title lists are
 * built in parallel and given to the pager adapter, and the tabs are then bound to the pager.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseMavinsActivity extends BaseActivity {

    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    private AGFragmentPagerAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_expert_recommend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // setTabTextColors takes the normal color first and the selected color second: unselected
        // tabs are white and the selected tab uses the main theme color.
        tabs.setTabTextColors(getResources().getColor(R.color.color_white),getResources().getColor(R.color.color_main_theme));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragmentList = new ArrayList<>();
        // 推荐
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.UnSubscribed,SubscribeType.All));
        // 已订阅
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.Subscribed,SubscribeType.All));

        // Order must match fragmentList: UnSubscribed first, then Subscribed.
        List<String> titleArray = new ArrayList<>();
        titleArray.add("推荐");
        titleArray.add("已订");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(true);
        // The limit of 2 keeps both tabs loaded while swiping between them.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);

        tabs.setupWithViewPager(pager);
    }
}
