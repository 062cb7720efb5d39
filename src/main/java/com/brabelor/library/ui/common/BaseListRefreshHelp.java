/*
 * Runs a pull-to-refresh ListView or GridView that loads pages by the ID of the last item
 * received. Calls must come in order: setPullRefreshView, then initListView or initGridView, then
 * setListViewAdapter, which throws if no init method has run. The init methods hook a PagerHelper
 * to the pull view, and each page request clears mLastID on page 1 and asks the
 * OnListRefreshCallback2 for data. The caller builds its request from getDataPager and passes the
 * rows to loadDataList. loadDataList clears the list on a refresh, shows or hides the empty view,
 * records the last item's ID for the next page and appends the rows. mSubscriberOnErrorListener
 * closes a failed load.
 */
package com.brabelor.library.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.SubscriberOnErrorListener;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.utils.helper.PagerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 * Description: 单一列表刷新帮助类
 */

@SuppressWarnings({"unchecked"})
public class BaseListRefreshHelp<T, V extends AbsListView> {

    private Context mContext;
    private OnListRefreshCallback2 mRefreshCallback2;
    private QuickAdapter<T> mAdapter;
    private PullToRefreshBase<V> mPullToRefreshView;
    private NormalNullDataView mNormalNullDataView;
    private V mAbsListView;
    private PagerHelper pagerHelper;
    // Set by either init method; setListViewAdapter checks it.
    private boolean isInit;
    // When true and the last item is a CommonObject, that item's getID becomes the cursor;
    // otherwise the callback's getLastItemID supplies it.
    private boolean isLoadLastID = true;
    private boolean mFirstLoadData;
    // Cursor sent as lastID by getDataPager; 0 means the list starts over, and loadDataList clears
    // the adapter when it sees 0.
    private long mLastID;
    // Stays 20 until an init method sets the page size it receives.
    private int mPagerSize = 20;

    // Not usable on its own: an instance needs a context and a callback, which only the public
    // constructor sets.
    private BaseListRefreshHelp() {
    }

    public BaseListRefreshHelp(Context context, OnListRefreshCallback2 refreshCallback2) {
        this.mContext = context;
        this.mRefreshCallback2 = refreshCallback2;
    }

    /**
     * 设置下拉刷新视图
     */
    public void setPullRefreshView(PullToRefreshBase pullToRefreshView, NormalNullDataView nullDataView) {
        this.mPullToRefreshView = (PullToRefreshBase<V>) pullToRefreshView;
        this.mNormalNullDataView = nullDataView;
    }

    /**
     * listView divider
     */
    public void initListView(int dividerHeight, int pagerSize) {
        // Uses a transparent divider resource and Mode.BOTH.
        initListView(dividerHeight, android.R.color.transparent, pagerSize, PullToRefreshBase.Mode.BOTH);
    }

    public void initListView(int dividerHeight, int dividerColor, int pagerSize) {
        initListView(dividerHeight, dividerColor, pagerSize, PullToRefreshBase.Mode.BOTH);
    }

    public void initListView(int dividerHeight, int dividerColor, int pagerSize, PullToRefreshBase.Mode mode) {
        isInit = true;
        mPagerSize = pagerSize;
        // Any refreshable view other than ListView or GridView passes the check below but fails at
        // the ListView casts.
        this.mAbsListView = (V) mPullToRefreshView.getRefreshableView();

        if (mAbsListView instanceof GridView) {
            throw new ApiException("Please use ListView!");
        }
        mAbsListView.setSelector(android.R.color.transparent);
        ((ListView) mAbsListView).setDivider(mContext.getResources().getDrawable(dividerColor));
        ((ListView) mAbsListView).setDividerHeight(ScreenUtils.dip2px(mContext, dividerHeight));
        ((ListView) mAbsListView).setHeaderDividersEnabled(false);
        ((ListView) mAbsListView).setFooterDividersEnabled(false);
        mAbsListView.setOnScrollListener(ViewAdapterHelper.getScrollListener(mContext));

        pagerHelper = new PagerHelper(mContext, mPagerSize);
        // Page 1 means a load from the top, so the cursor is cleared first; later pages keep the
        // cursor that the last loadDataList set.
        pagerHelper.loadPager(mPullToRefreshView, mode, pagerIndex -> {
            if (pagerIndex == 1) {
                mLastID = 0;
            }
            requestListData();
        });
    }

    /**
     * 设置listView交叉线是否可见(只有ListView有该属性)
     *
     * @param enabled 是否可见
     */
    public void setDividersEnabled(boolean enabled) {
        if (mAbsListView != null && mAbsListView instanceof ListView) {
            ((ListView) mAbsListView).setHeaderDividersEnabled(enabled);
            ((ListView) mAbsListView).setFooterDividersEnabled(enabled);
        }
    }

