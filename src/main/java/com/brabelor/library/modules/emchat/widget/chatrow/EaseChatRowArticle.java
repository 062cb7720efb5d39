/*
 * Shows a received or sent article card in the standard bubble: a title above a summary line with
 * a 50dp picture beside it. The summary reuses the contentView field of EaseChatRowText, so that
 * class's handleStatus and onUpdateView apply unchanged, while onSetUpView is replaced to read the
 * fields from the message's extension info.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.helper.ImageHelper;

/**
 * 图文消息
 */
public class EaseChatRowArticle extends EaseChatRowText {
    /**
     * Assigned in onInflatView, which runs inside the super constructor; an initializer on these
     * fields would run afterwards and wipe them.
     */
    private TextView titleView;
    private ImageView imageView;

    public EaseChatRowArticle(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setMaxWidth(dp(220));
        LinearLayout line = new LinearLayout(context);
        // The summary is capped at 3 lines and 160dp so that it fits beside the picture.
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(Color.GRAY);
        contentView.setMaxLines(3);
        contentView.setMaxWidth(dp(160));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        line.addView(contentView);
        line.addView(imageView, new LinearLayout.LayoutParams(dp(50), dp(50)));
        card.addView(titleView);
        card.addView(line);
        // The whole card becomes the bubble content, so a tap on any part of it reaches the bubble
        // listeners.
        buildRow(card);
    }

    @Override
    protected void onSetUpView() {
        IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
        // With no extension info or an empty title, the title falls back to the body text from
        // text().
        titleView.setText(info == null || TextUtils.isEmpty(info.getTitle()) ? text() : info.getTitle());
        // No smiley conversion is applied here; the summary is shown as plain text, empty when
        // there is no info.
        contentView.setText(info == null ? "" : info.getContent());
        // The picture is loaded only when an image address is present.
        if (info != null && !TextUtils.isEmpty(info.getImg())) ImageHelper.setHeadImage(info.getImg(), imageView);
        handleStatus();
    }
}
