/*
 * Shows mavins in two tabs, recommended and subscribed, each a CaseMavinFragment with a different
 * first filter. process builds the fragments and names and wraps them in an
 * AGFragmentPagerAdapter. It then connects the pager and tabs. The views come from
 * CaseMavinsActivity_ViewBinding.
 */
package com.tw.sylero.ui.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseMavinsActivity extends BaseActivity {
    /**
     * Package-private so the generated binding in this package can assign and clear them.
     */
    TabLayout tabs;
    CustomViewPager pager;

    private AGFragmentPagerAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_expert_recommend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // White for unselected tabs and the main theme color for the selected one, in the
        // normal-then-selected order setTabTextColors takes.
        tabs.setTabTextColors(getResources().getColor(R.color.color_white),getResources().getColor(R.color.color_main_theme));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragments = new ArrayList<>();

        // Tab 0 ("recommended") asks for UnSubscribed mavins and tab 1 ("subscribed") asks for
        // Subscribed ones. Both pass All as the second filter.
        fragments.add(CaseMavinFragment.newInstance(SubscribeType.UnSubscribed, SubscribeType.All));

        fragments.add(CaseMavinFragment.newInstance(SubscribeType.Subscribed, SubscribeType.All));

        List<String> names = new ArrayList<>();
        names.add("推荐");
        names.add("已订");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(),fragments,names);

        pager.setPagingEnabled(true);
        // A limit equal to the page count (2) keeps both pages alive.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }
}
