/*
 * Decides for each chat message whether it gets a blank row. Command-type messages always do, and
 * text messages do when their ext attribute a marks them as command, system or dialog messages.
 * The row type and the row factory share one test, so a blank type always comes with a blank row.
 */
package com.brabelor.library.modules.emchat.provider;

import android.support.v4.app.FragmentActivity;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRow;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The chat screen's own rows: messages that only drive the app (client commands, system messages
 * and dialogs, which are shown elsewhere) get an empty row, so they take no room in the chat.
 */
public class CustomChatRowProvider implements EaseCustomChatRowProvider {
    private static final int TYPE_BLANK = 1;
    private final FragmentActivity activity;

    public CustomChatRowProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        // One custom type, matching the single blank row.
        return 1;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        // Command messages are blank whatever their attributes.
        if (message.getType() == EMMessage.Type.CMD) return TYPE_BLANK;
        // Non-text messages, and text messages without an a attribute, get 0, and getCustomChatRow
        // then returns null for them; the ext type is read only past this point.
        if (message.getType() != EMMessage.Type.TXT || message.getStringAttribute("a", "").isEmpty()) return 0;
        PushActionInfo.PushMessageType type = ChatMessageHelper.getExtMessageType(message);
        return type == PushActionInfo.PushMessageType.Cmd || type == PushActionInfo.PushMessageType.System
                || type == PushActionInfo.PushMessageType.Dialog ? TYPE_BLANK : 0;
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, EaseMessageAdapter adapter) {
        // The type is computed again from the message, so any message that is not blank yields
        // null.
        return getCustomChatRowType(message) == TYPE_BLANK ? new BlankChatRow(activity, message, position, adapter) : null;
    }

    /** A row that shows nothing. */
    private static class BlankChatRow extends EaseChatRow {
        BlankChatRow(FragmentActivity activity, EMMessage message, int position, EaseMessageAdapter adapter) {
            super(activity, message, position, adapter);
        }

        /**
         * No layout is inflated, so the other hooks have nothing to find, fill, update or handle.
         */
        @Override
        protected void onInflatView() {
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onSetUpView() {
        }

        @Override
        protected void onUpdateView() {
        }

        @Override
        protected void onBubbleClick() {
        }
    }
}
