/*
 * Shows a chat's messages in a ListView wrapped in a SwipeRefreshLayout, with all message handling
 * done by an EaseMessageAdapter created in init. Listeners set before init are kept in fields and
 * handed to the adapter when it is made; after init the setters also pass them on at once. Every
 * other method forwards to the adapter and, before init, does nothing or returns false or null.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

/**
 * The message list of a chat screen: a pull-to-refresh ListView over an EaseMessageAdapter, with
 * multi-select of messages.
 */
public class EaseChatMessageList extends RelativeLayout {
    public interface MessageListItemClickListener {
        /** Returns true when the click was handled. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view, int position, float rawX, float rawY);

        void onResendClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private EaseMessageAdapter messageAdapter;
    private MessageListItemClickListener itemClickListener;
    private EaseMessageAdapter.OnRefreshMessagesListener refreshMessagesListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        // Transcript mode NORMAL scrolls to new items at the bottom only when the last item is
        // already in view.
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the chat with toChatUsername (chatType 1 single, 2 group): the given top messages, or
     * else the conversation's messages, scrolled to the last.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider, List<EMMessage> topMessages) {
        // Each call makes a new adapter and replaces the previous one, reusing the stored
        // listeners.
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, chatType, listView, topMessages);
        messageAdapter.setCustomChatRowProvider(customChatRowProvider);
        messageAdapter.setItemClickListener(itemClickListener);
        messageAdapter.setRefreshMessagesListener(refreshMessagesListener);
        messageAdapter.setShowAvatar(true);
        listView.setAdapter(messageAdapter);
        // Non-empty top messages are shown as given; null or empty falls back to the conversation,
        // scrolled to the last message.
        if (topMessages != null && !topMessages.isEmpty()) {
            messageAdapter.setTopMessages(topMessages);
        } else {
            messageAdapter.refreshSelectLast();
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /** Pulling for older messages works once the list is set up and not while selecting. */
    public boolean canRefreshListView() {
        // False before init and while multi-select is on.
        return messageAdapter != null && !messageAdapter.getItemChecked();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        // Kept for a later init and applied now if the adapter already exists.
        itemClickListener = listener;
        if (messageAdapter != null) messageAdapter.setItemClickListener(listener);
    }

    public void setRefreshMessagesListener(EaseMessageAdapter.OnRefreshMessagesListener listener) {
        refreshMessagesListener = listener;
        if (messageAdapter != null) messageAdapter.setRefreshMessagesListener(listener);
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) messageAdapter.refreshSelectLast();
    }

    public void refreshSeekTo(int position) {
        if (messageAdapter != null) messageAdapter.refreshSeekTo(position);
    }

    public void addReceiveMessages(List<EMMessage> messages) {
        if (messageAdapter != null) messageAdapter.addReceiveMessages(messages);
    }

    public void updateMessage(EMMessage message) {
        if (messageAdapter != null) messageAdapter.updateMessage(message);
    }

    public void removeMessages(List<EMMessage> messages) {
        if (messageAdapter != null) messageAdapter.removeMessages(messages);
    }

    public void clearMessages() {
        if (messageAdapter != null) messageAdapter.clearMessages();
    }

    /** Checks the message at this position (multi-select). */
    public void setItemChecked(int position) {
        if (messageAdapter != null) messageAdapter.putCheckMessageList(position);
    }

    /** Turns multi-select on or off. */
    public void setItemChecked(boolean checked) {
        if (messageAdapter != null) messageAdapter.setItemChecked(checked);
    }

    public boolean getItemChecked() {
        // False before init.
        return messageAdapter != null && messageAdapter.getItemChecked();
    }

    /** The checked messages, or null when none. */
    public List<EMMessage> getCheckMessages() {
        // Also null before init.
        return messageAdapter == null ? null : messageAdapter.getCheckMessageList();
    }

    public void clearCheckMessage() {
        if (messageAdapter != null) messageAdapter.clearCheckMessageList();
    }

    /** Leaves multi-select and unchecks everything. */
    public void clearItemChecked() {
        if (messageAdapter != null) messageAdapter.clearItemChecked();
    }
}
