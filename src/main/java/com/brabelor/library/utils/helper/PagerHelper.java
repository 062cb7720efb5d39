package com.brabelor.library.utils.helper;

import android.content.Context;
import android.widget.Toast;

import com.ag.controls.pullrefreshview.PullToRefreshBase;

/**
 * Page numbers of a pull-to-refresh list: pulling down asks for page 1 again, pulling up for the
 * next page while the last page came back full. The list reports each result through loadSuccess.
 */
public class PagerHelper<T> {

    public interface IPagerResultListener {
        void onRequest(int pagerIndex);
    }

    private final Context mContext;
    private final int mPagerSize;
    private PullToRefreshBase mPullToRefreshView;
    private int mPagerIndex = 1;
    private boolean mHasMore = true;
    private boolean mLoadMore = true;

    public PagerHelper(Context context, int pagerSize) {
        mContext = context;
        mPagerSize = pagerSize;
    }

    public void loadPager(PullToRefreshBase<?> view, PullToRefreshBase.Mode mode, IPagerResultListener listener) {
        if (mode != null)
            view.setMode(mode);
        loadPager(view, listener);
    }

    @SuppressWarnings("unchecked")
    public void loadPager(PullToRefreshBase<?> view, IPagerResultListener listener) {
        mPullToRefreshView = view;
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                mPagerIndex = 1;
                mHasMore = true;
                listener.onRequest(mPagerIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // After a short page there is nothing more to fetch: the footer just closes.
                if (!mLoadMore || !mHasMore) {
                    refreshView.onRefreshComplete();
                    if (mLoadMore && mContext != null)
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPagerIndex++;
                listener.onRequest(mPagerIndex);
            }
        });
    }

    /**
     * True while the page being loaded is the first one, so old rows are to be replaced.
     */
    public boolean isRefresh() {
        return mPagerIndex == 1;
    }

    /**
     * Ends the refresh. A page shorter than the page size is the last one. An empty later page (or
     * a failed one) is not counted, so a pull down or reset starts over from the right page.
     */
    public void loadSuccess(int count) {
        if (mPullToRefreshView != null)
            mPullToRefreshView.onRefreshComplete();
        mHasMore = count >= mPagerSize;
        if (count == 0 && mPagerIndex > 1)
            mPagerIndex--;
    }

    /**
     * Back to page 1, e.g. before the list is reloaded with new filters.
     */
    public void reset() {
        mPagerIndex = 1;
        mHasMore = true;
    }

    /**
     * Turns pulling up for more pages on or off.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }
}
