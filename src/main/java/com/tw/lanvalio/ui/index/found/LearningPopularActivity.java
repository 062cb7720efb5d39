/*
 * Supplies the screen-specific parts of the shared popular-learning screen: which activity opens
 * for an article, a column list or a search, and which two icons to show. Articles open by ID
 * only, while a column list gets the whole subscription object in its bundle.
 */
package com.tw.lanvalio.ui.index.found;

import com.tw.lanvalio.R;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BaseLearningPopularActivity;

public class LearningPopularActivity extends BaseLearningPopularActivity
{
    @Override
    protected void showArticleDetail(LearningPopularInfo popularInfo)
    {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(popularInfo.getID()));
    }

    @Override
    protected void showPopularList(ColumnSubscribeInfo subscribeInfo)
    {
        launchActivity(PopularListActivity.class, PopularListActivity.setBundle(subscribeInfo));
    }

    @Override
    protected void showSearchArticle()
    {
        launchActivity(SearchArticlesActivity.class);
    }

    @Override
    protected int getSubscribeIcon()
    {
        return R.mipmap.navigationbar_search_w;
    }

    @Override
    protected int getSearchIcon()
    {
        return R.mipmap.navigationbar_share_w;
    }
}
