/*
 * Horizontally scrolling row that places every adapter item into one inner LinearLayout. The only
 * reuse is the child already at each index. Setting the adapter or the divider width, or any
 * change the adapter notifies through the observer, rebuilds the row via fillItems, which also
 * installs the click handler on each item.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器顺序横向排列各项，可左右滑动。
 * 点击某项回调 OnItemClickListener；未设置时点击交给本视图的 OnClickListener。
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private int mDividerWidth;
    /**
     * Both change and invalidation rebuild the children from the current adapter.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the previous adapter stops its later notifications from rebuilding this
        // view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fillItems();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 相邻两项之间的间距（像素）
     */
    public void setDividerWidth(int width) {
        mDividerWidth = width;
        fillItems();
    }

    private void fillItems() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < mContainer.getChildCount() ? mContainer.getChildAt(i) : null;
            // The child already at index i is offered as convertView; an adapter that returns it
            // unchanged keeps the view in place.
            View child = mAdapter.getView(i, old, mContainer);
            if (child != old) {
                if (old != null) {
                    mContainer.removeViewAt(i);
                }
                mContainer.addView(child, i);
            }
            LinearLayout.LayoutParams lp = child.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) child.getLayoutParams()
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Spacing goes in front of every item but the first, so three items with width 10 get
            // margins 0, 10 and 10.
            lp.leftMargin = i == 0 ? 0 : mDividerWidth;
            child.setLayoutParams(lp);
            final int position = i;
            // Replaces any click listener the adapter set on the item root, since it is reassigned
            // on every fill. The AdapterView parent passed on is null.
            child.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                } else {
                    performClick();
                }
            });
        }
        // Drops trailing children when the adapter now has fewer items; going from 5 to 3 removes
        // indices 3 and 4.
        while (mContainer.getChildCount() > count) {
            mContainer.removeViewAt(count);
        }
    }
}
