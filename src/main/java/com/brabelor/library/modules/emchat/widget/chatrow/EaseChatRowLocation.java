/*
 * Shows a location message as its address in the standard bubble, with a location icon before the
 * text.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * A location message: its address.
 */
public class EaseChatRowLocation extends EaseChatRowText {
    public EaseChatRowLocation(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        super.onInflatView();
        contentView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_mylocation, 0, 0, 0);
    }

    @Override
    protected CharSequence text() {
        // Bodies of any other type give an empty text; the address passes through the smiley
        // conversion in EaseChatRowText.
        return message.getBody() instanceof EMLocationMessageBody ? ((EMLocationMessageBody) message.getBody()).getAddress() : "";
    }
}
