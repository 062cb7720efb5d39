/*
 * Gives the pull-to-refresh container a ListView child built from the container's own attributes.
 * Before it is returned, the list gets the framework list id and an empty, non-selectable first
 * row. Both pull-readiness checks pass the list to AbsListReady.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.widget.ListView;

/**
 * 可下拉刷新 / 上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context, attrs);
        // Using the framework's list id lets code that looks the list up by android.R.id.list find
        // this one.
        view.setId(android.R.id.list);
        // The refresh header is the list's first row, so item clicks count it (position - 1 is the item).
        view.addHeaderView(new android.widget.FrameLayout(context), null, false);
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
