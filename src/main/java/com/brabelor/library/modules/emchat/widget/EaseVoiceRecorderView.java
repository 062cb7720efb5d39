/*
 * Shows a centred overlay while the talk button is held, and drives an EaseVoiceRecorder from that
 * button's touches. onPressToSpeakBtnTouch is the entry point. A press shows the panel and starts
 * recording, and a move swaps the hint depending on whether the finger is above the button. A
 * release either discards the recording or stops it and hands the file path and length to the
 * callback. Messages sent to micImageHandler pick the frame shown from the array given to
 * setImageResourceArray. The view is visible only between a successful start and the following
 * stop or discard.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.model.EaseVoiceRecorder;

/**
 * The panel shown while a voice message is recorded: a microphone picture that changes with the
 * recording time and a hint. Pressing the talk button starts, sliding up over it arms cancelling,
 * releasing sends (when at least a second long) or cancels.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    /**
     * Called only after a release inside the button whose length is positive and not FILE_INVALID.
     */
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final ImageView micImage;
    private final TextView recordingHint;
    private final LinearLayout panel;
    private Drawable[] micImages;
    private final EaseVoiceRecorder voiceRecorder;

    /**
     * Bound to the main looper, so frame changes run on the UI thread whichever thread sends the
     * message.
     */
    private final Handler micImageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is used as a frame index and kept in range: with 3 frames, what 7 shows
            // frame 1 and what -2 shows frame 0.
            if (micImages != null && micImages.length > 0) micImage.setImageDrawable(micImages[Math.max(0, msg.what) % micImages.length]);
        }
    };

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0x99000000);
        micImage = new ImageView(context);
        recordingHint = new TextView(context);
        recordingHint.setTextColor(Color.WHITE);
        recordingHint.setGravity(Gravity.CENTER);
        panel.addView(micImage);
        panel.addView(recordingHint);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(panel, params);
        // The overlay is hidden until a recording starts.
        setVisibility(INVISIBLE);
        // The recorder gets micImageHandler, so the messages it sends choose the microphone frame.
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
    }

    /** The frames of the microphone picture, in order. */
    public void setImageResourceArray(Drawable[] drawables) {
        micImages = drawables;
        // An empty or null array leaves the current picture and makes handleMessage do nothing.
        if (drawables != null && drawables.length > 0) micImage.setImageDrawable(drawables[0]);
    }

    public void setMicImageLayoutParam(int width, int height) {
        micImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /** Handles the touches of the talk button; returns true as the touch is consumed. */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        // getY is relative to the talk button, so a negative value means the finger is above its
        // top edge.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Above the button, the hint says that releasing cancels and turns red; otherwise
                // it returns to the slide-up hint on a transparent background.
                recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                recordingHint.setBackgroundColor(event.getY() < 0 ? 0xFFE53935 : Color.TRANSPARENT);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Releasing above the button throws the recording away without calling back.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    // Zero, negative and FILE_INVALID lengths are not sent; FILE_INVALID gets the
                    // permission toast and the others get the too-short toast.
                    if (length > 0 && length != EaseVoiceRecorder.FILE_INVALID) {
                        if (recorderCallback != null) recorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), length);
                    } else {
                        Toast.makeText(getContext(), length == EaseVoiceRecorder.FILE_INVALID ? "无录音权限" : "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // Any other action, such as a cancel, discards the recording and reports the touch as
            // not consumed.
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        setVisibility(VISIBLE);
        recordingHint.setText("手指上滑，取消发送");
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
        // The panel is shown before starting; a null path from the recorder hides it again and
        // shows the failure toast.
        if (voiceRecorder.startRecording(getContext().getApplicationContext()) == null) {
            setVisibility(INVISIBLE);
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void discardRecording() {
        voiceRecorder.discardRecording();
        setVisibility(INVISIBLE);
    }

    private int stopRecording() {
        // The overlay is hidden before stopping, so it also disappears when the returned length is
        // rejected.
        setVisibility(INVISIBLE);
        return voiceRecorder.stopRecoding();
    }
}
