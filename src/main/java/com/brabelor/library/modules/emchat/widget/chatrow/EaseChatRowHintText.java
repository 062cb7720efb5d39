/*
 * Shows a local hint as a small grey centred line without bubble or avatar, and never tracks send
 * status or sends a read acknowledgement.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * 本地提示文字
 */
public class EaseChatRowHintText extends EaseChatRowText {
    public EaseChatRowHintText(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // super is not called; buildCenterRow lays out the hint, and ensureCommonViews adds the
        // progress and status views hidden.
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentView.setTextColor(Color.GRAY);
        contentView.setGravity(Gravity.CENTER);
        buildCenterRow(contentView);
    }

    /**
     * Left empty so that hints register no send callback and send no read acknowledgement.
     */
    @Override
    protected void handleStatus() {
    }
}
