/*
 * Shows a learning-share screen as a RecyclerView whose rows are sections keyed by three
 * constants: a user header, a new-message tooltip and a nested ListView of LearningInfo items.
 * Callers fill sections with addData, and the order of those calls sets the row order. Each row's
 * key picks its view type, its holder and the cast applied to its data, which is read from dataMap
 * at bind time. Every list row shares one QuickAdapter, which setLearningShareView refills on each
 * bind and clear empties.
 */
package com.brabelor.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.LearningInfo;
import com.brabelor.library.model.learning.NewMessage;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.found.share.LearningShareListActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LearningShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Each key is both a row ID in keyList and a key in dataMap, and it fixes the type its data is
     * cast to on bind: UserBaseInfo for the title, NewMessage for the tooltip and
     * List<LearningInfo> for the list.
     */
    public final static String Key_Title = "Key_Title";
    public final static String Key_Tooltip = "Key_Tooltip";
    public final static String Key_List = "Key_List";

    /**
     * Used to inflate every row, and cast to Activity when the header avatar is clicked, so it
     * must be an Activity for that click to work.
     */
    Context mContext;
    /**
     * addData keeps each key exactly once in both dataMap and keyList, so the map's size used by
     * getItemCount matches the number of positions in keyList.
     */
    private Map<String, Object> dataMap;
    private List<String> keyList;
    /**
     * A single inner adapter built in the constructor and attached to every list holder, so all
     * list rows show the same items.
     */
    private QuickAdapter<LearningInfo> mLearningShareAdapter;
    // The view type of each section: its index here.
    private static final List<String> VIEW_TYPES = Arrays.asList(Key_Title, Key_Tooltip, Key_List);

    /**
     * Being private, this constructor means callers can only build the adapter through the one
     * that sets up the maps and the inner adapter.
     */
    private LearningShareAdapter() {
    }

    public LearningShareAdapter(Context mContext, QuickAdapter.IAutoView iAutoView) {
        this.mContext = mContext;
        dataMap = new HashMap<>();
        keyList = new ArrayList<>();
        mLearningShareAdapter = new LearningShareItemAdapter(this, mContext, R.layout.item_learning_share, iAutoView);
        if (iAutoView != null) {
            mLearningShareAdapter.setiAutoView(iAutoView);
        }
    }

    /**
     * Replaces a section's data and moves it to the end. For example, addData(Title),
     * addData(List), then addData(Title) leaves keyList as [List, Title], so the header now shows
     * below the list.
     */
    public void addData(String key, Object data) {
        if (dataMap.containsKey(key)) {
            dataMap.remove(key);
        }
        // Removing the key before appending it again keeps it from appearing twice, which would
        // otherwise add a second row bound to the same map entry.
        if (keyList.contains(key)) {
            keyList.remove(key);
        }
        keyList.add(key);
        dataMap.put(key, data);
    }

    public void clear() {
        if (dataMap != null) {
            dataMap.clear();
        }
        if (keyList != null) {
            keyList.clear();
        }
        // Also empties the shared inner list, which otherwise keeps the items last bound.
        if (mLearningShareAdapter != null && mLearningShareAdapter.getCount() > 0) {
            mLearningShareAdapter.clear();
        }
        // Needed so the RecyclerView drops its rows; after clearing, getItemCount reports 0.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The key at this position also chose the view type in getItemViewType, so the holder cast
        // in each branch matches the layout inflated for that key.
        String key = keyList.get(position);
        if (key.equals(Key_Title)) {
            setLearningTopView((LearningTopViewHolder) holder
                    , (UserBaseInfo) dataMap.get(Key_Title));
        } else if (key.equals(Key_Tooltip)) {
            setLearningTooltipView((LearningTooltipViewHolder) holder
                    , (NewMessage) dataMap.get(Key_Tooltip));
        } else if (key.equals(Key_List)) {
            setLearningShareView((LearningShareViewHolder) holder
                    , (List<LearningInfo>) dataMap.get(Key_List));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each section is its own view type, so onCreateViewHolder can look up the key and
        // holders are never reused across sections, in whatever order they stand.
        return VIEW_TYPES.indexOf(keyList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the section's index in VIEW_TYPES, see getItemViewType
        String key = VIEW_TYPES.get(viewType);
        if (key.equals(Key_Title)) {
            return new LearningTopViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_learning_share_top, parent, false));
        } else if (key.equals(Key_Tooltip)) {
            return new LearningTooltipViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_learning_share_tooltip, parent, false));
        } else if (key.equals(Key_List)) {
            return new LearningShareViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_listview, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataMap == null ? 0 : dataMap.size();
    }

    /**
     * Sets the avatar and the display name from the title data; the avatar's click handler is
     * attached once in the holder rather than on every bind.
     */
    private void setLearningTopView(LearningTopViewHolder holder, UserBaseInfo learningHotAction) {
        ImageHelper.setHeadImage(learningHotAction.getHeadPortrait(), holder.layout_img_head);
        holder.layout_tv_nickname.setText(AppHelper.getShowName(learningHotAction));
    }

    private void setLearningTooltipView(LearningTooltipViewHolder holder, NewMessage newMessage) {
        // The whole row content is hidden when there is no message or the count is zero or less. A
        // count of 3 shows the avatar and the text produced by the format string with 3.
        if (newMessage == null || newMessage.getNewMsg() <= 0) {
            holder.layout_new_msg.setVisibility(View.GONE);
        } else {
            holder.layout_new_msg.setVisibility(View.VISIBLE);
            ImageHelper.setHeadImage(newMessage.getHeadImage(), holder.layout_img_head);
            holder.layout_tv_msg_count.setText(String.format(Locale.CHINA, "%d条新消息", newMessage.getNewMsg()));
        }
    }

    private void setLearningShareView(LearningShareViewHolder holder, List<LearningInfo> learningInfoList) {
        if (learningInfoList == null || learningInfoList.size() == 0) {
            // A null or empty list hides the ListView but leaves the inner adapter's items as they
            // were.
            holder.layout_listview.setVisibility(View.GONE);
        } else {
            holder.layout_listview.setVisibility(View.VISIBLE);
            // addAll appends, so the list is emptied first: a rebind shows the items once.
            mLearningShareAdapter.clear();
            mLearningShareAdapter.addAll(learningInfoList);
        }
    }

    /**
     * Holder for the header row. A tap on the avatar opens LearningShareListActivity for result
     * with request code 1.
     */
    private class LearningTopViewHolder extends RecyclerView.ViewHolder {

        PolygonImageView layout_img_head;
        TextView layout_tv_nickname;

        LearningTopViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated row through AutoUtils before its child views are looked up.
            AutoUtils.auto(itemView);
            layout_tv_nickname = (TextView) itemView.findViewById(R.id.layout_tv_nickname);
            layout_img_head = (PolygonImageView) itemView.findViewById(R.id.layout_img_head);
            layout_img_head.setOnClickListener(view -> {
                AGActivity.showActivityForResult((Activity) mContext, LearningShareListActivity.class, 1);
            });
        }
    }

    private class LearningTooltipViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_new_msg;
        PolygonImageView layout_img_head;
        TextView layout_tv_msg_count;

        LearningTooltipViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            layout_new_msg = (RelativeLayout) itemView.findViewById(R.id.layout_new_msg);
            layout_img_head = (PolygonImageView) itemView.findViewById(R.id.layout_img_head);
            layout_tv_msg_count = (TextView) itemView.findViewById(R.id.layout_tv_msg_count);
        }
    }

    /**
     * Unlike the other holders, it does not pass its view through AutoUtils, and it attaches the
     * shared inner adapter as soon as it is created.
     */
    private class LearningShareViewHolder extends RecyclerView.ViewHolder {
        ListView layout_listview;

        LearningShareViewHolder(View itemView) {
            super(itemView);
            layout_listview = (ListView) itemView.findViewById(R.id.layout_listview);
            layout_listview.setAdapter(mLearningShareAdapter);
        }
    }
}
