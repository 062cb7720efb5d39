/*
 * Shows purchased items in two tabs, Mavin first and cases second. It reuses the collections
 * layout and sets its own page title. Fragments and titles are built as parallel lists in the same
 * order and passed together to the pager adapter; the TabLayout is then tied to the pager.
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
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseHadBuyActivity extends BaseActivity {

    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    private AGFragmentPagerAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        // Shares activity_case_collections with CaseCollectionsActivity, so that layout must keep
        // the pager and tabs IDs bound here.
        return R.layout.activity_case_collections;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Runs after the base setup, which presumably creates mNormalTitleView before the title is
        // set.
        mNormalTitleView.setTitleName("已购");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragmentList = new ArrayList<>();
        // 已购专家
        fragmentList.add(CaseMavinFragment.newInstance(SubscribeType.Subscribed,SubscribeType.All));
        // 已购病例
        CaseRequestParams requestParams = new CaseRequestParams();
        // Filters cases by subscribe status rather than collection status, so this tab lists
        // bought cases, not collected ones.
        requestParams.setSubscribe(SubscribeType.Subscribed.getType());
        requestParams.setNullTooltip("暂无购买病例");
        fragmentList.add(CaseDemoFragment.newInstance(requestParams));

        // Order must match fragmentList (Mavin first, cases second), since the adapter pairs
        // titles with fragments by index.
        List<String> titleArray = new ArrayList<>();
        titleArray.add("专家");
        titleArray.add("病例");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(true);
        // With two fragments the limit is 2, which keeps both tabs loaded while switching.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);

        tabs.setupWithViewPager(pager);
    }
}
