/*
 * RecyclerView adapter for the share list. Each row shows the first image, or hides the image when
 * there is none, then the text, the creation time and the like and comment counts; for example 3
 * like numbers and no comment list give "赞 3  评论 0". A tap opens the share's detail page. The rows
 * live in a list of the adapter's own, which setDatas replaces with a copy.
 */
package com.brabelor.library.ui.found.share.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.found.share.LearningShareDetailActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 分享列表
 */
public class NewLearnShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mActivity;
    /**
     * Never null: it starts empty, and setDatas replaces a null argument with an empty list.
     */
    private List<ShareSpaceInfo> mDatas = new ArrayList<>();

    public NewLearnShareAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public List<ShareSpaceInfo> getDatas() {
        return mDatas;
    }

    /**
     * The list is copied, so later additions through getDatas() do not touch the caller's list.
     */
    public void setDatas(List<ShareSpaceInfo> datas) {
        // Nothing notifies the RecyclerView here, so the caller has to refresh it after the call.
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_share_list, parent, false);
        AutoUtils.auto(view);
        // A plain anonymous ViewHolder is enough because each bind looks its views up by id.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareSpaceInfo info = mDatas.get(position);
        View view = holder.itemView;
        ImageView image = view.findViewById(R.id.item_img);
        // A null image list and an empty image list both hide the image view. Hiding it also
        // clears a picture left over from a reused row.
        boolean hasImage = info.getImages() != null && !info.getImages().isEmpty();
        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            // Only the first image is loaded, after passing through getImage200.
            ImageHelper.loadBigImage(ImageHelper.getImage200(info.getImages().get(0)), image);
        }
        ((TextView) view.findViewById(R.id.item_tv_content)).setText(info.getContent());
        ((TextView) view.findViewById(R.id.item_tv_time)).setText(info.getCreateTime());
        ((TextView) view.findViewById(R.id.item_tv_count)).setText(String.format(Locale.CHINA, "赞 %d  评论 %d",
                info.getLikeUserNumbers() == null ? 0 : info.getLikeUserNumbers().size(),
                info.getCommentList() == null ? 0 : info.getCommentList().size()));
        // The listener captures this row's info, so it is set again on every bind when a holder is
        // reused.
        view.setOnClickListener(v -> LearningShareDetailActivity.showActivity(mActivity, info.getID()));
    }
}
