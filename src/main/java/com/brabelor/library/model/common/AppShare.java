/*
 * Holds the parts of a share: content text, image, title, link and platform, each with a getter
 * and setter. MusicDataUrl has a getter but no setter, so objects built here keep it null.
 */
package com.brabelor.library.model.common;

/**
 * 分享内容
 */
public class AppShare {
    private String Content;
    private String Image;
    /**
     * Read-only: with no setter it keeps its default of null here.
     */
    private String MusicDataUrl;
    /**
     * Platform is a plain string, so any value is accepted.
     */
    private String Platform;
    private String Title;
    private String Url;

    public AppShare() {
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getMusicDataUrl() {
        return MusicDataUrl;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
