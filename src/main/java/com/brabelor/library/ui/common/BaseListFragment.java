/*
 * Base fragment for paged ListView screens that page with a last-ID cursor. The host calls
 * setPullRefreshView, then initListView, then setListViewAdapter. setListViewAdapter always
 * schedules a page-1 request after a timer. PagerHelper asks for further pages through
 * requestListData, and the subclass delivers rows to loadDataList, which updates the adapter,
 * lastID and the null-data view. Unlike the activity versions, paging mode is set directly on the
 * view with setPullListViewMode, and failures never clear rows.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.ApiException;
import com.brabelor.library.rxjava.RxUtils;
import com.ag.http.subscribers.SubscriberOnErrorListener;
import com.brabelor.library.utils.helper.PagerHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 * ListView列表页面的基类，使用的是lastID的方式分页
 * <p>
 * 1. 需要在子类中调用 initListView() 方法，相应的 ListView 即可初始化完成
 * 2. {@link #setListViewAdapter(QuickAdapter)} 里面可以设置添加 Item Click 的事件
 * 3. {@link #requestListData(int)}用于获取数据
 * 4. {@link #getLastItemID(Object)}分页用的是 lastID 的方式，该方法用于获取当前记录中的lastID
 *
 * @param <T> 泛型
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    protected PullToRefreshListView mPullToRefreshListView;
    protected QuickAdapter<T> mAdapter;
    private ListView mListView;


    private int mPagerSize = 20;
    private boolean isInit;

    /**
     * CommonObject items supply lastID through getID while this is true; no setter is given here,
     * so subclasses assign it directly.
     */
    protected boolean isLoadLastID = true;
    protected long lastID;             //记录当前加载数据中的最后一条ID，下次加载更多时需要传入进去

    private PagerHelper pagerHelper;
    protected NormalNullDataView mNormalNullDataView;

    @Override
    protected int initPageLayoutId() {
        return 0;
    }

    /**
     * 绑定下拉刷新和空数据的布局
     *
     * @param pullToRefreshListView
     * @param normalNullDataView
     */
    public void setPullRefreshView(PullToRefreshListView pullToRefreshListView, NormalNullDataView normalNullDataView) {
        mPullToRefreshListView = pullToRefreshListView;
        // Both views must be bound before initListView and loadDataList use them.
        mNormalNullDataView = normalNullDataView;
    }

    protected void initListView() {
        // Uses a 20 dp row gap and the current page size, 20 by default.
        initListView(20, mPagerSize);
    }

    protected void initListView(int divider, int pagerSize) {
        isInit = true;
        mPagerSize = pagerSize;

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setSelector(android.R.color.transparent);
        mListView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // The divider is transparent, so its height works only as spacing between rows;
        // getContext() is used for the dp conversion.
        mListView.setDividerHeight(ScreenUtils.dip2px(getContext(), divider));

        pagerHelper = new PagerHelper<>(getContext(), mPagerSize);
        // No mode is passed here, so the pull mode is whatever PagerHelper or the view uses;
        // setPullListViewMode changes it afterwards.
        pagerHelper.loadPager(mPullToRefreshListView, new PagerHelper.IPagerResultListener() {

            /**
             * 分页查询的回调方法
             * @param pagerIndex current list page index.
             */
            @Override
            public void onRequest(int pagerIndex) {
                if (pagerIndex == 1) {
                    // A request for page 1 drops the cursor from earlier pages before
                    // requestListData runs.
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

    protected void setPullListViewMode(PullToRefreshBase.Mode mode) {
        // Talks to the view directly, bypassing pagerHelper.
        mPullToRefreshListView.setMode(mode);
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
    protected void setListViewAdapter(QuickAdapter<T> quickAdapter, final AdapterView.OnItemClickListener onItemClickListener) {
        if (!isInit) {
            // mListView is created only by initListView.
            throw new ApiException("Please initListView()!");
        }

        mAdapter = quickAdapter;
        mAdapter.setiAutoView(iAutoView);
        mListView.setAdapter(mAdapter);
        if (onItemClickListener != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The reported position drops by one, so 3 becomes 2, but 0 is passed as 0.
                    onItemClickListener.onItemClick(parent, view, position > 0 ? position - 1 : position, id);
                }
            });
        }
        // Unlike the activity versions, there is no flag here: every call schedules page 1 after a
        // 300 timer.
        RxUtils.setTimer(300, result -> requestListData(1));
    }

    /**
     * 分页用的是 lastID 的方式，该方法用于获取当前记录中的lastID
     *
     * @param model Every one row of the data
     * @return current row lastID
     */
    public long getLastItemID(T model) {
        // Returns 0 unless overridden; used when the last item is not a CommonObject or
        // isLoadLastID is false.
        return 0;
    }

    /**
     * 加载数据
     *
     * @param loadList List of data filled
     */
    protected void loadDataList(List<T> loadList) {
        if (pagerHelper.isRefresh()) {
            // A refresh empties the adapter first, so an empty refresh leads to the null-data view
            // below.
            mAdapter.clear();
        }

        pagerHelper.loadSuccess(loadList == null ? 0 : loadList.size());

        if (mAdapter.getCount() == 0 && (loadList == null || loadList.size() == 0)) {
            mNormalNullDataView.showNullDataView();
        } else {
            mNormalNullDataView.hideNullDataView();

            if (loadList != null && loadList.size() != 0) {
                T model = loadList.get(loadList.size() - 1);
                // A CommonObject last item with ID 80 sets lastID to 80 when isLoadLastID is true.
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
     * @param pagerRequestIndex
     * @param lastID
     * @return
     */
    protected DataPager getDataPager(int pagerRequestIndex, long lastID) {
        // The lastID parameter shadows the field; callers pass the cursor explicitly.
        return getDataPager(true, lastID, pagerRequestIndex, mPagerSize);
    }

    protected DataPager getDataPager(boolean isPaging, long lastID, int pagerRequestIndex, int pagerSize) {
        DataPager dataPager = new DataPager();
        dataPager.setPaging(isPaging);
        dataPager.setPageNo(pagerRequestIndex);
        dataPager.setPageSize(pagerSize);
        dataPager.setLastID(lastID);

        return dataPager;
    }

    protected SubscriberOnErrorListener mSubscriberOnErrorListener = new SubscriberOnErrorListener() {
        @Override
        public void onError(String msg) {
            // Every failure reports an empty success and leaves the rows untouched; the null-data
            // view follows only from whether the adapter already holds rows.
            pagerHelper.loadSuccess(0);
            if (mAdapter.getCount() == 0) {
                mNormalNullDataView.showNullDataView();
            } else {
                mNormalNullDataView.hideNullDataView();
            }
        }
    };

    protected void resetListView() {
        // Resets the cursor and pagerHelper without issuing a request.
        lastID = 0;
        pagerHelper.reset();
    }
}
