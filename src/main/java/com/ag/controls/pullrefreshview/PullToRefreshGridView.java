/*
 * Supplies a GridView as the scrollable child of the pull-to-refresh container. The grid is built
 * from the container's own attributes, and both pull-readiness checks pass the grid to
 * AbsListReady.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.widget.GridView;

/**
 * 可下拉刷新 / 上拉加载的 GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView view = new GridView(context, attrs);
        // A fresh id from generateViewId lets the grid take part in id-keyed view state saving
        // without clashing with ids in layouts.
        view.setId(View.generateViewId());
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
