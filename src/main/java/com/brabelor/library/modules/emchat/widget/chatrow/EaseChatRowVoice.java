/*
 * Shows a voice message as its length in seconds, with a dot while a received one is unheard, and
 * plays it on a tap. The static player and playingMsgId are shared by every voice row, so starting
 * one recording stops any other. stopPlaying is the single reset point: it runs before each new
 * start, on completion and on failure. A tap on the row that is already playing only stops it.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.brabelor.library.modules.emchat.adapter.EaseMessageAdapter;

import java.io.File;

/**
 * A voice message: its length in seconds; a tap plays it (the local file, else the remote URL) and
 * marks it listened, a second tap stops it. One recording plays at a time.
 */
public class EaseChatRowVoice extends EaseChatRowText {
    private static MediaPlayer player;
    private static String playingMsgId;

    public EaseChatRowVoice(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        super.onInflatView();
        contentView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_lock_silent_mode_off, 0, 0, 0);
    }

    @Override
    protected CharSequence text() {
        // A body of another type shows 0. A 7-second clip reads 7'', or 7'' ● when it was received
        // and not yet listened to.
        int length = message.getBody() instanceof EMVoiceMessageBody ? ((EMVoiceMessageBody) message.getBody()).getLength() : 0;
        String unread = message.direct() == EMMessage.Direct.RECEIVE && !message.isListened() ? " ●" : "";
        return length + "''" + unread;
    }

    private static synchronized void stopPlaying() {
        if (player != null) {
            // stop() throws IllegalStateException on a player that never reached a playable state;
            // it is ignored because release follows anyway.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        playingMsgId = null;
    }

    @Override
    protected void onBubbleClick() {
        // Read before stopPlaying clears playingMsgId; true turns this tap into a stop.
        boolean wasPlaying = message.getMsgId().equals(playingMsgId);
        stopPlaying();
        if (wasPlaying || !(message.getBody() instanceof EMVoiceMessageBody)) return;
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        // The local file is used when its path is set and the file exists; otherwise the remote
        // URL is streamed.
        String source = !TextUtils.isEmpty(body.getLocalUrl()) && new File(body.getLocalUrl()).exists() ? body.getLocalUrl() : body.getRemoteUrl();
        if (TextUtils.isEmpty(source)) return;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(source);
            mp.setOnCompletionListener(p -> stopPlaying());
            mp.prepare();
            mp.start();
            // Recorded only after start succeeded, so a failed attempt never becomes the shared
            // player.
            synchronized (EaseChatRowVoice.class) {
                player = mp;
                playingMsgId = message.getMsgId();
            }
            if (message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
                message.setListened(true);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If mp was already recorded, stopPlaying releases it; otherwise it is released here.
            if (player != mp) mp.release();
            stopPlaying();
        }
    }
}
