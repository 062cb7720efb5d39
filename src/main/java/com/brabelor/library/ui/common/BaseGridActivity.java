/*
 * Base activity for paged grid screens that page with a last-ID cursor. A subclass binds its views
 * with setPullRefreshView, then calls initGridView and then setGridViewAdapter. initGridView gives
 * PagerHelper a callback that calls requestListData with a page index. The subclass fetches that
 * page, for example building the request with getDataPager and lastID, and hands the rows to
 * loadDataList or failures to mSubscriberOnErrorListener. Both of these share the adapter, lastID
 * and pagerHelper, and switch the null-data view on when no rows remain.
 */
package com.brabelor.library.ui.common;

import android.widget.AdapterView;
import android.widget.GridView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.ApiException;
import com.ag.http.subscribers.SubscriberOnErrorListener;
import com.brabelor.library.utils.helper.PagerHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 * GirdView列表页面的基类
 * <p>
 * 1. 需要在子类中调用 initGridView() 方法，相应的GridView即可初始化完成
 * 2. {@link #setGridViewAdapter(QuickAdapter, AdapterView.OnItemClickListener)} 可以设置GridView的点击事件
 * 3. {@link #requestListData(int)}用于获取数据
 * 4. {@link #getLastItemID(Object)}分页用的是 lastID 的方式，该方法用于获取当前记录中的lastID
 *
 * @param <T> 泛型
 */
public abstract class BaseGridActivity<T> extends BaseActivity {

    protected QuickAdapter<T> mAdapter;
    protected PullToRefreshGridView mPullToRefreshGridView;
    private GridView mGridView;
    private PagerHelper pagerHelper;

    /**
     * Set only by initGridView; setGridViewAdapter refuses to run without it, because mGridView
     * and pagerHelper are created there.
     */
    private boolean isInit;
    /**
     * Default of 30, used by initGridView() and the short getDataPager overload, and replaced by
     * the pagerSize passed to initGridView.
     */
    private int mPagerSize = 30;
    protected long lastID;             //记录当前加载数据中的最后一条ID，下次加载更多时需要传入进去
    protected NormalNullDataView mNormalNullDataView;

    /**
     * 绑定下拉刷新和空数据的布局
     *
     * @param pullToRefreshGridView
     * @param normalNullDataView
     */
    public void setPullRefreshView(PullToRefreshGridView pullToRefreshGridView, NormalNullDataView normalNullDataView) {
        // Must be called before initGridView, which reads the pull-to-refresh view, and before
        // loadDataList, which toggles the null-data view.
        mPullToRefreshGridView = pullToRefreshGridView;
        mNormalNullDataView = normalNullDataView;
    }

    @Override
    protected int initPageLayoutID() {
        return 0;
    }


    protected void initGridView() {
        // Uses an 8 dp spacing and the current page size; the next overload adds 3 columns and
        // Mode.BOTH.
        initGridView(8, mPagerSize);
    }

    protected void initGridView(int divider, int pagerSize) {
        initGridView(divider, 3, pagerSize, PullToRefreshBase.Mode.BOTH);
    }

    protected void initGridView(int divider, int pagerColumns, int pagerSize, PullToRefreshBase.Mode mode) {
        isInit = true;
        mPagerSize = pagerSize;
        mGridView = mPullToRefreshGridView.getRefreshableView();
        mGridView.setSelector(android.R.color.transparent);
        mGridView.setNumColumns(pagerColumns);
        // The same dp value, converted to pixels, sets both the horizontal and the vertical gap.
        mGridView.setHorizontalSpacing(ScreenUtils.dip2px(this, divider));
        mGridView.setVerticalSpacing(ScreenUtils.dip2px(this, divider));
        pagerHelper = new PagerHelper<>(this, mPagerSize);
        pagerHelper.loadPager(mPullToRefreshGridView, mode, new PagerHelper.IPagerResultListener() {

            /**
             * 分页查询的回调方法
             * @param pagerIndex current list page index.
             */
            @Override
            public void onRequest(int pagerIndex) {
                if (pagerIndex == 1) {

                    // Page 1 starts over, so the cursor is cleared before the subclass builds its
                    // request; a page-1 request after earlier pages sees lastID 0.
                    lastID = 0;
                }

                requestListData(pagerIndex);
            }
        });
    }

    /**
     * 分页查询的回调方法
     *
     * @param pagerIndex current list page index.
     */
    public abstract void requestListData(int pagerIndex);

    protected void setGridViewPadding(int padding) {
        // Does nothing until initGridView has set mGridView; the padding goes on all four sides
        // and the scrollbar is drawn over it at the edge.
        if (mGridView != null) {
            mGridView.setPadding(padding, padding, padding, padding);
            mGridView.setScrollBarStyle(GridView.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }

    /**
     * 适配器需继承 QuickAdapter
     *
     * @param quickAdapter
     */
    protected void setGridViewAdapter(QuickAdapter<T> quickAdapter) {
        setGridViewAdapter(quickAdapter, null);
    }

    /**
     * 适配器需继承 QuickAdapter
     *
     * @param quickAdapter
     * @param onItemClickListener
     */
    protected void setGridViewAdapter(final QuickAdapter<T> quickAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        setGridViewAdapter(quickAdapter, true, onItemClickListener);
    }

    /**
     * 适配器需继承 QuickAdapter
     *
     * @param quickAdapter
     * @param hasFirstRequest
     * @param onItemClickListener
     */
    protected void setGridViewAdapter(final QuickAdapter<T> quickAdapter, boolean hasFirstRequest,
                                      final AdapterView.OnItemClickListener onItemClickListener) {
        // mGridView exists only after initGridView, so this fails with ApiException instead of a
        // NullPointerException.
        if (!isInit) {
            throw new ApiException("Please initListView()!");
        }

        this.mAdapter = quickAdapter;

        mGridView.setAdapter(quickAdapter);
        // Universal Image Loader pauses image loading while the grid scrolls or flings.
        mGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        // Positions reach the listener unshifted here, unlike the list base classes.
        if (onItemClickListener != null) {
            mGridView.setOnItemClickListener(onItemClickListener);
        }

        if (hasFirstRequest) {
            // Requested synchronously within this call; hasFirstRequest is true in both shorter
            // overloads.
            requestListData(1);
        }
    }

    /**
     * 分页用的是 lastID 的方式，该方法用于获取当前记录中的lastID
     *
     * @param model Every one row of the data
     * @return current row lastID
     */
    public abstract long getLastItemID(T model);

    /**
     * 加载数据
     *
     * @param itemList List of data filled
     */
    protected void loadDataList(List<T> itemList) {
        //Clear old data when refreshing
        if (pagerHelper.isRefresh()) {
            // Clearing comes before the emptiness check, so a refresh that returns nothing leaves
            // 0 rows and shows the null-data view.
            mAdapter.clear();
        }

        pagerHelper.loadSuccess(itemList == null ? 0 : itemList.size());

        // Shown only when no rows remain and nothing arrived; loading more onto 30 rows with an
        // empty page hides it, adds nothing and keeps lastID.
        if (mAdapter.getCount() == 0 && (itemList == null || itemList.size() == 0)) {
            mNormalNullDataView.showNullDataView();
        } else {
            mNormalNullDataView.hideNullDataView();

            if (itemList != null && itemList.size() != 0) {
                // The cursor comes from the last item of the new page; a page of 30 items sets
                // lastID from itemList.get(29).
                T item = itemList.get(itemList.size() - 1);
                lastID = getLastItemID(item);

                mAdapter.addAll(itemList);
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
        // getDataPager(2, lastID) with the default size gives paging on, page 2, size 30.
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
            // With rows already shown, pagerHelper gets an empty success and the rows stay; with
            // none, loadDataList(null) shows the null-data view. The message is ignored.
            if (mAdapter.getCount() > 0) {
                pagerHelper.loadSuccess(0);
                return;
            }
            loadDataList(null);
        }
    };

    protected void resetListView() {
        // Only resets state; no request is made here.
        lastID = 0;
        pagerHelper.reset();
    }
}