    /**
     * listView设置分割线(只有ListView有该属性)
     */
    public void setListViewDivider(Drawable drawable) {
        if (mAbsListView != null && mAbsListView instanceof ListView) {
            ((ListView) mAbsListView).setDivider(drawable);
        }
    }

    /**
     * listView 上下不留边距
     */
    public void setListViewPadding(int paddingLeft, int paddingRight) {
        if (mAbsListView != null && mAbsListView instanceof ListView) {
            mAbsListView.setPadding(paddingLeft, 0, paddingRight, 0);
            mAbsListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//Scroller
        }
    }

    /**
     * gridView divider
     */
    public void initGridView(int space, int pagerSize) {
        // Defaults to 3 columns and Mode.BOTH.
        initGridView(space, 3, pagerSize, PullToRefreshBase.Mode.BOTH);
    }

    public void initGridView(int space, int columns, int pagerSize, PullToRefreshBase.Mode mode) {
        isInit = true;
        mPagerSize = pagerSize;
        this.mAbsListView = (V) mPullToRefreshView.getRefreshableView();

        // ListView is rejected here, and any other view that is not a GridView fails at the
        // GridView casts.
        if (mAbsListView instanceof ListView) {
            throw new ApiException("Please use GridView!");
        }
        mAbsListView.setSelector(android.R.color.transparent);
        ((GridView) mAbsListView).setNumColumns(columns);
        int spacing = ScreenUtils.dip2px(mContext, space);
        ((GridView) mAbsListView).setHorizontalSpacing(spacing);//横向间距
        ((GridView) mAbsListView).setVerticalSpacing(spacing);//纵向间距
        mAbsListView.setOnScrollListener(ViewAdapterHelper.getScrollListener(mContext));

        pagerHelper = new PagerHelper(mContext, mPagerSize);
        pagerHelper.loadPager(mPullToRefreshView, mode, pagerIndex -> {
            if (pagerIndex == 1) {
                mLastID = 0;
            }
            requestListData();
        });
    }

