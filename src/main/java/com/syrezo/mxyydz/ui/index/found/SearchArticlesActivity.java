/*
 * Opens an article chosen from the shared search results in this app's ArticleDetailActivity,
 * keyed by the article ID.
 */
package com.syrezo.mxyydz.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.BaseSearchArticlesActivity;

public class SearchArticlesActivity extends BaseSearchArticlesActivity
{
    @Override
    protected void showArticleDetail(LearningPopularInfo info)
    {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(info.getID()));
    }
}
