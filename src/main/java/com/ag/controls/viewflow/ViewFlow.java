/*
 * Adapts a plain Adapter to ViewPager: each item's view becomes a page, built fresh by an internal
 * PagerAdapter and removed when the pager discards it. An attached RectFlowIndicator is kept in
 * step on page selection, on selection by code and on data changes. Page clicks go to
 * OnItemClickListener. Pages can also advance on a timer that wraps from the last page back to the
 * first. Changes in the plain adapter reach the pager through a registered observer.
 */
package com.ag.controls.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 轮播图：以普通 Adapter 的每一项为一页，可按 timeSpan 自动循环翻页，
 * 翻页时通知 RectFlowIndicator，点击页面回调 OnItemClickListener。
 */
public class ViewFlow extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(ViewFlow parent, View view, int position, long id);
    }

    private Adapter mAdapter;
    private RectFlowIndicator mIndicator;
    private OnItemClickListener mOnItemClickListener;
    private int mSideBuffer;
    private int mTimeSpan = 3000;
    private boolean mAutoFlow;
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // A null adapter gives zero pages, so no page is instantiated.
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // No convertView is passed, so every page is a new view from the adapter.
            View view = mAdapter.getView(position, null, container);
            // The position is captured per page; because data changes rebuild all pages, the
            // captured position matches the current data.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(ViewFlow.this, v, position, mAdapter.getItemId(position));
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so edited items get new views.
            return POSITION_NONE;
        }
    };
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Data changes rebuild the pages and resync the indicator with the current page.
            mPagerAdapter.notifyDataSetChanged();
            if (mIndicator != null) {
                mIndicator.onSwitched(getCurrentItem());
            }
        }
    };
    private final Runnable mFlowRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mPagerAdapter.getCount();
            // The runnable reschedules itself only while auto flow is on and there are at least
            // two pages; otherwise it stops until startAutoFlowTimer runs again. Example: with 4
            // pages and current page 3, (3 + 1) % 4 scrolls back to page 0.
            if (mAutoFlow && count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
                postDelayed(this, mTimeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onSwitched(position);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter stops its changes from refreshing this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // The same internal pager adapter is installed each time, and notifying it rebuilds pages
        // from the new data source.
        super.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 实际页数（用于指示器取余）
     */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    public void setFlowIndicator(RectFlowIndicator indicator) {
        mIndicator = indicator;
        // Needs a non-null indicator, which is synced to the current page at once.
        indicator.onSwitched(getCurrentItem());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 自动翻页间隔（毫秒）
     */
    public void setTimeSpan(int timeSpan) {
        // Takes effect at the next scheduling; a post already pending keeps its old delay.
        mTimeSpan = timeSpan;
    }

    public void setSelection(int position) {
        setCurrentItem(position, false);
        if (mIndicator != null) {
            mIndicator.onSwitched(position);
        }
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing first keeps repeated starts from queueing several runnables, which would flip
        // pages faster.
        removeCallbacks(mFlowRunnable);
        postDelayed(mFlowRunnable, mTimeSpan);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        removeCallbacks(mFlowRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending flips are dropped on detach. mAutoFlow stays set, yet nothing restarts the timer
        // on reattach until startAutoFlowTimer is called.
        removeCallbacks(mFlowRunnable);
        super.onDetachedFromWindow();
    }
}
