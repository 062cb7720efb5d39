package com.brabelor.library.ui.found.newshare.bean;

/**
 * What the comment box is answering: the share itself (PUBLIC) or another user's comment (REPLY,
 * replyUser = that user's number).
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public Type commentType = Type.PUBLIC;
    public long replyUser;
}
