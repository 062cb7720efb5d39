/*
 * Shows a file message as text in the standard bubble, with a save icon and the file's name and
 * size.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.text.format.Formatter;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * A file message: the file's name and size.
 */
public class EaseChatRowFile extends EaseChatRowText {
    public EaseChatRowFile(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        super.onInflatView();
        // The icon sits to the left of the text.
        contentView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_save, 0, 0, 0);
    }

    @Override
    protected CharSequence text() {
        // Bodies of any other type give an empty text instead of failing the cast.
        if (!(message.getBody() instanceof EMFileMessageBody)) return "";
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        // Two lines: the file name, then the byte count formatted for the device's locale.
        return body.getFileName() + "\n" + Formatter.formatFileSize(context, body.getFileSize());
    }
}
