/*
 * Lists what the user has bought in two tabs, mavins and cases, reusing the collections layout
 * with its tabs and pager. process builds the fragments and tab names in matching order and wraps
 * them in an AGFragmentPagerAdapter. It then connects the pager and tabs the same way
 * CaseCollectionsActivity does.
 */
package com.tw.sylero.ui.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.ui.cases.fragment.CaseDemoFragment;
import com.tw.sylero.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.R;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseHadBuyActivity extends BaseActivity {
    /**
     * Package-private so CaseHadBuyActivity_ViewBinding can assign and clear them.
     */
    TabLayout tabs;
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

        // Sets the title to "Purchased".
        mNormalTitleView.setTitleName("已购");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragments = new ArrayList<>();

        // Passes (Subscribed, All), the reverse of the order used by the collections screen.
        fragments.add(CaseMavinFragment.newInstance(SubscribeType.Subscribed, SubscribeType.All));

        CaseRequestParams params = new CaseRequestParams();
        // Cases are filtered by the subscribe flag, where the collections screen uses
        // setCollection instead. The tooltip reads "no purchased cases yet".
        params.setSubscribe(SubscribeType.Subscribed.getType());
        params.setNullTooltip("暂无购买病例");
        fragments.add(CaseDemoFragment.newInstance(params));

        List<String> names = new ArrayList<>();
        names.add("专家");
        names.add("病例");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(),fragments,names);

        pager.setPagingEnabled(true);
        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }
}
