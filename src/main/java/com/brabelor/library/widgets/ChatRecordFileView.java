/*
 * Builds two fixed rows, chat files and then chat record, when the view is created. They stay
 * inert until setChatRecordFileView hands over a friend; after that, tapping a row opens the
 * matching chat screen for that friend.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.chat.ChatFilesActivity;
import com.brabelor.library.ui.chat.ChatRecordActivity;
import com.brabelor.library.utils.helper.AppHelper;

/**
 * 好友资料页的“聊天文件”“聊天记录”两行入口。
 */
public class ChatRecordFileView extends LinearLayout {

    private final TextView mTvFiles;
    private final TextView mTvRecord;

    public ChatRecordFileView(Context context) {
        this(context, null);
    }

    public ChatRecordFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvFiles = addRow("聊天文件");
        mTvRecord = addRow("聊天记录");
    }

    /**
     * Appends one full-width row below the earlier ones. The padding is 15 dp by 12 dp, truncated
     * to whole pixels: for example, 15 dp at density 2.75 gives 41 px.
     */
    private TextView addRow(String text) {
        float dp = getResources().getDisplayMetrics().density;
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (15 * dp), (int) (12 * dp), (int) (15 * dp), (int) (12 * dp));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setChatRecordFileView(FriendMember member) {
        // With no friend, or a context that is not an Activity, the rows keep their old listeners,
        // so a fresh view ignores taps. A later call replaces both listeners.
        if (member == null || !(getContext() instanceof Activity)) return;
        Activity activity = (Activity) getContext();
        // The files screen is keyed by user number and titled with the display name. The record
        // screen below is keyed by the IM account.
        mTvFiles.setOnClickListener(v -> ChatFilesActivity.showActivity(activity, member.getFriendUserNumber(),
                AppHelper.getShowName(member)));
        mTvRecord.setOnClickListener(v -> ChatRecordActivity.showActivity(activity, member.getIMAccess()));
    }
}
