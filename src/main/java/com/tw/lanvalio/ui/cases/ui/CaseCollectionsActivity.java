/*
 * Builds a four-tab pager of collected items: two audio lists (Normal and Sleep types), a case
 * list filtered to collected cases, and a Mavin list. The fragment list and the title list are
 * built in parallel and passed together to the pager adapter, so index i of each list describes
 * the same tab. After the adapter is set, the TabLayout is attached to the pager.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.cases.fragment.CaseDemoFragment;
import com.tw.lanvalio.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;

import java.util.ArrayList;
import java.util.List;

public class CaseCollectionsActivity extends BaseActivity {

    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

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
        // 收藏大众
        fragmentList.add(CaseAudioFragment.newInstance(true,"", AudioType.Normal));
        // 收藏助眠
        fragmentList.add(CaseAudioFragment.newInstance(true,"", AudioType.Sleep));
        // 收藏病例
        CaseRequestParams requestParams = new CaseRequestParams();
        // Filters cases by collection status Subscribed, so this tab lists only collected cases.
        // CaseHadBuyActivity sets the same value through setSubscribe instead. setNullTooltip
        // supplies the text shown when the list comes back empty.
        requestParams.setCollection(SubscribeType.Subscribed.getType());
        requestParams.setNullTooltip("暂无收藏病例");
        fragmentList.add(CaseDemoFragment.newInstance(requestParams));
        // 收藏专家
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.All,SubscribeType.Subscribed));

        // Titles must match fragmentList in count and order (two audio tabs, then cases, then
        // Mavin), because the adapter pairs the two lists by index.
        List<String> titleArray = new ArrayList<>();
        titleArray.add("大众");
        titleArray.add("助眠");
        titleArray.add("病例");
        titleArray.add("专家");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(true);
        // A limit equal to the fragment count (4 here) keeps every tab's fragment alive while
        // swiping, so a tab is not rebuilt when it comes back into view.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);

        // Runs after setAdapter because setupWithViewPager builds the tabs from the adapter's page
        // titles.
        tabs.setupWithViewPager(pager);
    }
}
