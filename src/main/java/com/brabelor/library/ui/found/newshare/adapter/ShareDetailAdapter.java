/*
 * Shows one share's detail in a RecyclerView: row 0 is the share itself and each later row is one
 * comment from its comment list. Taps go to a SharePresenter set through setSharePresenter, and
 * mCurrentUser decides which actions a row offers, such as deleting versus replying. setData
 * replaces the share and redraws every row; until it is called the list is empty.
 */
package com.brabelor.library.ui.found.newshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

/**
 * 分享详情
 */
public class ShareDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_COMMENT = 1;

    private final Context mContext;
    private ShareSpaceInfo mData;
    private SharePresenter mPresenter;
    /**
     * Stays 0 until setCurrentUser is called; compared against user numbers to find the reader's
     * own share and comments.
     */
    private long mCurrentUser;

    public ShareDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setSharePresenter(SharePresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setCurrentUser(long userNumber) {
        this.mCurrentUser = userNumber;
    }

    public ShareSpaceInfo getData() {
        return mData;
    }

    public void setData(ShareSpaceInfo data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        // Head row plus one row per comment, so 3 comments give 4 rows; a null comment list still
        // gives the head row.
        return 1 + (mData.getCommentList() == null ? 0 : mData.getCommentList().size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEAD ? R.layout.item_share_detail_head : R.layout.item_share_comment;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        AutoUtils.auto(view);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            bindHead(view);
            return;
        }
        // Comment rows are offset by the head, so position 2 reads comment index 1.
        ShareSpaceCommentInfo comment = mData.getCommentList().get(position - 1);
        String name = AppHelper.getShowName(NewFriendHelper.getInstance().getFriendMember(comment.getUserNumber()));
        // A positive reply number turns the label into the commenter's name, 回复, and the
        // replied-to name; 0 or less shows the commenter's name alone.
        if (comment.getReplyUserNumber() > 0) {
            name = String.format("%s 回复 %s", name,
                    AppHelper.getShowName(NewFriendHelper.getInstance().getFriendMember(comment.getReplyUserNumber())));
        }
        ((TextView) view.findViewById(R.id.item_tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.item_tv_content)).setText(comment.getContent());
        // Without a presenter taps do nothing; tapping one's own comment deletes it at once, while
        // tapping anyone else's opens the comment box as a reply to that commenter.
        view.setOnClickListener(v -> {
            if (mPresenter == null) {
                return;
            }
            if (comment.getUserNumber() == mCurrentUser) {
                mPresenter.deleteComment(comment.getID());
            } else {
                CommentConfig config = new CommentConfig();
                config.commentType = CommentConfig.Type.REPLY;
                config.replyUser = comment.getUserNumber();
                mPresenter.showEditTextBody(config);
            }
        });
    }

    private void bindHead(View view) {
        // Avatar and name both come from the friend lookup for the share owner; a missing member
        // passes null as the image.
        ImageHelper.setHeadImage(NewFriendHelper.getInstance().getFriendMember(mData.getUserNumber()) == null ? null
                : NewFriendHelper.getInstance().getFriendMember(mData.getUserNumber()).getHeadPortrait(), (ImageView) view.findViewById(R.id.item_img));
        ((TextView) view.findViewById(R.id.item_tv_name)).setText(AppHelper.getShowName(NewFriendHelper.getInstance().getFriendMember(mData.getUserNumber())));
        ((TextView) view.findViewById(R.id.item_tv_content)).setText(mData.getContent());
        ((TextView) view.findViewById(R.id.item_tv_time)).setText(mData.getCreateTime());

        GridView images = view.findViewById(R.id.item_images);
        // A new image adapter is built on each bind of the head row, with the delete mark hidden
        // and each path passed through getServerImageParam200.
        QuickAdapter<String> imageAdapter = new QuickAdapter<String>(mContext, R.layout.item_photo) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setVisible(R.id.item_img_del, false);
                helper.setImageUrl(R.id.item_img, AppHelper.getServerImageParam200(item));
            }
        };
        images.setAdapter(imageAdapter);
        if (mData.getImages() != null) {
            imageAdapter.addAll(mData.getImages());
        }

        // A null like list counts as 0 likes and not liked.
        boolean liked = mData.getLikeUserNumbers() != null && mData.getLikeUserNumbers().contains(mCurrentUser);
        int likes = mData.getLikeUserNumbers() == null ? 0 : mData.getLikeUserNumbers().size();
        ((ImageView) view.findViewById(R.id.item_img_like)).setImageResource(liked ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
        ((TextView) view.findViewById(R.id.item_tv_like)).setText(String.format(Locale.CHINA, "%d", likes));
        // The click uses the liked value captured at bind time, so the head row has to be rebound
        // after a change for the next tap to do the opposite.
        view.findViewById(R.id.item_like).setOnClickListener(v -> {
            if (mPresenter != null) {
                if (liked) {
                    mPresenter.deleteLike();
                } else {
                    mPresenter.addLike();
                }
            }
        });
        // Returning true consumes the long press, so it is not also handled as a click.
        view.findViewById(R.id.item_tv_like).setOnLongClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.showLikeList();
            }
            return true;
        });
        view.findViewById(R.id.item_tv_comment).setOnClickListener(v -> {
            if (mPresenter != null) {
                // A null config opens the box for a comment on the share itself rather than a
                // reply.
                mPresenter.showEditTextBody(null);
            }
        });
        View delete = view.findViewById(R.id.item_tv_delete);
        // Only the share's owner sees the delete action.
        delete.setVisibility(mData.getUserNumber() == mCurrentUser ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.deleteShare();
            }
        });
    }
}
