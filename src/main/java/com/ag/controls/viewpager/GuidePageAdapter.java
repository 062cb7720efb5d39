/*
 * Pager adapter whose pages are a caller-supplied list of ready-made views. Each page object is
 * the view itself, which is why isViewFromObject compares identity and getItemPosition looks the
 * object up in the same list.
 */
package com.ag.controls.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成视图为页面的分页适配器
 */
public class GuidePageAdapter extends PagerAdapter {
    private final List<View> mViews;

    public GuidePageAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can still be attached to a container from an earlier instantiation. Detaching it
        // first keeps addView from throwing because the child already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mViews.indexOf(object);
        // A view that is no longer in the list reports POSITION_NONE, so the pager drops that
        // page.
        return index < 0 ? POSITION_NONE : index;
    }

    /**
     * 删除第 position 页并重建页面，返回之后应显示的位置（即 position，可能等于新的页数）
     */
    public int removeView(ViewPager pager, int position) {
        // Clearing the adapter, removing the view and setting the adapter again makes the pager
        // rebuild every page from the shortened list. Example: removing index 1 of three pages
        // leaves two pages and returns 1.
        pager.setAdapter(null);
        mViews.remove(position);
        pager.setAdapter(this);
        return position;
    }
}