    /**
     * gridView设置padding
     */
    public void setGridViewPadding(int padding) {
        if (mAbsListView != null && mAbsListView instanceof GridView) {
            ((GridView) mAbsListView).setPadding(padding, padding, padding, padding);
            mAbsListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }

    /**
     * 设置PullListView模式
     */
    public void setPullListViewMode(PullToRefreshBase.Mode mode) {
        // Needs setPullRefreshView first, or mPullToRefreshView is null.
        mPullToRefreshView.setMode(mode);
    }

    /**
     * 是否需要获取下标（默认获取）
     */
    public void setLoadLastID(boolean loadLastID) {
        isLoadLastID = loadLastID;
    }

    /**
     * 设置适配器并加载首次数据
     */
    public void setListViewAdapter(QuickAdapter<T> adapter) {
        setListViewAdapter(adapter, null);
    }

    public void setListViewAdapter(QuickAdapter<T> adapter, AdapterView.OnItemClickListener itemClickListener) {
        setListViewAdapter(adapter, true, itemClickListener);
    }

    public void setListViewAdapter(QuickAdapter<T> adapter, boolean firstLoad, final AdapterView.OnItemClickListener itemClickListener) {
        if (!isInit) {
            throw new ApiException("Please initListView()!");
        }
        this.mAdapter = adapter;
        // Only ListView adapters get the auto-scaling hook; GridView adapters keep their own
        // setting.
        if (mAbsListView instanceof ListView) {
            this.mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        }
        this.mAbsListView.setAdapter(mAdapter);
        if (itemClickListener != null) {
            if (mAbsListView instanceof ListView) {
                mAbsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions above 0 are reduced by one and 0 is passed unchanged. For
                        // example, a tap reported at position 3 reaches the listener as 2, and one
                        // reported at 0 stays 0.
                        itemClickListener.onItemClick(parent, view, position > 0 ? position - 1 : position, id);
                    }
                });
            } else if (mAbsListView instanceof GridView) {
                mAbsListView.setOnItemClickListener(itemClickListener);
            }
        }

        // With firstLoad false, nothing loads until the caller runs loadFirstData.
        if (!firstLoad) {
            return;
        }
        loadFirstData();
    }

    /**
     * 第一次列表数据加载
     */
    public void loadFirstData() {
        // Waits 500 ms, then resets the cursor and pager. When pulling is disabled, no refresh
        // gesture can start a load, so data is requested directly; otherwise the view is put into
        // the refreshing state.
        mPullToRefreshView.postDelayed(() -> {
            resetListView();
            if (mPullToRefreshView.getMode() == PullToRefreshBase.Mode.DISABLED) {
                requestListData();
            } else {
                mPullToRefreshView.setRefreshing(true);
            }
        }, 500);
    }


    /**
     * 请求数据
     */
    private void requestListData() {
        // Without a callback, nothing is requested.
        if (mRefreshCallback2 != null) {
            mRefreshCallback2.onRequestListData();
        }
    }

    /**
     * 获取数据列表下标(用来判断LastID是ListView集合的ID)
     *
     * @param item 列表实体
     * @return 下标
     */
    public long getLastItemID(T item) {
        if (mRefreshCallback2 != null) {
            return mRefreshCallback2.getLastItemID(item);
        }
        // Without a callback, 0 is returned, and the next loadDataList treats that as a restart
        // and clears the list.
        return 0;
    }

    /**
     * 加载数据列表
     */
    public void loadDataList(List<T> datas) {
        // A refresh, or a cursor still at 0, means the rows replace what is shown instead of being
        // appended.
        if (pagerHelper.isRefresh() || mLastID == 0) {
            mAdapter.clear();
        }
        // Null data is reported to the pager as 0 rows.
        pagerHelper.loadSuccess(datas == null ? 0 : datas.size());
        // The empty view appears only when the adapter is empty and no rows arrived; any rows, old
        // or new, hide it.
        if (mAdapter.getCount() == 0 && (datas == null || datas.size() == 0)) {
            if (mNormalNullDataView != null) {
                mNormalNullDataView.showNullDataView();
            }
            return;
        } else {
            if (mNormalNullDataView != null) {
                mNormalNullDataView.hideNullDataView();
            }
        }

        // Nothing arrived, so the adapter and the cursor stay as they are.
        if (datas == null || datas.size() == 0) {
            return;
        }

        // The next cursor is the last row's ID. For example, a page ending with ID 57 sets mLastID
        // to 57, and the next getDataPager sends lastID 57.
        T lastItem = datas.get(datas.size() - 1);
        if (isLoadLastID && lastItem instanceof CommonObject) {
            mLastID = ((CommonObject) lastItem).getID();
        } else {
            mLastID = getLastItemID(lastItem);
        }
        mAdapter.addAll(datas);
    }

    // Builds a new pager on each call, with paging on, the configured page size and the current
    // cursor.
    public DataPager getDataPager() {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(true);
        dataPager.setPageSize(mPagerSize);
        dataPager.setLastID(mLastID);
        return dataPager;
    }

    public void resetListView() {
        // Used before a first load or a full reload, so the next rows returned replace the list.
        mLastID = 0;
        pagerHelper.reset();
    }

    /**
     * 设置是否需要LoadMore
     */
    public void setLoadMore(boolean loadMore) {
        // Forwards to the PagerHelper; it needs an init method to have run first.
        pagerHelper.setLoadMore(loadMore);
    }

    public long getLastID() {
        return mLastID;
    }

    public int getPagerSize() {
        return mPagerSize;
    }

    public V getAbsListView() {
        return mAbsListView;
    }

    /**
     * 扩展接口
     */
    public interface OnListRefreshCallback<T> {
        long getLastItemID(T item);

        void setPullRefreshView(PullToRefreshBase pullToRefreshView, NormalNullDataView nullDataView);

        void initListView(int dividerHeight, int pageSize);

        void initListView(int dividerHeight, int dividerDrawable, int pageSize);

        void initListView(int dividerHeight, int dividerDrawable, int pageSize, PullToRefreshBase.Mode mode);

        void setDividersEnabled(boolean enabled);

        void setListViewDivider(Drawable drawable);

        void setListViewPadding(int paddingLeft, int paddingRight);

        void initGridView(int space, int pageSize);

        void initGridView(int space, int columns, int pagerSize, PullToRefreshBase.Mode mode);

        void setGridViewPadding(int padding);

        void setPullListViewMode(PullToRefreshBase.Mode mode);

        void setLoadLastID(boolean loadLastID);

        void setListViewAdapter(QuickAdapter<T> adapter);

        void setListViewAdapter(QuickAdapter<T> adapter, AdapterView.OnItemClickListener itemClickListener);

        void setListViewAdapter(QuickAdapter<T> adapter, boolean firstLoad, AdapterView.OnItemClickListener itemClickListener);

        void loadFirstData();

        int getPageSize();

        DataPager getDataPager();

        long getLastID();

        void loadDataList(List<T> data);

        void resetListView();

        AbsListView getAbsListView();

        void setLoadMore(boolean isLoadMore);

        SubscriberOnErrorListener getErrorListener();
    }

    /**
     * 扩展接口
     */
    public interface OnListRefreshCallback2<T> {
        void onRequestListData();

        long getLastItemID(T item);
    }

    // Public so the caller can pass it to its subscribers; it reads mAdapter and pagerHelper, so
    // the adapter and an init method must be set before any error arrives.
    public SubscriberOnErrorListener mSubscriberOnErrorListener = new SubscriberOnErrorListener() {
        @Override
        public void onError(String msg) {
            // An error ends loading. Rows already listed are kept; when nothing is listed it is
            // handled as an empty page, which shows the empty view.
            if (mAdapter.getCount() > 0) {
                pagerHelper.loadSuccess(0);
                return;
            }
            loadDataList(null);
        }
    };
}
