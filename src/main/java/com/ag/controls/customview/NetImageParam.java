/*
 * Holds what BaseAdapterHelper.setImageUrl needs to load one network image: the two address parts
 * and the resource ids for the loading and fallback images.
 */
package com.ag.controls.customview;

/**
 * 网络图片加载参数：地址为 rootUrl + imgUrl，加载中显示 defaultLoadBG，无地址或失败时显示 defaultImg
 */
public class NetImageParam {
    private String rootUrl = "";
    private String imgUrl;
    private int defaultImg;
    private int defaultLoadBG;

    public NetImageParam() {
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setDefaultLoadBG(int defaultLoadBG) {
        this.defaultLoadBG = defaultLoadBG;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public int getDefaultLoadBG() {
        return defaultLoadBG;
    }

    /**
     * 完整地址，无图片地址时为 null
     */
    public String getUrl() {
        // An empty image address returns null even when a root is set.
        if (imgUrl == null || imgUrl.length() == 0) {
            return null;
        }
        // A null root is treated as empty; root a/ with image b.png gives a/b.png.
        return (rootUrl == null ? "" : rootUrl) + imgUrl;
    }
}
