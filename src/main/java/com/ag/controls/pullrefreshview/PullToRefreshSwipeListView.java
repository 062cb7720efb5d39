/*
 * Hosts a SwipeMenuListView inside the pull-to-refresh container, so rows can be swiped for menus
 * and the list can also be pulled to refresh. The view is created from the container's attributes
 * and given the framework list id and an empty non-selectable header row. Its pull readiness is
 * delegated to AbsListReady.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ag.controls.swipelistview.SwipeMenuListView;

/**
 * 可下拉刷新 / 上拉加载的 SwipeMenuListView
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView view = new SwipeMenuListView(context, attrs);
        view.setId(android.R.id.list);
        // The refresh header is the list's first row, so item clicks count it (position - 1 is the item).
        view.addHeaderView(new android.widget.FrameLayout(context), null, false);
        // The header is a plain FrameLayout rather than a SwipeMenuLayout, so touches on it find
        // no row to swipe. Menu button callbacks report the wrapped adapter's position, which the
        // header does not shift.
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return AbsListReady.atStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return AbsListReady.atEnd(getRefreshableView());
    }
}
