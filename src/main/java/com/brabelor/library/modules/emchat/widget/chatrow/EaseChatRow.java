package com.brabelor.library.modules.emchat.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.widget.EaseChatMessageList;
import com.brabelor.library.utils.helper.ImageHelper;

/**
 * One message in the chat list. A row either builds the standard layout around its content with
 * buildRow (time, avatar, bubble, send progress and failure mark, the check box of multi-select)
 * or inflates a layout of its own; the progress and status views exist in both cases. The
 * subclass fills the content in onSetUpView and redraws it in onUpdateView when the send status
 * changes.
 */
public abstract class EaseChatRow extends LinearLayout {
    /** Messages closer together than this share one time stamp. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected CheckBox checkBox;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    protected EaseMessageAdapter.IChatCheckResult iChatCheckResult;
    protected boolean itemChecked;
    private float touchX;
    private float touchY;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        ensureCommonViews();
        onFindViewById();
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A centred gray time line above the row, hidden until needed. */
    private TextView newTimeStamp() {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(6), 0, dp(6));
        tv.setVisibility(GONE);
        return tv;
    }

    /**
     * The standard row: the content in a bubble, with the avatar on the left for received messages
     * and on the right for sent ones (after the progress and failure views).
     */
    protected void buildRow(View content) {
        timeStampView = newTimeStamp();
        addView(timeStampView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(10), dp(4), dp(10), dp(4));
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        checkBox.setClickable(false);
        row.addView(checkBox);
        userAvatarView = new ImageView(context);
        userAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout bubble = new LinearLayout(context);
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        bubble.addView(content);
        bubbleLayout = bubble;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setVisibility(GONE);
        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
        LayoutParams bubbleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins(dp(8), 0, dp(8), 0);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            bubble.setBackgroundColor(Color.WHITE);
            row.addView(userAvatarView, avatarParams);
            row.addView(bubble, bubbleParams);
        } else {
            bubble.setBackgroundColor(0xFFA0E75A);
            row.addView(new View(context), new LayoutParams(0, 1, 1f));
            row.addView(statusView, new LayoutParams(dp(20), dp(20)));
            row.addView(progressBar, new LayoutParams(dp(20), dp(20)));
            row.addView(bubble, bubbleParams);
            row.addView(userAvatarView, avatarParams);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A row of one centred line (notices, hints), with its time line. */
    protected void buildCenterRow(View content) {
        timeStampView = newTimeStamp();
        addView(timeStampView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(dp(30), dp(4), dp(30), dp(4));
        addView(content, params);
        bubbleLayout = content;
    }

    private View byName(String name) {
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Rows with a layout of their own get the common views from it, or hidden ones added here. */
    private void ensureCommonViews() {
        if (timeStampView == null && byName("timestamp") instanceof TextView) timeStampView = (TextView) byName("timestamp");
        if (userAvatarView == null && byName("iv_userhead") instanceof ImageView) userAvatarView = (ImageView) byName("iv_userhead");
        if (bubbleLayout == null) bubbleLayout = byName("bubble");
        if (progressBar == null) {
            View v = byName("progress_bar");
            progressBar = v instanceof ProgressBar ? (ProgressBar) v : new ProgressBar(context);
            if (progressBar.getParent() == null) {
                progressBar.setVisibility(GONE);
                addView(progressBar, new LayoutParams(dp(20), dp(20)));
            }
        }
        if (statusView == null) {
            View v = byName("msg_status");
            statusView = v instanceof ImageView ? (ImageView) v : new ImageView(context);
            if (statusView.getParent() == null) {
                statusView.setImageResource(android.R.drawable.stat_notify_error);
                statusView.setVisibility(GONE);
                addView(statusView, new LayoutParams(dp(20), dp(20)));
            }
        }
        if (bubbleLayout == null) bubbleLayout = this;
    }

    /**
     * Binds the row to a message: time line, avatar (senderImageHead for received messages of a
     * single chat when given), multi-select state and click handling, then the content.
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          EaseMessageAdapter.IChatCheckResult iChatCheckResult, boolean itemChecked, boolean isChecked,
                          String senderImageHead) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.iChatCheckResult = iChatCheckResult;
        this.itemChecked = itemChecked;
        if (timeStampView != null) {
            Object previous = position > 0 ? adapter.getItem(position - 1) : null;
            boolean show = !(previous instanceof EMMessage) || message.getMsgTime() - ((EMMessage) previous).getMsgTime() > TIME_GAP;
            timeStampView.setVisibility(show ? VISIBLE : GONE);
            if (show) timeStampView.setText(DateUtils.formatDateTime(context, message.getMsgTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }
        if (userAvatarView != null && message.direct() == EMMessage.Direct.RECEIVE && senderImageHead != null) {
            ImageHelper.setHeadImage(senderImageHead, userAvatarView);
        }
        if (checkBox != null) {
            checkBox.setVisibility(itemChecked ? VISIBLE : GONE);
            checkBox.setChecked(isChecked);
        }
        setClickListener(isChecked);
        onSetUpView();
    }

    private void setClickListener(final boolean isChecked) {
        if (itemChecked) {
            // In multi-select a tap anywhere toggles the row.
            OnClickListener toggle = v -> {
                if (iChatCheckResult == null) return;
                iChatCheckResult.onResult(!isChecked, position);
                iChatCheckResult.notifyDataChange();
            };
            setOnClickListener(toggle);
            bubbleLayout.setOnClickListener(toggle);
            bubbleLayout.setOnLongClickListener(null);
            return;
        }
        setOnClickListener(null);
        bubbleLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getRawX();
                touchY = event.getRawY();
            }
            return false;
        });
        bubbleLayout.setOnClickListener(v -> {
            if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) onBubbleClick();
        });
        bubbleLayout.setOnLongClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onBubbleLongClick(message, v, position, touchX, touchY);
            return true;
        });
        if (statusView != null) {
            statusView.setOnClickListener(v -> {
                if (itemClickListener != null && message.status() == EMMessage.Status.FAIL) itemClickListener.onResendClick(message);
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null)
                    itemClickListener.onUserAvatarClick(message.getFrom());
            });
        }
    }

    /** Shows the send status of a sent message: progress while sending, the failure mark when it failed. */
    protected void showSendStatus() {
        if (message.direct() != EMMessage.Direct.SEND) return;
        switch (message.status()) {
            case INPROGRESS:
                progressBar.setVisibility(VISIBLE);
                statusView.setVisibility(GONE);
                break;
            case SUCCESS:
                progressBar.setVisibility(GONE);
                statusView.setVisibility(GONE);
                break;
            default:
                progressBar.setVisibility(GONE);
                statusView.setVisibility(VISIBLE);
                break;
        }
    }

    /** Redraws the row (onUpdateView) on the main thread whenever the message's send status changes. */
    public void setMessageSendCallback() {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
                updateView();
            }
        });
    }

    protected void updateView() {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(this::onUpdateView);
        } else {
            post(this::onUpdateView);
        }
    }

    /** Adds the row's views (buildRow/buildCenterRow, or a layout of its own). */
    protected abstract void onInflatView();

    /** Finds the content views. */
    protected abstract void onFindViewById();

    /** Fills the content from the message. */
    protected abstract void onSetUpView();

    /** Redraws after a send status change. */
    protected abstract void onUpdateView();

    /** A tap on the bubble that the list listener did not take. */
    protected abstract void onBubbleClick();
}
