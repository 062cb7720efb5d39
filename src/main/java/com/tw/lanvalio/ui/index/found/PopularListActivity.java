/*
 * Opens the article detail screen by article ID when the shared popular-list screen reports a
 * selected item.
 */
package com.tw.lanvalio.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BasePopularListActivity;

public class PopularListActivity extends BasePopularListActivity
{
    @Override
    public void showArticleDetail(LearningPopularInfo learningPopularInfo)
    {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(learningPopularInfo.getID()));
    }
}
