/*
 * Abstract fragment base that runs a paged, pull-to-refresh swipe list: the subclass passes in the
 * refresh view and empty view, calls initListView, then setListViewAdapter, which requests the
 * first page. Later page requests come from the PagerHelper callback and go to the abstract
 * requestListData. The subclass fetches the rows and hands them to loadDataList, or lets
 * mSubscriberOnErrorListener handle a failure. lastID holds the ID of the last row received, so
 * getDataPager can send it with the next request. It returns to 0 when page 1 is requested or when
 * resetListView runs.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.AdapterView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.ApiException;
import com.brabelor.library.rxjava.RxUtils;
import com.ag.http.subscribers.SubscriberOnErrorListener;
import com.brabelor.library.utils.helper.PagerHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 *
 * 列表显示 <br>
 */
public abstract class BaseSwipeListFragment<T> extends BaseFragment {

    protected PullToRefreshSwipeListView mPullToRefreshListView;
    protected SwipeMenuListView mListView;
    protected NormalNullDataView mNormalNullDataView;
    protected QuickAdapter<T> mAdapter;
    /**
     * ID of the last row of the most recent non-empty page; 0 means start from the beginning.
     */
    protected long lastID;
    private PagerHelper pagerHelper;
    private boolean isInit;
    private int mPagerSize = 20;
    /**
     * When true, rows that are CommonObject supply lastID through getID; otherwise getLastItemID
     * decides it.
     */
    protected boolean isLoadLastID = true;
    /**
     * A failed request adds no rows and keeps those already listed. The pager still finishes its load, and the
     * empty view appears if nothing is listed yet.
     */
    protected SubscriberOnErrorListener mSubscriberOnErrorListener = new SubscriberOnErrorListener() {
        @Override
        public void onError(String errorMsg) {
            pagerHelper.loadSuccess(0);
            if (mAdapter.getCount() == 0) {
                mNormalNullDataView.showNullDataView();
            }
        }
    };


    @Override
    protected int initPageLayoutId() {
        return 0;
    }


    //设置PullRefreshView和nullDataView对象
    public void setPullRefreshView(PullToRefreshSwipeListView pullRefreshView, NormalNullDataView normalNullDataView) {
        mPullToRefreshListView = pullRefreshView;
        mNormalNullDataView = normalNullDataView;
    }


    //初始化
    protected void initListView() {
        initListView(20, mPagerSize);
    }

    //初始化
    protected void initListView(int dividerHeight, int pageSize) {
        // Marks setup as done; setListViewAdapter throws ApiException unless this has run, because
        // it needs mListView and pagerHelper.
        isInit = true;
        mPagerSize = pageSize;
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setSelector(android.R.color.transparent);
        // 去掉滚动的线
        mListView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // 分割线高度
        mListView.setDividerHeight(ScreenUtils.dip2px(getContext(), dividerHeight));


        pagerHelper = new PagerHelper(getContext(), mPagerSize);
        pagerHelper.loadPager(mPullToRefreshListView, new PagerHelper.IPagerResultListener() {
            @Override
            public void onRequest(int pagerIndex) {
                // A page-1 request starts over, so lastID is cleared before the subclass builds
                // its DataPager.
                if (pagerIndex == 1) {
                    lastID = 0;
                }
                requestListData(pagerIndex);
            }
        });
    }

    //设置下拉刷新模式
    protected void setPullListViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshListView.setMode(mode);
    }

    //设置列表结果和下拉刷新监听器
    protected void setListViewAdapter(final QuickAdapter<T> adapter) {
        setListViewAdapter(adapter, null);
    }


    //设置列表结果和下拉刷新监听器
    protected void setListViewAdapter(final QuickAdapter<T> adapter, final AdapterView.OnItemClickListener itemClickListener) {
        if (!isInit) {
            throw new ApiException("Please initListView()!");
        }
        mAdapter = adapter;
        adapter.setiAutoView(iAutoView);
        mListView.setAdapter(adapter);
        if (itemClickListener != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions shift down by one, so a tap at position 3 is reported as 2;
                    // position 0 is passed unchanged, so positions 0 and 1 both report 0.
                    itemClickListener.onItemClick(parent, view, position > 0 ? position - 1 : position, id);
                }
            });
        }
        // The first page is requested through RxUtils.setTimer(300, ...) rather than inline; no
        // pager callback triggers this first request.
        RxUtils.setTimer(300, result -> requestListData(1));
    }

    //获取lastID
    public long getLastItemID(T t) {
        // The default returns 0, so without an override, rows that are not CommonObject (or any
        // rows when isLoadLastID is false) set lastID back to 0 after every page.
        return 0;
    }

    //请求列表数据
    public abstract void requestListData(int pagerIndex);

    //加载数据
    @SuppressWarnings("unchecked")
    protected void loadDataList(List<T> result) {
        // Clearing comes before the empty check, so a refresh that returns nothing leaves the
        // count at 0 and shows the empty view instead of stale rows.
        if (pagerHelper.isRefresh()) {
            mAdapter.clear();
        }
        pagerHelper.loadSuccess(result == null ? 0 : result.size());

        // Example: a load-more that returns an empty list while 20 rows are shown hides the empty
        // view, adds nothing and leaves lastID unchanged.
        if (mAdapter.getCount() == 0 && (result == null || result.size() == 0)) {
            mNormalNullDataView.showNullDataView();
        } else {
            mNormalNullDataView.hideNullDataView();

            if (result != null && result.size() != 0) {
                T t = result.get(result.size() - 1);
                if (isLoadLastID && t instanceof CommonObject) {
                    lastID = ((CommonObject) t).getID();
                } else {
                    lastID = getLastItemID(t);
                }
                mAdapter.addAll(result);
            }
        }
    }

    protected void resetListView() {
        lastID = 0;
        pagerHelper.reset();
    }

    protected DataPager getDataPager(int pageIndex, long lastID) {
        return getDataPager(true, lastID, pageIndex, mPagerSize);
    }

    protected DataPager getDataPager(boolean isPaging, long lastID, int pagerIndex, int pagerSize) {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(isPaging);
        dataPager.setPageNo(pagerIndex);
        dataPager.setPageSize(pagerSize);
        dataPager.setLastID(lastID);
        return dataPager;
    }

}
