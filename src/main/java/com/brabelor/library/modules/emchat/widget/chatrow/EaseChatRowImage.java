/*
 * Shows a picture message in the standard bubble and follows its send status the same way as text
 * rows. onSetUpView loads the local file when it exists, and otherwise the thumbnail URL. It
 * registers the send callback for sent messages and acknowledges received ones. Taps reach only
 * the list listener, because onBubbleClick does nothing.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;

import java.io.File;

/**
 * A picture message: the local file when there is one, else the thumbnail URL. A tap goes to the
 * list listener, which opens the picture.
 */
public class EaseChatRowImage extends EaseChatRow {
    /**
     * Set in onInflatView during the super constructor; do not give it an initializer.
     */
    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Adjusted bounds with these limits keep the shown picture between 80dp and 150dp on each
        // side.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(dp(150));
        imageView.setMaxHeight(dp(150));
        imageView.setMinimumWidth(dp(80));
        imageView.setMinimumHeight(dp(80));
        buildRow(imageView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            String local = body.getLocalUrl();
            // The local file takes precedence only if it still exists on disk; when it is missing
            // and there is no thumbnail URL, nothing is loaded.
            if (!TextUtils.isEmpty(local) && new File(local).exists()) {
                // Glide is given the application context, so the load follows the application's
                // lifecycle rather than an activity's.
                Glide.with(context.getApplicationContext()).load(new File(local)).into(imageView);
            } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
                Glide.with(context.getApplicationContext()).load(body.getThumbnailUrl()).into(imageView);
            }
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            // The status callback is registered before the current status is drawn, so later
            // changes redraw the row.
            setMessageSendCallback();
            showSendStatus();
        } else {
            ChatMessageHelper.ackMessageRead(message);
        }
    }

    @Override
    protected void onUpdateView() {
        showSendStatus();
        // After the status views are updated, the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
