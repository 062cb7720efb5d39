/*
 * Plain bean with no checks: both lists stay null until set, and nothing here keeps totalCount
 * equal to the size of allImgs.
 */
package com.brabelor.library.modules.album;

import java.util.List;

/**
 * 本地相册扫描结果：图片总数、图片文件夹列表、所有图片路径。
 */
public class AlbumInfo {
    private int totalCount;
    private List<ImageFolder> allImageFolders;
    /**
     * Image paths as plain strings; the getter hands back the stored list itself, so callers share
     * it.
     */
    private List<String> allImgs;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ImageFolder> getAllImageFolders() {
        return allImageFolders;
    }

    public void setAllImageFolders(List<ImageFolder> allImageFolders) {
        this.allImageFolders = allImageFolders;
    }

    public List<String> getAllImgs() {
        return allImgs;
    }

    public void setAllImgs(List<String> allImgs) {
        this.allImgs = allImgs;
    }
}
