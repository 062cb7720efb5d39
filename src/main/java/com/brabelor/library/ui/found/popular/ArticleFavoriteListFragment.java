/*
 * Shows the favourite articles of one column as a paged pull-to-refresh list of image-and-title
 * rows. getInstance stores the column id in the arguments under "Key_Params", and initPageView
 * reads it back before it sets up the empty view, the list and the adapter. requestListData asks
 * the found service for the collected articles on the current page and hands the page's rows to
 * loadDataList. A tap is passed to the host only when the host is a BaseFavoriteListActivity.
 */
package com.brabelor.library.ui.found.popular;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 收藏的文章
 */
public class ArticleFavoriteListFragment extends BaseListRefreshFragment<ArticleFavoriteInfo, ListView> {

    private long mColumnID;

    public static ArticleFavoriteListFragment getInstance(long columnID) {
        ArticleFavoriteListFragment fragment = new ArticleFavoriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", columnID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        // A missing argument gives 0, for example when the fragment was created without
        // getInstance.
        mColumnID = BundleHelper.getBundleLong(getArguments(), "Key_Params", 0);
        NormalNullDataView nullDataView = view.findViewById(R.id.layout_null_data_view);
        nullDataView.setNullViewData("暂无收藏文章", R.mipmap.null_data);
        setPullRefreshView((PullToRefreshListView) view.findViewById(R.id.layout_listview), nullDataView);
        initListView(12, 20);
        mAdapter = new QuickAdapter<ArticleFavoriteInfo>(mContext, R.layout.item_article) {
            @Override
            protected void convert(BaseAdapterHelper helper, ArticleFavoriteInfo item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_title, item.getTitle());
            }
        };
        // The click is dropped unless the host activity is a BaseFavoriteListActivity, so this
        // fragment can sit in another host without a cast failure.
        setListViewAdapter(mAdapter, (parent, v, position, id) -> {
            if (getActivity() instanceof BaseFavoriteListActivity) {
                ((BaseFavoriteListActivity) getActivity()).showArticleDetail(mAdapter.getItem(position));
            }
        });
    }

    /**
     * Reloads the list from the first page.
     */
    public void refreshListView() {
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // A null page is turned into a null list for loadDataList, and request errors go to the
        // base class's error listener.
        ServiceFactory.getInstance().getRxFoundHttp().getCollectArticles(getDataPager(), mColumnID,
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
