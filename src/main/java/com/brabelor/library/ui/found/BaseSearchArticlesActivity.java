/*
 * Base activity for searching articles. The search view stores a keyword and reloads from the
 * first page. Each page request sends the pager, 0 and the keyword to getArticles on the found
 * service. Rows show a face image and a title, and a tap hands the row's LearningPopularInfo to
 * the subclass through showArticleDetail. Each row's ID serves as the paging cursor. With no
 * keyword, a request loads no rows and the service is not called.
 */
package com.brabelor.library.ui.found;

import android.text.TextUtils;
import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

/**
 * 搜索文章
 */
public abstract class BaseSearchArticlesActivity extends BaseListRefreshActivity<LearningPopularInfo, ListView> {

    protected NormalSearchView layout_search_view;
    /**
     * Null until the first search. requestListData treats null and empty alike and skips the
     * service.
     */
    protected String mKeyWord;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_articles;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        layout_search_view = findViewById(R.id.layout_search_view);
        NormalNullDataView nullDataView = findViewById(R.id.layout_null_data_view);
        nullDataView.setNullViewData("搜索不到相关文章", R.mipmap.null_data);
        layout_search_view.setSearchHintText("搜索文章");
        layout_search_view.setSearchNullTooltip("请输入要搜索的内容");
        layout_search_view.setISearchListener(keyword -> {
            mKeyWord = keyword;
            // Stored before loadFirstData, so the request it leads to reads the new keyword.
            loadFirstData();
        });
        // The views are given before initListView, so listHelp skips its own layout lookup.
        setPullRefreshView((PullToRefreshListView) findViewById(R.id.layout_listview), nullDataView);
        // A divider height of 12 and 20 rows per page.
        initListView(12, 20);
        mAdapter = new QuickAdapter<LearningPopularInfo>(this, R.layout.item_article) {
            @Override
            protected void convert(BaseAdapterHelper helper, LearningPopularInfo item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_title, item.getTitle());
            }
        };
        // Nothing is listed before the first keyword.
        setListViewAdapter(mAdapter, false, (parent, v, position, id) -> showArticleDetail(mAdapter.getItem(position)));
    }

    @Override
    public long getLastItemID(LearningPopularInfo item) {
        // Used as the cursor for the next page.
        return item.getID();
    }

    @Override
    public void requestListData() {
        if (TextUtils.isEmpty(mKeyWord)) {
            // Ends the request with no rows instead of querying the service without a keyword.
            loadDataList(null);
            return;
        }
        // A null pager from the service is passed on as no rows, and failures go to the shared
        // error listener.
        ServiceFactory.getInstance().getRxFoundHttp().getArticles(getDataPager(), 0, mKeyWord,
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }

    /**
     * 打开文章详情
     */
    protected abstract void showArticleDetail(LearningPopularInfo info);
}
