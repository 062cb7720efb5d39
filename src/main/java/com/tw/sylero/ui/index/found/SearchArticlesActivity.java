/*
 * Article search screen that reuses the shared base and opens the tapped result's detail screen by
 * article ID.
 */
package com.tw.sylero.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.BaseSearchArticlesActivity;

public class SearchArticlesActivity extends BaseSearchArticlesActivity {
    @Override
    protected void showArticleDetail(LearningPopularInfo mInfo) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(mInfo.getID()));
    }
}
