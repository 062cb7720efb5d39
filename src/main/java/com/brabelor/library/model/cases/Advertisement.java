/*
 * Advertisement record read through getters only: cover image, id, title, type and URL data;
 * nothing in this class assigns them.
 */
package com.brabelor.library.model.cases;

/**
 * 广告
 */
public class Advertisement {
    private String FaceImage;
    private long ID;
    private String Title;
    private String Type;
    private String UrlData;

    public String getFaceImage() {
        return FaceImage;
    }

    public long getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public String getUrlData() {
        return UrlData;
    }
}
