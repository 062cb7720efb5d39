/*
 * Shows a text message in the standard bubble with its text enlarged to 40sp; everything else
 * comes from EaseChatRowText.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * A big expression (text message with "em_is_big_expression"): the expression's text shown large.
 */
public class EaseChatRowBigExpression extends EaseChatRowText {
    public EaseChatRowBigExpression(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // super creates contentView and builds the row, so the size change has to follow it.
        super.onInflatView();
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
    }
}
