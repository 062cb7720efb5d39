/*
 * Records voice clips and plays audio files, with one instance serving either recording or
 * playback depending on the constructor. The recording constructor sets up an EaseVoiceRecorder,
 * whose handler forwards time ticks to the recorder callback, plus a screen-dim wake lock held
 * while recording. The playback constructor leaves the recorder and wake lock null, so the
 * recording methods need the other constructor. The static isPlaying and currentPlayListener flags
 * are shared by all instances, so any instance can stop whichever one is playing. onClick toggles
 * recording: it stops playback, asks for the RECORD_AUDIO permission and starts recording, or it
 * stops recording and reports the result.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.io.IOException;

public class AudioHelper implements View.OnClickListener {
    private Context mContext;
    private MediaPlayer mediaPlayer;
    private EaseVoiceRecorder voiceRecorder;
    /**
     * Static, so it reflects playback from any instance, not only this one.
     */
    public static boolean isPlaying;
    /**
     * The instance that most recently started playback successfully. It is used to stop that
     * playback from elsewhere.
     */
    public static volatile AudioHelper currentPlayListener;
    private IVoiceRecorderCallback recorderCallback;
    private PowerManager.WakeLock wakeLock;
    private IVoicePlayCallBack iVoicePlayCallBack;

    private AudioHelper() {
    }

    public AudioHelper(Context context, IVoiceRecorderCallback callback) {
        mContext = context.getApplicationContext();
        recorderCallback = callback;
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // this constructor must run on such a thread. msg.what is passed on as the elapsed-time
        // value.
        voiceRecorder = new EaseVoiceRecorder(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                recorderCallback.onVoiceRecordTimeProcess(msg.what);
            }
        }, true);
        // Acquired in startRecording. stopRecoding, discardRecording and deleteVoiceFile release
        // it if it is held.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    /**
     * Playback only: voiceRecorder and wakeLock stay null.
     */
    public AudioHelper(Context context, IVoicePlayCallBack iVoicePlayCallBack) {
        mContext = context.getApplicationContext();
        this.iVoicePlayCallBack = iVoicePlayCallBack;
    }


    public void setIVoicePlayCallBack(IVoicePlayCallBack iVoicePlayCallBack) {
        this.iVoicePlayCallBack = iVoicePlayCallBack;
    }

    /**
     * Plays this recorder's own file. If any instance is playing, it stops that one instead.
     */
    public void playOrStop() {
        if (voiceRecorder == null) {
            return;
        }
        String playUrl = voiceRecorder.getVoiceFilePath();
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (currentPlayListener != null && isPlaying) {
            currentPlayListener.stopPlayVoice();
        } else {
            playVoice(playUrl);
        }
    }

    /**
     * Routes output to the ring stream through the speakerphone. prepare() is synchronous, so this
     * blocks until the source is ready.
     */
    public void playVoice(String path) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            //播放完成回调
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // Set only after prepare succeeds. A failed prepare falls into the catch block and
            // never marks this instance as current.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            if (iVoicePlayCallBack != null) {
                iVoicePlayCallBack.onStartPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player is released and isPlaying is reset. currentPlayListener keeps its earlier value.
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }

    /**
     * Decides by this instance's own player, unlike playOrStop(), which checks the shared static
     * flag.
     */
    public void playOrStop(String playUrl) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayVoice();
        } else {
            playVoice(playUrl);
        }
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            // onStopPlay is sent before the player is stopped. isPlaying is cleared even when
            // there was no player.
            if (iVoicePlayCallBack != null) {
                iVoicePlayCallBack.onStopPlay();
            }
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isPlaying = false;
    }

    //获取录音文件路径
    public String getRecordFilePath() {
        if (voiceRecorder == null) {
            return "";
        }
        return voiceRecorder.getVoiceFilePath();
    }

    public void setRecordFilePath(String path) {
        voiceRecorder.setVoiceFilePath(path);
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // When storage is missing, only an error is reported and onVoiceRecordStart is not called.
        if (!EaseCommonUtils.isExitsSdcard()) {
            recorderCallback.onVoiceRecordError(mContext.getString(R.string.Send_voice_need_sdcard_support));
            return;
        }
        // Sent before recording really begins. If starting throws, an onVoiceRecordError follows
        // this callback.
        recorderCallback.onVoiceRecordStart();
        try {
            wakeLock.acquire();
            voiceRecorder.startRecording(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (voiceRecorder != null) {
                voiceRecorder.discardRecording();
            }
            recorderCallback.onVoiceRecordError(mContext.getString(R.string.recoding_fail));
            return;
        }
    }


    /**
     * Requests RECORD_AUDIO at runtime. On grant it starts recording; on denial it shows a confirm
     * dialog on the last activity whose OK button opens the app's permission settings with request
     * code 1.
     */
    private void startRecording2() {
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(permissions -> startRecording())
                .onDenied(permissions -> DialogHelper.getInstance().showConfirmDialog(ActivityHelper.getInstance().getLastActivity(), "提示",
                        "无法获取录音数据，请检查是否已经打开录音权限。",
                        "去设置", "取消",
                        mContext.getResources().getColor(R.color.color_font_dark_gray),
                        new ConfirmDialog.IConfirmDialog() {
                            @Override
                            public void onOKClick() {
                                AndPermission.with(ActivityHelper.getInstance().getLastActivity())
                                        .runtime()
                                        .setting()
                                        .start(1);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        }))
                .start();
    }

    public void discardRecording() {
        // The wake lock is released before the recorder is discarded. Exceptions from discarding
        // are swallowed.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        try {
            if (isRecording()) {
                voiceRecorder.discardRecording();
            }
        } catch (Exception e) {
        }
    }

    public boolean isRecording() {
        return (voiceRecorder != null && voiceRecorder.isRecording());
    }

    /**
     * 停止录音
     */
    public int stopRecoding() {
        if (!isRecording()) {
            return 0;
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return voiceRecorder.stopRecoding();
    }


    //删除音频文件
    public boolean deleteVoiceFile() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return voiceRecorder.deleteVoiceFile();
    }


    @Override
    public void onClick(View v) {
        if (!isRecording()) {
            try {
                // Any playback from any instance is stopped before recording starts.
                if (AudioHelper.isPlaying) {
                    currentPlayListener.stopPlayVoice();
                }
                startRecording2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int length = stopRecoding();
            // A positive value other than 401 is the recorded length and counts as success. Zero or less is
            // reported as too short.
            if (length > 0 && length != 401) {
                recorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), length);
            } else if (length == 401) {
                recorderCallback.onVoiceRecordError(mContext.getString(R.string.Recording_without_permission));
            } else {
                recorderCallback.onVoiceRecordError(mContext.getString(R.string.The_recording_time_is_too_short));
            }
        }
    }

    public interface IVoiceRecorderCallback {
        void onVoiceRecordStart();

        void onVoiceRecordTimeProcess(int time);

        void onVoiceRecordError(String message);

        void onVoiceRecordComplete(String filePaht, int seconds);
    }

    public interface IVoicePlayCallBack {
        void onStartPlay();

        void onStopPlay();
    }

    /**
     * 根据语音路径，获取语音时长
     *
     * @param voicePath 语音路径
     */
    public static int getVoiceTimeLength(String voicePath) {
        int len;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return 0;
        }
        len = mediaPlayer.getDuration();
        mediaPlayer.release();

        return (int) Math.ceil(len / 1000.0);
    }


}
