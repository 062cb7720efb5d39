/*
 * Extends ExpandableListView to draw a pinned group header over the top of the list. The view is
 * its own scroll listener. After each layout and each scroll, configureHeaderView finds the group
 * of the first visible row. When that group is expanded, it asks the BaseTreeViewAdapter to fill
 * the header, then measures and lays it out at the top, and dispatchDraw paints it over the rows.
 * The header is not added as a child, so it is drawn but gets no touches through normal child
 * dispatch.
 */
package com.ag.controls.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组列表：设置了分组头视图（setHeaderView）时，展开分组滚动时该分组的头固定在顶部，
 * 内容由 BaseTreeViewAdapter.updateHeader 刷新。
 */
public class TreeView extends ExpandableListView implements AbsListView.OnScrollListener {
    private BaseTreeViewAdapter mAdapter;
    private View mHeaderView;
    private boolean mHeaderVisible;

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnScrollListener call replaces this listener, and the header then stops
        // following scrolls.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves the header hidden, because configureHeaderView needs a
        // BaseTreeViewAdapter.
        mAdapter = adapter instanceof BaseTreeViewAdapter ? (BaseTreeViewAdapter) adapter : null;
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        configureHeaderView();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            // Drawn after the rows so it sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    private void configureHeaderView() {
        mHeaderVisible = false;
        if (mHeaderView == null || mAdapter == null || getChildCount() == 0) {
            return;
        }
        // Converts the flat position of the top row into a packed group and child pair; the top
        // row may be a group or one of its children.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // Collapsed groups, and rows outside any group that give a negative group, show no pinned
        // header.
        if (group < 0 || !isGroupExpanded(group)) {
            return;
        }
        // Alpha is passed as 1 here. The header is measured again after binding, because its
        // content may change size.
        mAdapter.updateHeader(mHeaderView, group, getPackedPositionChild(packed), 1);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
        mHeaderVisible = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView();
        // Redraw so that the header change shows even when the rows themselves did not redraw.
        invalidate();
    }
}
