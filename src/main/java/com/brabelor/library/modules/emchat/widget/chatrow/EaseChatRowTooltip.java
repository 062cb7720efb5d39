/*
 * Shows a message as a centred notice: onInflatView builds its own TextView with 13sp orange text
 * on a pale fill and 12dp by 6dp padding, then places it with buildCenterRow.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * 文字弹窗
 */
public class EaseChatRowTooltip extends EaseChatRowText {
    public EaseChatRowTooltip(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // The parent's onInflatView is not called, so this view alone becomes contentView.
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(0xFFE67E22);
        contentView.setBackgroundColor(0xFFFFF4E5);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(12), dp(6), dp(12), dp(6));
        buildCenterRow(contentView);
    }
}
