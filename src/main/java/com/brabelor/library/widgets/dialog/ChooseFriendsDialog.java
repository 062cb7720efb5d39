/*
 * Builds a dialog of selected friends, with one 48dp row per friend holding a remove action, under
 * a title that shows the current count. Friends gathered by addData become rows only when build
 * runs, so data added afterwards does not appear. show builds on demand, but setCancelable and
 * setCanceledOnTouchOutside use the dialog that build creates, so build must come first. Removing
 * a friend updates the list, the rows, the title and the listener, and closes the dialog once the
 * list is empty.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.utils.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选好友小窗口（构建器）：列出已选好友，点“移除”把该好友交回监听者并从列表去掉。
 * Usage: new ChooseFriendsDialog(ctx).addData(list).build().setCancelable(..).setIChooseFriendsResult(..).show().
 */
public class ChooseFriendsDialog {

    public interface IChooseFriendsResult {
        void onRemoveFriend(FriendMember member);
    }

    private final Context mContext;
    /**
     * This is the dialog's own copy of the friends. Later changes to the caller's list do not
     * affect it, and removals here do not touch the caller's list.
     */
    private final List<FriendMember> mData = new ArrayList<>();
    private Dialog mDialog;
    private LinearLayout mLayoutItems;
    private TextView mTvTitle;
    private IChooseFriendsResult mIChooseFriendsResult;

    public ChooseFriendsDialog(Context context) {
        mContext = context;
    }

    public ChooseFriendsDialog addData(List<FriendMember> data) {
        if (data != null) mData.addAll(data);
        return this;
    }

    public ChooseFriendsDialog build() {
        mDialog = new Dialog(mContext, R.style.DialogNormalStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(17);
        mTvTitle.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), (int) (15 * dp));
        root.addView(mTvTitle);
        ScrollView scrollView = new ScrollView(mContext);
        mLayoutItems = new LinearLayout(mContext);
        mLayoutItems.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mLayoutItems);
        // The list area is capped at six rows. Two friends give 96dp, ten friends give 288dp and
        // scroll, and no friends gives zero height.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (Math.min(mData.size(), 6) * 48 * dp)));
        for (FriendMember member : mData) {
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
            TextView name = new TextView(mContext);
            name.setText(AppHelper.getShowName(member));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView remove = new TextView(mContext);
            remove.setText("移除");
            remove.setTextColor(mContext.getResources().getColor(R.color.color_red));
            remove.setOnClickListener(v -> {
                // List.remove drops the first element equal to this member and the matching row is
                // then removed, so the title count follows the rows.
                mData.remove(member);
                mLayoutItems.removeView(row);
                updateTitle();
                if (mIChooseFriendsResult != null) mIChooseFriendsResult.onRemoveFriend(member);
                // The callback runs before the dialog closes on the last removal, so the listener
                // is told of every removal, including the final one.
                if (mData.isEmpty()) mDialog.dismiss();
            });
            row.addView(remove);
            mLayoutItems.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        }
        updateTitle();
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void updateTitle() {
        mTvTitle.setText(String.format("已选好友（%d）", mData.size()));
    }

    public ChooseFriendsDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public ChooseFriendsDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ChooseFriendsDialog setIChooseFriendsResult(IChooseFriendsResult result) {
        mIChooseFriendsResult = result;
        return this;
    }

    public void show() {
        // The dialog is built on the first show if build was never called; an existing dialog is
        // reused, so showing again keeps the same rows.
        if (mDialog == null) build();
        mDialog.show();
    }
}
