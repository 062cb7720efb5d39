/*
 * Shows a notice as a grey boxed centred line without bubble or avatar. The text is the
 * extension's title above the body text, and send status and read acknowledgement are handled as
 * for text rows.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;

/**
 * 公告通知
 */
public class EaseChatRowNotice extends EaseChatRowText {
    public EaseChatRowNotice(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // buildCenterRow creates no progress or status view, so the hidden ones added by
        // ensureCommonViews are what handleStatus toggles.
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setBackgroundColor(0xFFEFEFEF);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(12), dp(8), dp(12), dp(8));
        buildCenterRow(contentView);
    }

    @Override
    protected CharSequence text() {
        IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
        CharSequence text = super.text();
        // Title "Update" and body "Tonight" give "Update\nTonight"; with no info or an empty title
        // only the body is shown.
        return info == null || TextUtils.isEmpty(info.getTitle()) ? text : info.getTitle() + "\n" + text;
    }
}
