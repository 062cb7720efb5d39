/*
 * Base activity for paged swipe-menu list screens that page with a last-ID cursor. A subclass
 * binds a PullToRefreshSwipeListView with setPullRefreshView, calls initListView, then
 * setListViewAdapter. PagerHelper drives page requests into requestListData, and the subclass
 * feeds the results to loadDataList or failures to mSubscriberOnErrorListener. loadDataList keeps
 * lastID from the last row of each page, using CommonObject.getID or getLastItemID according to
 * isLoadLastID. The SwipeMenuListView is protected, so subclasses can configure it once
 * initListView has created it.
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
 * SwipeListView列表页面的基类
 * <p>
 * 1. 需要在子类中调用 initListView() 方法，相应的SwipeListView即可初始化完成
 * 2. 如需通过 getLastItemID(Object) 获取lastID，请调用 setLoadLastID(false)（默认值为true，使用 CommonObject 的ID）
 * 3. {@link #setListViewAdapter(QuickAdapter)} 里面可以设置添加 Item Click 的事件
 * 4. {@link #requestListData(int)}用于获取数据
 * 5. {@link #getLastItemID(Object)}分页用的是 lastID 的方式，该方法用于获取当前记录中的lastID
 *
 * @param <T> 泛型
 */
public abstract class BaseSwipeListActivity<T> extends BaseActivity {

    protected PullToRefreshSwipeListView mPullToRefreshListView;
    protected QuickAdapter<T> mAdapter;
    /**
     * Null until initListView runs; subclasses may use it after that.
     */
    protected SwipeMenuListView mListView;
    private PagerHelper pagerHelper;
    /**
     * True by default, so CommonObject rows provide lastID through getID.
     */
    protected boolean isLoadLastID = true;
    private boolean isInit;
    /**
     * Default of 20 rows per page, overwritten by initListView.
     */
    private int mPagerSize = 20;
    protected long lastID;             //记录当前加载数据中的最后一条ID，下次加载更多时需要传入进去
    protected NormalNullDataView mNormalNullDataView;
    protected boolean mFirstLoadData;               //当前表格是否第一次加载数据

    /**
     * 绑定下拉刷新和空数据的布局
     *
     * @param pullToRefreshListView （注意：该类型是 PullToRefreshSwipeListView）
     * @param normalNullDataView
     */
    public void setPullRefreshView(PullToRefreshSwipeListView pullToRefreshListView, NormalNullDataView normalNullDataView) {
        mPullToRefreshListView = pullToRefreshListView;
        mNormalNullDataView = normalNullDataView;
    }

    @Override
    protected int initPageLayoutID() {
        return 0;
    }


    /**
     * 初始化列表
     */
    protected void initListView() {
        // Uses a 20 dp row gap, the current page size and Mode.BOTH.
        initListView(20, mPagerSize);
    }


    protected void initListView(int divider, int pagerSize) {
        initListView(divider, pagerSize, PullToRefreshBase.Mode.BOTH);
    }


    protected void initListView(int divider, int pagerSize, PullToRefreshBase.Mode mode) {
        isInit = true;
        mPagerSize = pagerSize;

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setSelector(android.R.color.transparent);
        mListView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // The transparent divider leaves only its height, converted from dp, as visible row
        // spacing.
        mListView.setDividerHeight(ScreenUtils.dip2px(this, divider));

        pagerHelper = new PagerHelper<>(this, mPagerSize);
        pagerHelper.loadPager(mPullToRefreshListView, mode, pagerIndex -> {
            if (pagerIndex == 1) {
                // Page 1 resets the cursor so the subclass's request does not continue after the
                // old last item.
                lastID = 0;
            }

            requestListData(pagerIndex);
        });
    }

    /**
     * 分页查询的回调方法
     *
     * @param pagerIndex current list page index.
     */
    public abstract void requestListData(int pagerIndex);


