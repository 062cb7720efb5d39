/*
 * Shows the detail page for one share, driven by SharePresenter through the ShareContract.View
 * callbacks. initPageView builds the presenter and adapter from the signed-in user. process relies
 * on that presenter: it reads the share id and asks for the item, and update2LoadItem then fills
 * the adapter. Likes and comment deletions edit the adapter's loaded item in place and refresh it.
 * The CommentView sends text to the presenter with the current commentConfig, which
 * updateEditTextBodyVisible switches between a public comment and a reply.
 */
package com.brabelor.library.ui.found.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.newshare.adapter.ShareDetailAdapter;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.newshare.mvp.contract.ShareContract;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.CommentView;

import java.util.List;

/**
 * 分享详情
 */
public class LearningShareDetailActivity extends BaseActivity implements ShareContract.View {

    RecyclerView recyclerView;
    CommentView layout_commentView;

    //定义适配器
    private ShareDetailAdapter detailAdapter;
    private LinearLayoutManager layoutManager;

    private SharePresenter presenter;

    private long mShareId;
    /**
     * Decides whether the next comment is public or a reply; process sets it to public, and
     * updateEditTextBodyVisible replaces it each time the input is shown or hidden.
     */
    private CommentConfig commentConfig;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_learning_share_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_detail));
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        // The presenter and adapter get the same current user number, which the like callbacks
        // later add to or remove from the loaded item.
        presenter = new SharePresenter(this, mUserBaseInfo.getUserNumber());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        detailAdapter = new ShareDetailAdapter(this);
        detailAdapter.setSharePresenter(presenter);
        detailAdapter.setCurrentUser(mUserBaseInfo.getUserNumber());
        layout_commentView.init();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        //评论
        layout_commentView.setOnCommentContentListener(content -> {
            // Empty text shows a toast and returns before the input is hidden, so the user can
            // keep typing. After sending, hiding the input also resets commentConfig to a public
            // comment, so a reply target does not carry over to the next comment.
            if (presenter != null) {
                //发布评论
                if (TextUtils.isEmpty(content)) {
                    toast("评论内容不能为空...");
                    return;
                }
                presenter.addComment(commentConfig, content);
            }
            updateEditTextBodyVisible(View.GONE, null);
        });
        //触摸屏幕
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            layout_commentView.hideEditText();
            // Returning false lets the list still handle the touch and scroll while the input is
            // hidden.
            return false;
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        //获取参数
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        mShareId = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing id reads as 0 and closes the page before any load starts.
        if (mShareId <= 0) {
            //提示没传id
            finishActivity();
            return;
        }
        commentConfig = new CommentConfig();
        commentConfig.commentType = CommentConfig.Type.PUBLIC;
        //加载详情数据
        presenter.loadShareItem(0, mShareId);
    }


    public static void showActivity(Activity activity, long shareId) {
        AGActivity.showActivityForResult(activity, LearningShareDetailActivity.class, 1, "Key_Bundle", setBundle(shareId));
    }

    public static Bundle setBundle(long shareId) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", shareId);
        return bundle;
    }

    @Override
    public void update2DeleteShare(long shareId) {
        //删除成功并退出页面
        updateSuccessAndFinish();
    }

    @Override
    public void update2loadData(int loadType, List<ShareSpaceInfo> datas) {

    }

    /**
     * 点赞成功
     *
     * @param state
     */
    @Override
    public void update2AddLike(int state) {
        //添加数据并且刷新
        detailAdapter.getData().getLikeUserNumbers().add(Long.valueOf(mUserBaseInfo.getUserNumber()));
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int state) {
        //删除数据并刷新
        detailAdapter.getData().getLikeUserNumbers().remove(Long.valueOf(mUserBaseInfo.getUserNumber()));
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment(int state) {
        //清空输入框
        layout_commentView.clearText();
    }

    @Override
    public void update2DeleteComment(int state, long commentId) {
        //找到需要删除的评论
        List<ShareSpaceCommentInfo> commentList = detailAdapter.getData().getCommentList();

        // Stops after the first match, so only one comment is removed and the loop never runs over
        // shifted indexes; an id with no match leaves the list unchanged.
        for (int i = 0; i < commentList.size(); i++) {
            if (commentId == commentList.get(i).getID()) {
                //移除并刷新数据
                commentList.remove(i);
                detailAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // A null config resets to a public comment. When the input is shown and replyUser is above
        // 0, the hint becomes "回复" plus that friend's display name and a colon; with replyUser 0
        // the hint is null. Hiding only closes the keyboard and clears the hint, and any other
        // visibility value only updates the config.
        if (commentConfig != null) {
            this.commentConfig = commentConfig;
        } else {
            this.commentConfig = new CommentConfig();
            this.commentConfig.commentType = CommentConfig.Type.PUBLIC;
        }
        String hint = null;
        if (View.VISIBLE == visibility) {
            if (this.commentConfig.replyUser > 0) {
                FriendMember friendMember = NewFriendHelper.getInstance().getFriendMember(this.commentConfig.replyUser);
                hint = String.format("回复%s:", AppHelper.getShowName(friendMember));
            }
            layout_commentView.setHintText(hint);
            layout_commentView.editRequestFocus();
            layout_commentView.showKeyboard();
        } else if (View.GONE == visibility) {
            layout_commentView.hideKeyboard();
            layout_commentView.setHintText(null);
        }
    }

    @Override
    public void showLikeActivity(long shareId) {
        //打开分享列表
        launchActivity(LearningShareListActivity.class);
    }


    @Override
    public void showLoading(String loadMsg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void update2LoadItem(int loadType, ShareSpaceInfo itemInfo) {
        // A null item closes the page. The adapter is attached to the list only on the first load,
        // once it has data; later loads just replace that data.
        if (itemInfo == null) {
            finishActivity();
            return;
        }
        //更新适配器并刷新
        if (detailAdapter.getData() == null) {
            detailAdapter.setData(itemInfo);
            recyclerView.setAdapter(detailAdapter);
        } else {
            detailAdapter.setData(itemInfo);
        }
    }
}
