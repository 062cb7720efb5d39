/*
 * Opens the article detail screen for a tapped favourite, passing only the article's ID in the
 * bundle that ArticleDetailActivity.setBundle builds.
 */
package com.tw.sylero.ui.index.found;

import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.ui.found.popular.BaseFavoriteListActivity;

public class FavoriteListActivity extends BaseFavoriteListActivity {

    @Override
    public void showArticleDetail(ArticleFavoriteInfo model) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(model.getArticleID()));
    }
}
