/*
 * Helper that connects a pull-to-refresh ListView or GridView to PagerHelper paging without being
 * a fragment. It hands fetching and last-ID lookup to an OnPullToRefreshHelperListener. The mode,
 * page size, spacing and column setters only take effect if they are called before
 * setPullToRefreshView, which reads them to configure the view and build the pager. setViewAdapter
 * requires that call first and can request page 1. Results come back through loadDataList, which
 * clears rows on refresh, shows or hides the empty view and tracks lastID.
 */
package com.brabelor.library.ui.common;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.ApiException;
import com.brabelor.library.rxjava.RxUtils;
import com.brabelor.library.utils.helper.PagerHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 简单列表
 */
public class PullToRefreshHelper<T extends AbsListView, V> {

    //接口：
    public interface OnPullToRefreshHelperListener<V> {
        void requestListData(int pagerIndex);

        long getLastItemID(V entity);
    }

    //接口：
    public interface OnListActivityListener<V> {
        /**
         * 加载数据
         *
         * @param mAdapter        适配器
         */
        void setViewAdapter(final QuickAdapter<V> mAdapter);

        void setViewAdapter(final QuickAdapter<V> mAdapter, final AdapterView.OnItemClickListener mOnItemListener);

        void setViewAdapter(final QuickAdapter<V> mAdapter, boolean isLoadData, final AdapterView.OnItemClickListener mOnItemListener);

        /**
         * 展示数据
         *
         * @param result
         */
        void loadDataList(List<V> result);

        /**
         * 重置List
         */
        void resetListView();

        /**
         * 设置相应模式
         *
         * @param mode 模式
         */
        void setMode(PullToRefreshBase.Mode mode);

        /**
         * 初始化PullRefreshView
         *
         * @param pullRefreshView
         */
        void setPullToRefreshView(PullToRefreshBase pullRefreshView);

        /**
         * 获取pager实体
         *
         * @param pagerIndex 请求的页码
         * @param lastID     整数（对应CommonObject中的ID）
         * @return
         */
        DataPager getDataPager(int pagerIndex, long lastID);

        DataPager getDataPager(boolean isPaging, long lastID, int pagerIndex, int pagerSize);
    }

    protected T mView;
    protected PullToRefreshBase mPullToRefreshListView;
    protected NormalNullDataView mNormalNullDataView;
    protected QuickAdapter<V> mAdapter;
    protected long lastID;
    /**
     * Raw-typed listener; while it is null, page requests are dropped and non-CommonObject rows
     * leave lastID unchanged.
     */
    protected OnPullToRefreshHelperListener mOnPullToRefreshHelperListener;

    private PagerHelper pagerHelper;
    private boolean isInit;
    /**
     * The mode and page size defaults are read only when initPagerHelper builds the pager.
     */
    private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;
    private int mPagerSize = 20;
    private int mDividerHeight = 20;
    private int mNumColumns = 3;
    protected boolean isLoadLastID = true;


    //设置PullRefreshView和nullDataView对象
    public void setPullToRefreshView(PullToRefreshBase pullRefreshView) {
        isInit = true;
        mPullToRefreshListView = pullRefreshView;
        mView = (T) mPullToRefreshListView.getRefreshableView();
        mView.setSelector(android.R.color.transparent);

        // Selector and pager setup apply to any AbsListView; divider or spacing setup runs only
        // for a ListView or GridView.
        if (mView instanceof ListView) {
            initListView();
        } else if (mView instanceof GridView) {
            initGridView();
        }
        // The pager is built here with the current mPagerSize and mode, so setMode or setPagerSize
        // called afterwards does not change it.
        initPagerHelper();
    }

    public void setNormalNullDataView(NormalNullDataView normalNullDataView) {
        mNormalNullDataView = normalNullDataView;
    }


    protected void initListView() {
        Context mContext = mView.getContext();
        ((ListView) mView).setDivider(mView.getContext().getResources().getDrawable(android.R.color.transparent));
        // 分割线高度
        ((ListView) mView).setDividerHeight(ScreenUtils.dip2px(mContext, mDividerHeight));
    }

    protected void initGridView() {
        ((GridView) mView).setNumColumns(mNumColumns);
        //设置item_layout距离
        int dividerHeight = ScreenUtils.dip2px(mView.getContext(), mDividerHeight);
        ((GridView) mView).setHorizontalSpacing(dividerHeight);
        ((GridView) mView).setVerticalSpacing(dividerHeight);

    }

