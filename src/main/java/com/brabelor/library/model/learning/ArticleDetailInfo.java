/*
 * Holds eight fields: strings for content, face image, introduction, title, view URL and column
 * name, a long ID and a boolean IsCollection. Only IsCollection has a setter, which makes it the
 * one value a caller can change in place. Its getter is named isIsCollection().
 */
package com.brabelor.library.model.learning;

public class ArticleDetailInfo {
    private String Content;
    private String FaceImage;
    private long ID;
    private String Introduction;
    private String Title;
    private String ViewUrl;
    private boolean IsCollection;
    private String ColumnName;

    public String getContent() {
        return Content;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public long getID() {
        return ID;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getTitle() {
        return Title;
    }

    public String getViewUrl() {
        return ViewUrl;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean isCollection) {
        IsCollection = isCollection;
    }

    public String getColumnName() {
        return ColumnName;
    }
}
