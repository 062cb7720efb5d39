/*
 * Shows finished downloads in three tabs, one per audio source type: Normal, Sleep and Case.
 * process builds the fragment list and the title list in matching order and hands both to the
 * pager adapter, then links the tab strip to the pager. Tab i shows fragment i with title i, so
 * both lists must keep the same length and order.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AudioDownloadFragment extends BaseFragment {
    TabLayout mTabs;
    CustomViewPager mPager;

    private AGFragmentPagerAdapter mAdapter;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_audio_download;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AudioDownloadListFragment.newInstance(AudioDBHelper.AudioSourceType.Normal));
        fragments.add(AudioDownloadListFragment.newInstance(AudioDBHelper.AudioSourceType.Sleep));
        fragments.add(AudioDownloadListFragment.newInstance(AudioDBHelper.AudioSourceType.Case));

        List<String> titles = new ArrayList<>();
        // Titles pair with the fragments above by position, so reordering one list without the
        // other mislabels the tabs.
        titles.add(getString(R.string.str_popuplar_learning_title));
        titles.add("助眠");
        titles.add("病例");

        mAdapter = new AGFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mPager.setPagingEnabled(false);
        // The offscreen limit equals the page count (3 here), so each tab's list fragment is kept
        // alive once created rather than rebuilt when the user switches tabs.
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mPager);
    }

}
