/*
 * Base activity for a single paged pull-to-refresh list or grid. It hands all list work to a
 * BaseListRefreshHelp created on first use, with this activity as both context and callback.
 * Subclasses set up the list with initListView or initGridView, then setListViewAdapter. They
 * implement requestListData to build a request from getDataPager and pass rows to loadDataList, or
 * failures to getErrorListener. The helper asks for pages through onRequestListData and for row
 * cursors through getLastItemID. If a list is set up before setPullRefreshView, the pull view and
 * null-data view are taken from the layout by their standard ids.
 */
package com.brabelor.library.ui.common;

import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.http.subscribers.SubscriberOnErrorListener;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.List;

/**
 * Description: 单一列表刷新页面的基类
 */
public abstract class BaseListRefreshActivity<T, V extends AbsListView> extends BaseActivity
        implements BaseListRefreshHelp.OnListRefreshCallback2<T> {

    protected QuickAdapter<T> mAdapter;
    /**
     * Shared by every delegating method and reached only through help(), so no call sees it as
     * null.
     */
    private BaseListRefreshHelp<T, V> mListRefreshHelp;

    private BaseListRefreshHelp<T, V> help() {
        // Created on first use, so the list hooks can be called from any page hook.
        if (mListRefreshHelp == null) {
            mListRefreshHelp = new BaseListRefreshHelp<>(this, this);
        }
        return mListRefreshHelp;
    }

    /**
     * 分页查询的回调方法: build the request from getDataPager() and pass the result to
     * loadDataList (or getErrorListener() on failure).
     */
    public abstract void requestListData();

    @Override
    public void onRequestListData() {
        requestListData();
    }

    /**
     * Cursor of the given row, used when the rows are not CommonObject or setLoadLastID(false).
     */
    @Override
    public long getLastItemID(T item) {
        // The default gives every row the same cursor, 0. Subclasses whose rows carry an id
        // override it, as BaseSearchArticlesActivity does.
        return 0;
    }

    public void setPullRefreshView(PullToRefreshBase pullToRefreshView, NormalNullDataView nullDataView) {
        // Marks the views as given, so listHelp does not search the layout and replace them.
        mPullViewSet = true;
        help().setPullRefreshView(pullToRefreshView, nullDataView);
    }

    /**
     * True once setPullRefreshView has run, whether a subclass or listHelp called it.
     */
    private boolean mPullViewSet;

    /** A list set up before setPullRefreshView uses the layout's own pull list and null-data view. */
    private BaseListRefreshHelp<T, V> listHelp() {
        // The lookup needs the content view to be set and layout_listview to be a
        // PullToRefreshBase. Otherwise the helper is returned without a pull view being set.
        if (!mPullViewSet && findViewById(com.brabelor.library.R.id.layout_listview) instanceof PullToRefreshBase) {
            android.view.View nullView = findViewById(com.brabelor.library.R.id.layout_null_data_view);
            setPullRefreshView((PullToRefreshBase) findViewById(com.brabelor.library.R.id.layout_listview),
                    nullView instanceof NormalNullDataView ? (NormalNullDataView) nullView : null);
        }
        return help();
    }

    public void initListView(int dividerHeight, int pageSize) {
        listHelp().initListView(dividerHeight, pageSize);
    }

    public void initListView(int dividerHeight, int dividerColor, int pageSize) {
        listHelp().initListView(dividerHeight, dividerColor, pageSize);
    }

    public void initListView(int dividerHeight, int dividerColor, int pageSize, PullToRefreshBase.Mode mode) {
        listHelp().initListView(dividerHeight, dividerColor, pageSize, mode);
    }

    public void initGridView(int space, int pageSize) {
        // Grid setup goes straight to help(), so listHelp's layout lookup never applies to grids.
        // Their pull view comes only from setPullRefreshView.
        help().initGridView(space, pageSize);
    }

    public void initGridView(int space, int columns, int pageSize, PullToRefreshBase.Mode mode) {
        help().initGridView(space, columns, pageSize, mode);
    }

    public void setDividersEnabled(boolean enabled) {
        help().setDividersEnabled(enabled);
    }

    public void setListViewDivider(Drawable drawable) {
        help().setListViewDivider(drawable);
    }

    public void setListViewPadding(int paddingLeft, int paddingRight) {
        help().setListViewPadding(paddingLeft, paddingRight);
    }

    public void setGridViewPadding(int padding) {
        help().setGridViewPadding(padding);
    }

    public void setPullListViewMode(PullToRefreshBase.Mode mode) {
        help().setPullListViewMode(mode);
    }

    public void setLoadLastID(boolean loadLastID) {
        help().setLoadLastID(loadLastID);
    }

    public void setListViewAdapter(QuickAdapter<T> adapter) {
        // No click listener, and firstLoad is true, so the helper is asked to load right away.
        setListViewAdapter(adapter, null);
    }

    public void setListViewAdapter(QuickAdapter<T> adapter, AdapterView.OnItemClickListener itemClickListener) {
        setListViewAdapter(adapter, true, itemClickListener);
    }

    public void setListViewAdapter(QuickAdapter<T> adapter, boolean firstLoad, AdapterView.OnItemClickListener itemClickListener) {
        // Kept here as well, so subclasses can read rows through mAdapter.
        mAdapter = adapter;
        help().setListViewAdapter(adapter, firstLoad, itemClickListener);
    }

    /**
     * Reloads the list from its first page.
     */
    public void loadFirstData() {
        help().loadFirstData();
    }

    public int getPageSize() {
        return help().getPagerSize();
    }

    /**
     * Pager of the next request (lastID of the shown rows, page size). It is a CommonPager, so
     * callers may take it as either type.
     */
    @SuppressWarnings("unchecked")
    public <P extends DataPager> P getDataPager() {
        DataPager source = help().getDataPager();
        // A new CommonPager is built on every call from the helper's values, so a caller that
        // changes the returned pager leaves the helper's state alone.
        CommonPager pager = new CommonPager();
        pager.setPaging(source.isPaging());
        pager.setPageSize(source.getPageSize());
        pager.setLastID(source.getLastID());
        // Unchecked cast: P has to be DataPager or CommonPager. Any other DataPager subtype raises
        // ClassCastException where the caller assigns the result.
        return (P) pager;
    }

    public long getLastID() {
        return help().getLastID();
    }

    public void loadDataList(List<T> data) {
        help().loadDataList(data);
    }

    public void resetListView() {
        help().resetListView();
    }

    public V getAbsListView() {
        return help().getAbsListView();
    }

    public void setLoadMore(boolean isLoadMore) {
        help().setLoadMore(isLoadMore);
    }

    /**
     * A failed request is handled as an empty page.
     */
    public SubscriberOnErrorListener getErrorListener() {
        return help().mSubscriberOnErrorListener;
    }
}
