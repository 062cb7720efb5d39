package com.brabelor.library.model.share;

/**
 * A comment on a learning-circle post, possibly a reply to another user.
 */
public class ShareSpaceCommentInfo {
    private long ID;
    private String Content;
    private long ReplyUserNumber;
    private long ShareID;
    private long UserNumber;

    public long getID() {
        return ID;
    }

    public String getContent() {
        return Content;
    }

    public long getReplyUserNumber() {
        return ReplyUserNumber;
    }

    public long getShareID() {
        return ShareID;
    }

    public long getUserNumber() {
        return UserNumber;
    }
}
