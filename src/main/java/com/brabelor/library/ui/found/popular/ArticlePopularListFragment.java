/*
 * Shows the articles of one column as a paged pull-to-refresh list of image-and-title rows. The
 * column id travels through the arguments under "Key_Params" from getInstance to initPageView, and
 * requestListData pages through the column's articles with it. The base class gets the paging key
 * of each item through getLastItemID. A tap opens the article detail through the host, but only
 * when the host is a BasePopularListActivity.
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
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 大众学习栏目下的文章列表
 */
public class ArticlePopularListFragment extends BaseListRefreshFragment<LearningPopularInfo, ListView> {

    private long mColumnID;

    public static ArticlePopularListFragment getInstance(long columnID) {
        ArticlePopularListFragment fragment = new ArticlePopularListFragment();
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
        // A missing argument gives 0.
        mColumnID = BundleHelper.getBundleLong(getArguments(), "Key_Params", 0);
        NormalNullDataView nullDataView = view.findViewById(R.id.layout_null_data_view);
        nullDataView.setNullViewData("暂无文章", R.mipmap.null_data);
        setPullRefreshView((PullToRefreshListView) view.findViewById(R.id.layout_listview), nullDataView);
        initListView(12, 20);
        mAdapter = new QuickAdapter<LearningPopularInfo>(mContext, R.layout.item_article) {
            @Override
            protected void convert(BaseAdapterHelper helper, LearningPopularInfo item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_title, item.getTitle());
            }
        };
        setListViewAdapter(mAdapter, (parent, v, position, id) -> {
            if (getActivity() instanceof BasePopularListActivity) {
                ((BasePopularListActivity) getActivity()).showArticleDetail(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public long getLastItemID(LearningPopularInfo item) {
        // The article's own ID is the value the base class receives as the key of the last loaded
        // item.
        return item.getID();
    }

    @Override
    public void requestListData() {
        // This is the same paging flow as the favourites list, with the column's plain article
        // list and an empty string as the third argument; a null page reaches loadDataList as
        // null.
        ServiceFactory.getInstance().getRxFoundHttp().getArticles(getDataPager(), mColumnID, "",
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
