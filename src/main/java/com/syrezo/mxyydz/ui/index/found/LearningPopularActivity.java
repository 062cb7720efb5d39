/*
 * Supplies this app's screens to the shared popular-learning base. An article opens
 * ArticleDetailActivity by its ID, a column opens PopularListActivity with the column info, and
 * search opens SearchArticlesActivity. The two toolbar icons come from this app's resources.
 */
package com.syrezo.mxyydz.ui.index.found;

import com.syrezo.mxyydz.R;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BaseLearningPopularActivity;

public class LearningPopularActivity extends BaseLearningPopularActivity
{
    @Override
    protected void showArticleDetail(LearningPopularInfo info)
    {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(info.getID()));
    }

    @Override
    protected void showPopularList(ColumnSubscribeInfo info)
    {
        launchActivity(PopularListActivity.class, PopularListActivity.setBundle(info));
    }

    @Override
    protected int getSearchIcon()
    {
        return R.mipmap.navigationbar_share_w;
    }

    @Override
    protected int getSubscribeIcon()
    {
        return R.mipmap.navigationbar_search_w;
    }

    @Override
    protected void showSearchArticle()
    {
        launchActivity(SearchArticlesActivity.class);
    }
}
