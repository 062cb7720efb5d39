/*
 * Shows the user's collected items as four swipeable tabs: normal audio, sleep audio, cases and
 * mavins. process builds the fragment list and a matching list of tab names. It wraps them in an
 * AGFragmentPagerAdapter, sets that on the pager and then binds the tabs to the pager. The tabs
 * and pager fields are assigned by CaseCollectionsActivity_ViewBinding.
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
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;

import java.util.ArrayList;
import java.util.List;

public class CaseCollectionsActivity extends BaseActivity {

    /**
     * Package-private rather than private, so CaseCollectionsActivity_ViewBinding in the same
     * package can assign and clear them.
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
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(CaseAudioFragment.newInstance(true,"", AudioType.Normal));

        fragments.add(CaseAudioFragment.newInstance(true,"",AudioType.Sleep));

        // Cases are filtered by the collection flag set to Subscribed. The tooltip the params
        // carry for an empty list reads "no collected cases yet".
        CaseRequestParams params = new CaseRequestParams();
        params.setCollection(SubscribeType.Subscribed.getType());
        params.setNullTooltip("暂无收藏病例");
        fragments.add(CaseDemoFragment.newInstance(params));

        // The argument order is the reverse of CaseHadBuyActivity, which passes (Subscribed, All).
        fragments.add(CaseMavinFragment.newInstance(SubscribeType.All, SubscribeType.Subscribed));

        // Names must stay in the same order as fragments, one per tab. The first comes from a
        // string resource and the rest are literals.
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.str_popuplar_learning_title));
        names.add("助眠");
        names.add("病例");
        names.add("专家");

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(),fragments,names);

        pager.setPagingEnabled(true);
        // A limit equal to the page count (4 here) keeps every page alive once it has been
        // created, so switching tabs does not rebuild the lists.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(mAdapter);
        // Called after setAdapter, so the tabs are created from the adapter's pages.
        tabs.setupWithViewPager(pager);
    }
}
