/*
 * Holds one post on top of LearningInfo: its content, creation time, image strings, comments, a
 * user number and the user numbers that liked it.
 */
package com.brabelor.library.model.share;

import com.brabelor.library.model.learning.LearningInfo;

import java.util.List;

/**
 * 学习圈动态
 */
public class ShareSpaceInfo extends LearningInfo {
    private List<ShareSpaceCommentInfo> CommentList;
    private String Content;
    private String CreateTime;
    private long ID;
    private List<String> Images;
    /**
     * Likes are kept as a list of user numbers, so a like count is the list's size and checking
     * one user is a contains lookup.
     */
    private List<Long> LikeUserNumbers;
    private long UserNumber;

    public List<ShareSpaceCommentInfo> getCommentList() {
        return CommentList;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getID() {
        return ID;
    }

    public List<String> getImages() {
        return Images;
    }

    public List<Long> getLikeUserNumbers() {
        return LikeUserNumbers;
    }

    public long getUserNumber() {
        return UserNumber;
    }
}