    protected void setListViewPadding(int pding_Left, int pding_Right) {
        // Does nothing before initListView; only left and right padding are set, and top and
        // bottom become 0.
        if (mListView != null) {
            mListView.setPadding(pding_Left, 0, pding_Right, 0);
            mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }


    /**
     * 是否使用 CommonObject 的ID作为lastID，默认为true
     *
     * @param loadLastID
     */
    protected void setLoadLastID(boolean loadLastID) {
        this.isLoadLastID = loadLastID;
    }

    /**
     * 适配器需继承QuickAdapter
     *
     * @param quickAdapter
     */
    protected void setListViewAdapter(QuickAdapter<T> quickAdapter) {
        setListViewAdapter(quickAdapter, null);
    }

    /**
     * 适配器需继承QuickAdapter
     *
     * @param quickAdapter
     * @param onItemClickListener
     */
    protected void setListViewAdapter(QuickAdapter<T> quickAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        setListViewAdapter(quickAdapter, true, onItemClickListener);
    }

    /**
     * 适配器需继承QuickAdapter
     *
     * @param quickAdapter
     * @param hasFirstRequest
     * @param onItemClickListener
     */
    protected void setListViewAdapter(QuickAdapter<T> quickAdapter, boolean hasFirstRequest,
                                      final AdapterView.OnItemClickListener onItemClickListener) {
        if (!isInit) {
            // mListView and pagerHelper exist only after initListView.
            throw new ApiException("Please initListView()!");
        }

        mAdapter = quickAdapter;
        mAdapter.setiAutoView(iAutoView);
        mListView.setAdapter(quickAdapter);
        if (onItemClickListener != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 3 reaches the caller as 2, while position 0 is passed unchanged.
                    onItemClickListener.onItemClick(parent, view, position > 0 ? position - 1 : position, id);
                }
            });
        }
        if (hasFirstRequest) {
            // With hasFirstRequest true, the default of the shorter overloads, page 1 is requested
            // when a 300 timer from RxUtils fires, not inside this call.
            RxUtils.setTimer(300, result -> requestListData(1));
        }
    }


    /**
     * 分页用的是 lastID 的方式，该方法用于获取当前记录中的lastID
     *
     * @param model Every one row of the data
     * @return current row lastID
     */
    public long getLastItemID(T model) {
        // Returns 0 unless overridden; this value becomes lastID for items that are not
        // CommonObject, or when isLoadLastID is false.
        return 0;
    }

    /**
     * 加载数据
     *
     * @param loadList List of data filled
     */
    protected void loadDataList(List<T> loadList) {
        //Clear old data when refreshing
        if (pagerHelper.isRefresh()) {
            // Refresh clears the old rows before the count check, so an empty refresh shows the
            // null-data view.
            mAdapter.clear();
        }

        pagerHelper.loadSuccess(loadList == null ? 0 : loadList.size());

        // Shown only when the adapter and the new page are both empty; a null page counts as
        // empty.
        if (mAdapter.getCount() == 0 && (loadList == null || loadList.size() == 0)) {
            mNormalNullDataView.showNullDataView();
        } else {
            mNormalNullDataView.hideNullDataView();

            if (loadList != null && loadList.size() != 0) {
                T model = loadList.get(loadList.size() - 1);
                // For example, a last row that is a CommonObject with ID 42 sets lastID to 42
                // while isLoadLastID is true.
                if (isLoadLastID && model instanceof CommonObject) {
                    lastID = ((CommonObject) model).getID();
                } else {
                    lastID = getLastItemID(model);
                }

                mAdapter.addAll(loadList);
            }
        }
    }


    /**
     * 生成 请求参数实体信息
     *
     * @param pagerIndex
     * @param objID
     * @return
     */
    protected DataPager getDataPager(int pagerIndex, long objID) {
        // Uses paging on and mPagerSize, so getDataPager(3, lastID) asks for page 3 with 20 rows
        // by default.
        return getDataPager(true, objID, pagerIndex, mPagerSize);
    }

    protected DataPager getDataPager(boolean mPaging, long objID, int pagerIndex, int pagerSize) {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(mPaging);
        dataPager.setPageNo(pagerIndex);
        dataPager.setPageSize(pagerSize);
        dataPager.setLastID(objID);

        return dataPager;
    }


    protected SubscriberOnErrorListener mSubscriberOnErrorListener = new SubscriberOnErrorListener() {
        @Override
        public void onError(String msg) {
            // Existing rows are kept and pagerHelper gets an empty success; with no rows,
            // loadDataList(null) shows the null-data view.
            if (mAdapter.getCount() > 0) {
                pagerHelper.loadSuccess(0);
                return;
            }
            loadDataList(null);
        }
    };

    protected void resetListView() {
        // Resets only the cursor and paging state; the next request must come from the caller or
        // pagerHelper.
        lastID = 0;
        pagerHelper.reset();
    }

    /**
     * 重置是否加载更多
     *
     * @param isLoadMore
     */
    protected void setLoadMore(boolean isLoadMore) {
        // Forwards the flag to pagerHelper; this fails if called before initListView.
        pagerHelper.setLoadMore(isLoadMore);
    }
}
