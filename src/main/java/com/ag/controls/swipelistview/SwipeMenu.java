/*
 * Holds the buttons of one row's swipe menu in insertion order, together with the context used to
 * build them. SwipeMenuListView creates one per row layout and hands it to a SwipeMenuCreator to
 * fill. SwipeMenuLayout then turns each item into a button.
 */
package com.ag.controls.swipelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表一项左滑后露出的菜单
 */
public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();
    private int mViewType;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so items added through it reach this same menu.
        return mItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
