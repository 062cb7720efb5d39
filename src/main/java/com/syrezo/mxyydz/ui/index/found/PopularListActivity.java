/*
 * Opens an article picked in the shared popular list in this app's ArticleDetailActivity, passing
 * only the article ID.
 */
package com.syrezo.mxyydz.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BasePopularListActivity;

public class PopularListActivity extends BasePopularListActivity
{
    @Override
    public void showArticleDetail(LearningPopularInfo info)
    {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(info.getID()));
    }
}
