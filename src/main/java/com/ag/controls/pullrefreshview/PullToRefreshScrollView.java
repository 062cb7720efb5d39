/*
 * Wraps a ScrollView in the pull-to-refresh container and decides pull readiness from scroll
 * offsets alone. A pull from the start is allowed only at scrollY 0, and a pull from the end once
 * the visible window reaches the bottom of the single child.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新 / 上拉加载的 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView view = new ScrollView(context, attrs);
        view.setId(View.generateViewId());
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // A ScrollView hosts one child, and with none there is nothing to scroll, so the end
        // counts as reached. Example: view height 800 and child 2000 give ready once scrollY is
        // 1200 or more.
        return child == null || view.getScrollY() + view.getHeight() >= child.getHeight();
    }
}
