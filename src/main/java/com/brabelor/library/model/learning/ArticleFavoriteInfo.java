/*
 * Holds a long ArticleID with face image and title strings, all read-only through getters.
 */
package com.brabelor.library.model.learning;

public class ArticleFavoriteInfo {
    private long ArticleID;
    private String FaceImage;
    private String Title;

    public long getArticleID() {
        return ArticleID;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getTitle() {
        return Title;
    }
}
