/*
 * Builds the favourites screen as a tabbed pager of four lists: general audio, sleep audio,
 * collected cases and experts. The fragment list and the title list are filled in the same order,
 * and the adapter pairs them by index, so tab i shows title i over fragment i.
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
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹
 */
public class CaseCollectionsActivity extends BaseActivity {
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
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CaseAudioFragment.newInstance(true, "", AudioType.Normal));
        fragmentList.add(CaseAudioFragment.newInstance(true, "", AudioType.Sleep));
        CaseRequestParams requestParams = new CaseRequestParams();
        // Only the collection filter is set, so the case tab lists collected cases; the empty-list
        // text is given explicitly.
        requestParams.setCollection(SubscribeType.Subscribed.getType());
        requestParams.setNullTooltip("暂无收藏病例");
        fragmentList.add(CaseDemoFragment.newInstance(requestParams));
        // For experts, the subscribe filter is All and the collect filter is Subscribed, the
        // reverse of the purchased screen.
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.All, SubscribeType.Subscribed));
        List<String> titleArray = new ArrayList<>();
        titleArray.add("大众");
        titleArray.add("助眠");
        titleArray.add("病例");
        titleArray.add("专家");
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(true);
        // The offscreen limit equals the page count (4), so every tab's fragment stays alive when
        // the user swipes away.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);
        // Runs after setAdapter so the tabs take their titles from the adapter.
        tabs.setupWithViewPager(pager);
    }

}
