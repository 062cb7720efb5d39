/*
 * Builds the expert column screen: two expert lists in a pager, recommended then subscribed, with
 * tab titles added in the same order as the fragments.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家专栏
 */
public class CaseMavinsActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;
    private AGFragmentPagerAdapter mAdapter;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_expert_recommend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The first colour is the unselected tab text (white) and the second is the selected one
        // (theme colour); both are set after the base view setup.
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
        // Both tabs keep the collect filter at All and differ only in subscribe type: UnSubscribed
        // for the 推荐 tab, Subscribed for 已订.
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.UnSubscribed, SubscribeType.All));
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.Subscribed, SubscribeType.All));
        List<String> titleArray = new ArrayList<>();
        titleArray.add("推荐");
        titleArray.add("已订");
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(true);
        // The limit of two keeps both lists alive across tab switches, so neither is rebuilt on
        // return.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }

}
