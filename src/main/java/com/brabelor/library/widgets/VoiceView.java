/*
 * A voice-message bar that shows its duration in seconds behind a play or stop mark, and toggles
 * playback of the set URL on tap. An AudioHelper is created on the first tap with this view as its
 * callback, and its start and stop callbacks switch the mark. Detaching the view stops playback.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.utils.helper.AudioHelper;

import java.util.Locale;

/**
 * 语音条：显示时长，点击播放/停止语音。
 */
public class VoiceView extends LinearLayout implements AudioHelper.IVoicePlayCallBack {

    private final TextView mTvVoice;
    private AudioHelper mAudioHelper;
    private String mVoiceUrl;
    private int mVoiceSecond;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvVoice = new TextView(context);
        addView(mTvVoice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // Taps before initVoiceView, or after it with a null URL, do nothing.
            if (mVoiceUrl == null) return;
            if (mAudioHelper == null) mAudioHelper = new AudioHelper(getContext(), this);
            mAudioHelper.playOrStop(mVoiceUrl);
        });
    }

    public void initVoiceView(String url, int second) {
        mVoiceUrl = url;
        mVoiceSecond = second;
        // With second 12 the text reads ▶ 12" until playback starts, then ■ 12".
        mTvVoice.setText(String.format(Locale.CHINA, "▶ %d\"", second));
    }

    @Override
    public void onStartPlay() {
        mTvVoice.setText(String.format(Locale.CHINA, "■ %d\"", mVoiceSecond));
    }

    @Override
    public void onStopPlay() {
        mTvVoice.setText(String.format(Locale.CHINA, "▶ %d\"", mVoiceSecond));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAudioHelper != null) mAudioHelper.stopPlayVoice();
    }
}
