/*
 * Describes one folder row: its directory, first image path, image count and an allImages flag
 * that changes how getName reads dir.
 */
package com.brabelor.library.modules.album;

/**
 * 图片文件夹：路径（“所有图片”项为显示文字）、第一张图片、图片数量。
 */
public class ImageFolder {
    private String dir;
    private String firstImagePath;
    private int count;
    private boolean allImages;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /** 文件夹名：路径的最后一段；“所有图片”项直接用其显示文字。 */
    public String getName() {
        if (allImages || dir == null) return dir;
        int index = dir.lastIndexOf('/');
        // For dir "/sdcard/DCIM/Camera" this gives "Camera"; a trailing slash gives an empty name,
        // and a dir without '/' is returned whole.
        return index >= 0 ? dir.substring(index + 1) : dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllImages() {
        return allImages;
    }

    public void setAllImages(boolean allImages) {
        this.allImages = allImages;
    }
}
