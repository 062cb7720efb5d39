/*
 * Declares the View callbacks that SharePresenter drives: loading and error display, the results
 * of like, comment and delete requests, a loaded share, the comment box's visibility and the like
 * list.
 */
package com.brabelor.library.ui.found.newshare.mvp.contract;

import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;

import java.util.List;

/**
 * 学习分享
 */
public class ShareContract {

    public interface View {
        void showLoading(String loadMsg);

        void hideLoading();

        void showError(String errorMsg);

        void update2DeleteShare(long shareId);

        void update2loadData(int loadType, List<ShareSpaceInfo> datas);

        void update2LoadItem(int loadType, ShareSpaceInfo itemInfo);

        /**
         * The presenter passes 1 as state after each successful like or comment request.
         */
        void update2AddLike(int state);

        void update2DeleteLike(int state);

        void update2AddComment(int state);

        void update2DeleteComment(int state, long commentId);

        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

        void showLikeActivity(long shareId);
    }
}
