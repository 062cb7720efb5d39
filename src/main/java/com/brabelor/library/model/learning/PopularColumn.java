/*
 * One column: its long ID, its name and the list of LearningPopularInfo articles it holds, all
 * exposed read-only.
 */
package com.brabelor.library.model.learning;

import java.util.List;

public class PopularColumn {
    private List<LearningPopularInfo> ArticleList;
    private long ColumnID;
    private String ColumnName;

    public List<LearningPopularInfo> getArticleList() {
        return ArticleList;
    }

    public long getColumnID() {
        return ColumnID;
    }

    public String getColumnName() {
        return ColumnName;
    }
}
