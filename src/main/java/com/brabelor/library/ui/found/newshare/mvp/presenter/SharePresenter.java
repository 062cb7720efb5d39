/*
 * Sends share actions to the share HTTP service and reports each outcome to a ShareContract.View.
 * loadShareItem must run first: it stores the share id that the like, comment, delete-share and
 * like-list calls then use, and that id is 0 before it runs. Every failure goes to showError with
 * the service's message.
 */
package com.brabelor.library.ui.found.newshare.mvp.presenter;

import android.view.View;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.newshare.mvp.contract.ShareContract;

/**
 * 学习分享
 */
public class SharePresenter {

    private final ShareContract.View mView;
    private final long mUserNumber;
    private long mShareId;

    public SharePresenter(ShareContract.View view, long userNumber) {
        this.mView = view;
        this.mUserNumber = userNumber;
    }

    public long getUserNumber() {
        return mUserNumber;
    }

    /**
     * Loading is hidden on both success and failure; loadType is passed back to the view
     * unchanged.
     */
    public void loadShareItem(int loadType, long shareId) {
        mShareId = shareId;
        mView.showLoading("加载中...");
        ServiceFactory.getInstance().getRxShareHttp().getLearningShareSingle(shareId, new ProgressSubscriber<>(info -> {
            mView.hideLoading();
            mView.update2LoadItem(loadType, info);
        }, msg -> {
            mView.hideLoading();
            mView.showError(msg);
        }, null));
    }

    public void addLike() {
        ServiceFactory.getInstance().getRxShareHttp().addShareLike(mShareId, new ProgressSubscriber<>(json -> mView.update2AddLike(1),
                msg -> mView.showError(msg), null));
    }

    public void deleteLike() {
        ServiceFactory.getInstance().getRxShareHttp().deleteShareLike(mShareId, new ProgressSubscriber<>(json -> mView.update2DeleteLike(1),
                msg -> mView.showError(msg), null));
    }

    /**
     * A new comment is shown by loading the share again.
     */
    public void addComment(CommentConfig config, String content) {
        // A PUBLIC comment or a null config sends 0 as the reply user; a REPLY config sends its
        // replyUser.
        long replyUser = config != null && config.commentType == CommentConfig.Type.REPLY ? config.replyUser : 0;
        ServiceFactory.getInstance().getRxShareHttp().addShareComment(mShareId, replyUser, content, new ProgressSubscriber<>(json -> {
            mView.update2AddComment(1);
            // After a successful comment the share is fetched again with loadType 0, which shows
            // the loading indicator again.
            loadShareItem(0, mShareId);
        }, msg -> mView.showError(msg), null));
    }

    public void deleteComment(long commentId) {
        // Deleting a comment needs only its id, not the stored share id.
        ServiceFactory.getInstance().getRxShareHttp().deleteShareComment(commentId, new ProgressSubscriber<>(json -> mView.update2DeleteComment(1, commentId),
                msg -> mView.showError(msg), null));
    }

    public void deleteShare() {
        // Copied so the callback reports the id that was deleted even if loadShareItem changes
        // mShareId before the reply arrives.
        long shareId = mShareId;
        ServiceFactory.getInstance().getRxShareHttp().deleteLearningShare(shareId, new ProgressSubscriber<>(json -> mView.update2DeleteShare(shareId),
                msg -> mView.showError(msg), null));
    }

    /**
     * Opens the comment box for the share (config null) or for a reply.
     */
    public void showEditTextBody(CommentConfig config) {
        mView.updateEditTextBodyVisible(View.VISIBLE, config);
    }

    public void showLikeList() {
        mView.showLikeActivity(mShareId);
    }
}
