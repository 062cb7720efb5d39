/*
 * Builds the purchased screen as a two-tab pager, experts then cases. It reuses the favourites
 * layout and sets the title to 已购 once the base listeners are set up. Fragments and titles are
 * added in matching order, since the adapter pairs them by index.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.cases.fragment.CaseDemoFragment;
import com.syrezo.mxyydz.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购
 */
public class CaseHadBuyActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;
    private AGFragmentPagerAdapter mAdapter;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_collections;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setTitleName("已购");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragmentList = new ArrayList<>();
        // Passes subscribe type Subscribed and collect type All, the reverse of the favourites
        // screen's expert tab.
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.Subscribed, SubscribeType.All));

        CaseRequestParams requestParams = new CaseRequestParams();
        // Filters cases by subscription, not by collection as the favourites screen does.
        requestParams.setSubscribe(SubscribeType.Subscribed.getType());
        requestParams.setNullTooltip("暂无购买病例");
        fragmentList.add(CaseDemoFragment.newInstance(requestParams));
        List<String> titleArray = new ArrayList<>();
        titleArray.add("专家");
        titleArray.add("病例");
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(true);
        // With the limit at two, both pages are kept in memory.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }

}
