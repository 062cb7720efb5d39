/*
 * Base activity that shows subclass-supplied fragments as pages in a pager with a tab strip.
 * process builds the pager adapter from getFragmentList and getFragmentTitles, applies
 * mPagingEnable and links the tabs to the pager.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;

import java.util.List;

public abstract class BaseTabLayoutActivity extends BaseActivity {

    @BindView(R.id.tabs)
    protected TabLayout tabs;
    @BindView(R.id.pager)
    protected CustomViewPager pager;

    /**
     * fragment适配器
     */
    protected AGFragmentPagerAdapter mAdapter;

    /**
     * 是否启用分页
     */
    protected boolean mPagingEnable = true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tab_pager;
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
        // Tabs are built after super.process, so the bound tabs and pager exist by this point.
        initTabs();
    }

    private void initTabs() {
        List<Fragment> mFragments = getFragmentList();
        List<String> mFragmentTitles = getFragmentTitles();
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mFragmentTitles);
        // mPagingEnable is read only here, so a subclass has to set it before process runs.
        pager.setPagingEnabled(mPagingEnable);
        // The offscreen limit equals the page count, so loaded pages are kept instead of
        // recreated; with 4 fragments the limit is 4.
        pager.setOffscreenPageLimit(mFragments.size());
        pager.setAdapter(mAdapter);
        // This runs after setAdapter, so the tab strip can read the pages and their titles from
        // the adapter.
        tabs.setupWithViewPager(pager);
    }

    protected abstract List<String> getFragmentTitles();

    protected abstract List<Fragment> getFragmentList();
    
}