    //初始化pagerHelper
    protected void initPagerHelper() {
        pagerHelper = new PagerHelper(mView.getContext(), mPagerSize);
        // Page 1 clears lastID before the listener is asked for data; with no listener set, the
        // request is dropped.
        pagerHelper.loadPager(mPullToRefreshListView, mode, pagerIndex -> {
            if (pagerIndex == 1) {
                lastID = 0;
            }
            if (mOnPullToRefreshHelperListener != null) {
                mOnPullToRefreshHelperListener.requestListData(pagerIndex);
            }
        });
    }

    //设置列表结果和下拉刷新监听器
    public void setViewAdapter(final QuickAdapter<V> mAdapter) {
        setViewAdapter(mAdapter, null);
    }

    //设置列表结果和下拉刷新监听器
    public void setViewAdapter(final QuickAdapter<V> mAdapter, final AdapterView.OnItemClickListener mOnItemListener) {
        setViewAdapter(mAdapter, true, mOnItemListener);
    }

    /**
     * 结果列表
     *
     * @param mAdapter
     * @param isLoadData
     * @param mOnItemListener
     */
    public void setViewAdapter(final QuickAdapter<V> mAdapter, boolean isLoadData, final AdapterView.OnItemClickListener mOnItemListener) {
        // setPullToRefreshView must run first, since it sets isInit and mView.
        if (!isInit) {
            throw new ApiException("Please initListView()!");
        }
        this.mAdapter = mAdapter;

        mView.setAdapter(this.mAdapter);

        if (mView instanceof ListView) {
            // Only list rows are passed to AutoUtils.auto as they are built; grid rows are not.
            mAdapter.setiAutoView(convertView -> AutoUtils.auto(convertView));
            if (mOnItemListener != null) {
                mView.setOnItemClickListener(((parent, view, position, id) -> {
                    // As in the list fragment, positions above 0 are shifted down by one, so a tap
                    // at 4 reports 3.
                    mOnItemListener.onItemClick(parent, view, position > 0 ? position - 1 : position, id);
                }));
            }
        } else if (mView instanceof GridView) {
            /**
             * 给使劲滑动时设置暂停加载图片，优化卡顿的情况
             */
            mView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
            if (mOnItemListener != null) {
                // Grid clicks pass the raw position with no shift.
                mView.setOnItemClickListener(mOnItemListener);
            }
        }

        // With isLoadData false, no first request is made, and the caller decides when to fetch.
        if (isLoadData) {
            RxUtils.setTimer(300, result -> {
                if (mOnPullToRefreshHelperListener != null) {
                    mOnPullToRefreshHelperListener.requestListData(1);
                }
            });
        }
    }

    /**
     * 加载数据
     */
    public void loadDataList(List<V> result) {
        // mNormalNullDataView must have been set through setNormalNullDataView before results
        // arrive, since both branches below use it.
        if (pagerHelper.isRefresh()) {
            mAdapter.clear();
        }
        pagerHelper.loadSuccess(result == null ? 0 : result.size());

        if (mAdapter.getCount() == 0 && (result == null || result.size() == 0)) {
            mNormalNullDataView.showNullDataView();
        } else {
            mNormalNullDataView.hideNullDataView();

            if (result != null && result.size() != 0) {
                V t = result.get(result.size() - 1);
                if (isLoadLastID && t instanceof CommonObject) {
                    lastID = ((CommonObject) t).getID();
                } else if (mOnPullToRefreshHelperListener != null) {
                    lastID = mOnPullToRefreshHelperListener.getLastItemID(t);
                }
                mAdapter.addAll(result);
            }
        }
    }

    //获取pager
    public DataPager getDataPager(int pageIndex, long lastID) {
        // Uses mPagerSize as it is now, which can differ from the pager's size if setPagerSize ran
        // after setPullToRefreshView.
        return getDataPager(true, lastID, pageIndex, mPagerSize);
    }

    public DataPager getDataPager(boolean isPaging, long lastID, int pagerIndex, int pagerSize) {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(isPaging);
        dataPager.setPageNo(pagerIndex);
        dataPager.setPageSize(pagerSize);
        dataPager.setLastID(lastID);
        return dataPager;
    }

    //初始化List
    public void resetListView() {
        lastID = 0;
        pagerHelper.reset();
    }

    //模式
    public void setMode(PullToRefreshBase.Mode mode) {
        this.mode = mode;
    }

    //每页数量
    public void setPagerSize(int pagerSize) {
        // Like setDividerHeight and setNumColumns, this is read only during setPullToRefreshView,
        // so it has to be called before it.
        mPagerSize = pagerSize;
    }

    //设置分隔的线
    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public void setLoadMore(boolean isLoadMore) {
        // pagerHelper only exists after setPullToRefreshView, so this must come after that call.
        pagerHelper.setLoadMore(isLoadMore);
    }


    public void setOnPullToRefreshHelperListener(OnPullToRefreshHelperListener listener) {
        mOnPullToRefreshHelperListener = listener;
    }

}
