/*
 * Serves a fixed list of fragments to a pager by index, with optional page titles from a parallel
 * list. A null fragment list counts as no pages, and a missing or too-short title list yields a
 * null title for the uncovered pages.
 */
package com.ag.controls.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的 Fragment 分页适配器，页标题取自 titles（可为空）
 */
public class AGFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public AGFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are returned as given; FragmentPagerAdapter keeps created ones in the manager
        // and calls this only for pages it has not built yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
