// Stand-in for EaseUI's EaseVoiceRecorder: records a voice message (AMR) with MediaRecorder into the
// app's files folder and tells its handler the elapsed seconds (msg.what) once a second.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

public class EaseVoiceRecorder {
    /** stopRecoding(): the recording file is missing. */
    public static final int FILE_INVALID = 401;

    private final Handler handler;
    private final boolean notifyTime;
    private MediaRecorder recorder;
    private boolean isRecording;
    private long startTime;
    private String voiceFilePath;
    private File file;

    public EaseVoiceRecorder(Handler handler) {
        this(handler, true);
    }

    public EaseVoiceRecorder(Handler handler, boolean notifyTime) {
        this.handler = handler;
        this.notifyTime = notifyTime;
    }

    /**
     * Each tick sends the elapsed whole seconds as msg.what, once a second, whereas EaseUI's
     * recorder sends the microphone amplitude level as msg.what several times a second.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) return;
            handler.sendEmptyMessage((int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
            handler.postDelayed(this, 1000);
        }
    };

    /** Starts a new recording and returns the path of its file, or null if the recorder failed. */
    public String startRecording(Context appContext) {
        file = null;
        try {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            File dir = new File(appContext.getFilesDir(), "voice");
            if (!dir.exists()) dir.mkdirs();
            file = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
            voiceFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            isRecording = true;
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            return null;
        }
        startTime = SystemClock.elapsedRealtime();
        if (notifyTime) handler.postDelayed(tick, 1000);
        return voiceFilePath;
    }

    /** Stops and deletes the current recording. */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
            if (file != null && file.exists() && !file.isDirectory()) file.delete();
            isRecording = false;
        }
    }

    /** Stops recording; returns the length in seconds, or FILE_INVALID when no file was written. */
    public int stopRecoding() {
        if (recorder == null) return 0;
        isRecording = false;
        try {
            recorder.stop();
        } catch (Exception ignored) {
        }
        recorder.release();
        recorder = null;
        if (file == null || !file.exists() || !file.isFile()) return FILE_INVALID;
        if (file.length() == 0) {
            file.delete();
            return FILE_INVALID;
        }
        return (int) (SystemClock.elapsedRealtime() - startTime) / 1000;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
        file = voiceFilePath == null ? null : new File(voiceFilePath);
    }

    public boolean deleteVoiceFile() {
        return file != null && file.exists() && file.delete();
    }
}
