/*
 * Opens the article detail screen by article ID when an item is chosen in the shared article
 * search screen.
 */
package com.tw.lanvalio.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.BaseSearchArticlesActivity;

public class SearchArticlesActivity extends BaseSearchArticlesActivity
{
    @Override
    protected void showArticleDetail(LearningPopularInfo popularInfo)
    {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(popularInfo.getID()));
    }
}
