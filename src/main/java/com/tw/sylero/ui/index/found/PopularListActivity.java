/*
 * Sub-list screen of hot topics; the only app-specific part is that tapping an article opens its
 * detail screen by article ID.
 */
package com.tw.sylero.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BasePopularListActivity;

/**
 * 介绍：热门子列表页面
 */
public class PopularListActivity extends BasePopularListActivity {
    @Override
    public void showArticleDetail(LearningPopularInfo mInfo) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(mInfo.getID()));
    }
}
