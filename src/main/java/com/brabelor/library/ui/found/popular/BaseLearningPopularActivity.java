/*
 * Shows the popular-learning home list, where each row is a column with up to three article
 * previews and a link to its full list. requestListData fetches an index result and either fills
 * the list or sets the empty view to one of two messages, depending on whether the user has a
 * subscription. Each launch of the subscribe page uses request code 2, and a result of 118 from it
 * reloads the list from the start. Subclasses supply both title icons and the handlers that open
 * an article, a column's list or the search page.
 */
package com.brabelor.library.ui.found.popular;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ColumnSubscribeType;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.model.learning.PopularColumn;
import com.brabelor.library.model.learning.PopularIndexResult;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.widgets.NormalNullDataView;

public abstract class BaseLearningPopularActivity
    extends BaseListRefreshActivity<PopularColumn, ListView> {
  NormalNullDataView layout_null_data_view;
  PullToRefreshListView layoutListview;

  @Override protected int initPageLayoutID() {
    return R.layout.activity_pull_listview;
  }

  @Override protected void initPageView() {
    super.initPageView();
    mNormalTitleView.setTitleName(getString(R.string.str_found_learning_normal));
    mNormalTitleView.setRightImage(getSubscribeIcon());
    mNormalTitleView.setRightImageClick(v -> showSearchArticle());
    //右侧
    mNormalTitleView.setRightImage2(getSearchIcon());
    // Request code 2 is what onActivityResult matches to reload after subscriptions change.
    mNormalTitleView.setRightImageClick2(v -> launchActivity(ArticleSubscribeActivity.class,
        2, ArticleSubscribeActivity.setBundle(ColumnSubscribeType.Popular)));

    // The empty view's button opens the same subscribe page with the same request code.
    layout_null_data_view.setNullDataButton(getString(R.string.str_add_subscribe),
        v -> launchActivity(ArticleSubscribeActivity.class, 2,
            ArticleSubscribeActivity.setBundle(ColumnSubscribeType.Popular)));
    // Stays hidden until the first response decides which empty state, if any, applies.
    layout_null_data_view.hideNullDataView();
  }

  @Override protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @SuppressWarnings("unchecked") @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
    initListView(20, R.color.transparent, 20, PullToRefreshBase.Mode.PULL_FROM_START);
    int pad = ScreenUtils.dip2px(this, 20);
    setPullRefreshView(layoutListview, layout_null_data_view);
    setListViewPadding(pad, pad);

    mAdapter = new QuickAdapter<PopularColumn>(this, R.layout.item_learning_popular) {
      @Override protected void convert(BaseAdapterHelper helper, PopularColumn item) {
        //显示文章
        int count = item.getArticleList().size();
        helper.setVisible(R.id.item_img_1, count > 0);
        helper.setVisible(R.id.item_tv_title_1, count > 0);
        if (count > 0) {
          LearningPopularInfo article =
              (LearningPopularInfo) item.getArticleList().get(0);
          helper.setImageUrl(R.id.item_img_1, article.getFaceImage());
          helper.setText(R.id.item_tv_title_1, article.getTitle());
          helper.setOnClickListener(R.id.item_img_1,
              v -> showArticleDetail(article));
        }
        helper.setVisible(R.id.item_article_2, count > 1);
        if (count > 1) {
          LearningPopularInfo article2 = (LearningPopularInfo) item.getArticleList().get(1);
          helper.setText(R.id.item_tv_title_2, article2.getTitle());
          helper.setImageUrl(R.id.item_img_2, article2.getFaceImage());
          helper.setOnClickListener(R.id.item_article_2,
              v -> showArticleDetail(article2));
        }
        helper.setVisible(R.id.item_article_3, count > 2);
        if (count > 2) {
          LearningPopularInfo article3 = (LearningPopularInfo) item.getArticleList().get(2);
          helper.setText(R.id.item_tv_title_3, article3.getTitle());
          helper.setImageUrl(R.id.item_img_3, article3.getFaceImage());
          helper.setOnClickListener(R.id.item_article_3,
              v -> showArticleDetail(article3));
        }
        helper.setText(R.id.item_tv_more_title, item.getColumnName());
        // Wraps the row's column ID and name into a ColumnSubscribeInfo for showPopularList.
        helper.setOnClickListener(R.id.item_more, v -> {
          ColumnSubscribeInfo info = new ColumnSubscribeInfo(item.getColumnID(), item.getColumnName());
          showPopularList(info);
        });
      }
    };
    //设置适配器
    setListViewAdapter(mAdapter);
  }

  abstract protected int getSearchIcon();

  abstract protected int getSubscribeIcon();

  protected abstract void showArticleDetail(LearningPopularInfo article);

  protected abstract void showPopularList(ColumnSubscribeInfo info);

  protected abstract void showSearchArticle();

  @SuppressWarnings("unchecked") @Override public void requestListData() {
    ServiceFactory.getInstance()
        .getRxFoundHttp()
        .getIndexPopular(
            new ProgressSubscriber<PopularIndexResult>(result -> {
              // Only a null list switches to the empty view. An empty list is passed on to
              // loadDataList.
              if (result.getPopularList() == null) {
                //没有列表根据 是否已经有订阅 来判断 空视图的显示
                if (result.isHasSubscribe()) {
                  // With a subscription, the message says there are no popular articles and the
                  // add button is hidden. Without one, a different message shows and the button
                  // offers to subscribe.
                  layout_null_data_view.setNullDataTitle(
                      getString(R.string.str_subscribe_no_articles_popular));
                  layout_null_data_view.hideNullDataButton();
                } else {
                  layout_null_data_view.setNullDataTitle(
                      getString(R.string.str_subscribe_no_articles));
                  layout_null_data_view.showNullDataButton();
                }
                layout_null_data_view.showNullDataView();
              } else {
                layout_null_data_view.hideNullDataView();
                loadDataList(result.getPopularList());
              }
            }, getErrorListener(), null));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results from the subscribe page launches are handled, and loadFirstData reloads from
    // the first page.
    if (requestCode == 2) {
      if (resultCode == 118) {
        //订阅列表发生改变
        loadFirstData();
      }
    }
  }
}
