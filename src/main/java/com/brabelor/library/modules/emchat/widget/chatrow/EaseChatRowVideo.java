package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

/**
 * A video message: a video mark (the video itself is not played in the list).
 */
public class EaseChatRowVideo extends EaseChatRowText {
    public EaseChatRowVideo(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        super.onInflatView();
        contentView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_media_play, 0, 0, 0);
    }

    @Override
    protected CharSequence text() {
        return "[视频]";
    }
}
