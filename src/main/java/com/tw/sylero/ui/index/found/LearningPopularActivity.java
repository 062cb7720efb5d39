/*
 * Hot-topics screen that supplies the app-specific parts of the shared popular-content base
 * screen. It chooses the screens opened for an article, a subscribed column's list and article
 * search, and it supplies two icon resources. Article detail is opened by article ID only.
 */
package com.tw.sylero.ui.index.found;

import com.tw.sylero.R;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BaseLearningPopularActivity;

/**
 * 介绍：热门页面
 */
public class LearningPopularActivity extends BaseLearningPopularActivity {

    @Override
    protected void showArticleDetail(LearningPopularInfo mInfo) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(mInfo.getID()));
    }

    @Override
    protected void showPopularList(ColumnSubscribeInfo mColumnSubscribeInfo) {
        // The whole column object is passed to the list screen, not only an ID.
        launchActivity(PopularListActivity.class, PopularListActivity.setBundle(mColumnSubscribeInfo));
    }

    @Override
    protected void showSearchArticle() {
        launchActivity(SearchArticlesActivity.class);
    }

    @Override
    protected int getSubscribeIcon() {
        return R.mipmap.navigationbar_search_w;
    }

    @Override
    protected int getSearchIcon() {
        return R.mipmap.navigationbar_share_w;
    }
}
