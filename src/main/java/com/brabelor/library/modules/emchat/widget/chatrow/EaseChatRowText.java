/*
 * Shows a text message in the standard bubble and is the base of most other rows. Subclasses
 * change the layout in onInflatView, or change only the text through text(). onSetUpView converts
 * emoji codes and then calls handleStatus, which either follows the send status of sent messages
 * or acknowledges received ones. A status change redraws the status views and then the list.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;

/**
 * A text message, emoji codes shown as pictures. Received messages are acknowledged as read.
 */
public class EaseChatRowText extends EaseChatRow {
    /**
     * Shared with subclasses; it is set in onInflatView during the super constructor, so an
     * initializer here would reset it to null.
     */
    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Long text wraps at 230dp instead of stretching the bubble.
        contentView.setMaxWidth(dp(230));
        buildRow(contentView);
    }

    @Override
    protected void onFindViewById() {
    }

    /**
     * The text shown; subclasses override it, and bodies other than text give an empty string.
     */
    protected CharSequence text() {
        return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
    }

    @Override
    protected void onSetUpView() {
        // The spans produced for emoji need the SPANNABLE buffer type.
        contentView.setText(EaseSmileUtils.getSmiledText(context, text()), TextView.BufferType.SPANNABLE);
        handleStatus();
    }

    /** Sent: follow the send status; received: acknowledge it as read. */
    protected void handleStatus() {
        // Sent messages register the status callback before drawing the current status, so every
        // later change calls onUpdateView.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            showSendStatus();
        } else {
            ChatMessageHelper.ackMessageRead(message);
        }
    }

    @Override
    protected void onUpdateView() {
        showSendStatus();
        // The whole list is redrawn after this row's status views are updated.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
