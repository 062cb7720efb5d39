/*
 * Keeps a call screen's state in protected fields: the peer's username, the call's direction and
 * type, the ring sounds and the way the call ended. Work is posted as messages to the handler,
 * whose thread talks to the call manager. Every path there that has to close the screen hops back
 * to the UI thread for saveCallRecordAndFinish. That method turns callingState and the shown
 * duration into the chat record and, for an answered call, adds the talk time to the order.
 * onDestroy stops the handler thread, releases sounds and audio mode and unregisters the call
 * state listener.
 */
package com.brabelor.library.modules.emchat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.util.EMLog;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsTimeType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.OrderAudioReq;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;

/**
 * Base of the voice and video call screens. The SDK calls run on a call thread through handler
 * messages: 0 make a video call, 1 make a voice call, 2 answer, 3 reject, 4 end, 5 stop the thread,
 * 6 switch camera. An outgoing call hangs up by itself after 50 s without an answer. When the call
 * ends, a message recording its outcome is put into the conversation.
 */
public class CallActivity extends Activity {
    protected static final String TAG = "CallActivity";
    protected static final int MSG_CALL_MAKE_VIDEO = 0;
    protected static final int MSG_CALL_MAKE_VOICE = 1;
    protected static final int MSG_CALL_ANSWER = 2;
    protected static final int MSG_CALL_REJECT = 3;
    protected static final int MSG_CALL_END = 4;
    protected static final int MSG_CALL_RELEASE_HANDLER = 5;
    protected static final int MSG_CALL_SWITCH_CAMERA = 6;
    private static final int CALL_TIMEOUT = 50 * 1000;

    /** How the call ended. */
    public enum CallingState {
        CANCED, NORMAL, REFUSED, BEREFUESD, UNANSWERED, OFFLINE, NORESPONSE, BUSY, VERSION_NOT_SAME, TIMEOUT
    }

    protected boolean isInComingCall;
    protected boolean isAnswered;
    protected String username;
    protected String msgid;
    /**
     * Starts as CANCED, so a screen closed before any outcome is set records the cancelled text.
     */
    protected CallingState callingState = CallingState.CANCED;
    /**
     * Shown talk time such as 01:23. While it is null, the record says 00:00 and no order time is
     * added.
     */
    protected String callDruationText;
    /** 0 voice, 1 video. */
    protected int callType = 0;
    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    /**
     * Sound id of the outgoing ring in soundPool, played by playMakeCallSounds.
     */
    protected int outgoing;
    /**
     * Stream of the playing ring: -1 before any ring, 0 when playing failed.
     */
    protected int streamID = -1;
    protected EMCallStateChangeListener callStateListener;
    protected com.hyphenate.media.EMCallSurfaceView localSurface;
    protected com.hyphenate.media.EMCallSurfaceView oppositeSurface;
    protected FriendMember mFriendMember;
    protected FriendType mFriendType;
    protected OrderAudioReq mOrderAudioReq;

    /**
     * Field initializers run in textual order, so the block below starts this thread before the
     * handler asks for its looper. A thread that has not been started would give no looper.
     */
    private final HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");

    {
        callHandlerThread.start();
    }

    protected Runnable timeoutHangup = new Runnable() {
        @Override
        public void run() {
            // Runs on the call thread. The state is set before the end message, so the record
            // reads as no answer.
            callingState = CallingState.TIMEOUT;
            handler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    protected Handler handler = new Handler(callHandlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            EMLog.d(TAG, "handleMessage --- enter block, what:" + msg.what);
            switch (msg.what) {
                case MSG_CALL_MAKE_VIDEO:
                case MSG_CALL_MAKE_VOICE:
                    // The timeout is armed first, so a call that ends at once can still cancel it.
                    handler.removeCallbacks(timeoutHangup);
                    handler.postDelayed(timeoutHangup, CALL_TIMEOUT);
                    streamID = playMakeCallSounds();
                    if (msg.what == MSG_CALL_MAKE_VIDEO) {
                        makeVideoCall();
                    } else {
                        makeVoiceCall();
                    }
                    break;
                case MSG_CALL_ANSWER:
                    if (ringtone != null) ringtone.stop();
                    // Only an incoming call is answered; for an outgoing call this message just
                    // stops the ringtone.
                    if (isInComingCall) {
                        try {
                            EMClient.getInstance().callManager().answerCall();
                            isAnswered = true;
                        } catch (EMNoActiveCallException e) {
                            e.printStackTrace();
                            // The handler runs on the call thread, so closing is moved to the UI
                            // thread; with no active call there is nothing to answer.
                            runOnUiThread(() -> saveCallRecordAndFinish());
                        }
                    }
                    break;
                case MSG_CALL_REJECT:
                    if (ringtone != null) ringtone.stop();
                    // Set before rejecting, so the record says refused even when rejecting fails.
                    callingState = CallingState.REFUSED;
                    try {
                        EMClient.getInstance().callManager().rejectCall();
                    } catch (EMNoActiveCallException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> saveCallRecordAndFinish());
                    }
                    break;
                case MSG_CALL_END:
                    // The ring is stopped first, however the call is being ended.
                    stopCallSounds();
                    try {
                        EMClient.getInstance().callManager().endCall();
                    } catch (EMNoActiveCallException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> saveCallRecordAndFinish());
                    }
                    break;
                case MSG_CALL_RELEASE_HANDLER:
                    // Drops the pending timeout and any queued call messages, then quits the
                    // looper, so messages sent afterwards never run.
                    removeCallbacks(timeoutHangup);
                    removeMessages(MSG_CALL_MAKE_VIDEO);
                    removeMessages(MSG_CALL_MAKE_VOICE);
                    removeMessages(MSG_CALL_ANSWER);
                    removeMessages(MSG_CALL_REJECT);
                    removeMessages(MSG_CALL_END);
                    callHandlerThread.quit();
                    break;
                case MSG_CALL_SWITCH_CAMERA:
                    EMClient.getInstance().callManager().switchCamera();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /** Plays the outgoing ring on the speaker; returns the stream id (0 when it could not play). */
    protected int playMakeCallSounds() {
        // Without a sound pool nothing plays and 0 is returned.
        if (soundPool == null) return 0;
        try {
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            // A loop count of -1 repeats the ring until stopCallSounds stops it.
            return soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1);
        } catch (Exception e) {
            return 0;
        }
    }

    private void stopCallSounds() {
        try {
            if (soundPool != null) soundPool.stop(streamID);
        } catch (Exception ignored) {
        }
    }

    /** A voice call to username; the failure is shown when the client is not connected. */
    protected void makeVoiceCall() {
        try {
            EMClient.getInstance().callManager().makeVoiceCall(username);
        } catch (EMServiceNotReadyException e) {
            e.printStackTrace();
            onMakeCallFailed(e);
        }
    }

    protected void makeVideoCall() {
        try {
            EMClient.getInstance().callManager().makeVideoCall(username);
        } catch (EMServiceNotReadyException e) {
            e.printStackTrace();
            onMakeCallFailed(e);
        }
    }

    private void onMakeCallFailed(EMServiceNotReadyException e) {
        // Runs on the call thread: the timeout and ring are stopped here, while the toast and
        // closing go to the UI thread.
        handler.removeCallbacks(timeoutHangup);
        stopCallSounds();
        runOnUiThread(() -> {
            BaseApplication.getInstance().toast(e.getMessage());
            saveCallRecordAndFinish();
        });
    }

    public void openSpeakerOn() {
        try {
            if (!audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSpeakerOn() {
        try {
            // audioManager is null until onCreate has run.
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Logs the id under which the accepted call is recorded (the call's message id). */
    public void getServerRecordId() {
        EMLog.d(TAG, "server record id: " + msgid + ", remote: " + EMClient.getInstance().callManager().getRemoteName());
    }

    /** A notice with one button (e.g. an unstable network during the call). */
    public void showConfirmDialog(String message) {
        // No dialog is shown on a screen that is already closing.
        if (isFinishing()) return;
        DialogHelper.getInstance().showConfirmDialog(this, message, null, "确定", null, Color.DKGRAY, null);
    }

    /** The text recorded in the chat for the way the call ended. */
    protected String getCallRecordText() {
        switch (callingState) {
            case NORMAL:
                return "通话时长 " + (callDruationText == null ? "00:00" : callDruationText);
            case REFUSED:
                return "已拒绝";
            case BEREFUESD:
                return "对方已拒绝";
            case OFFLINE:
                return "对方不在线";
            case BUSY:
                return "对方正在通话中";
            case NORESPONSE:
            // The SDK's no-response outcome and the local 50 s timeout give the same text.
            case TIMEOUT:
                return "对方无应答";
            case UNANSWERED:
                return "未接听";
            case VERSION_NOT_SAME:
                return "通话协议版本不一致";
            default:
                return "已取消";
        }
    }

    /**
     * Puts the call's outcome into the conversation with username, as a text message from the
     * caller (is_voice_call / is_video_call set), then closes the screen; only once.
     */
    public void saveCallRecordAndFinish() {
        // finish() makes isFinishing true, so later calls from other end paths return here.
        if (isFinishing()) return;
        // Without a peer name or a logged-in client no record is saved, but the screen still
        // closes.
        if (username != null && EMClient.getInstance().isLoggedInBefore()) {
            EMMessage message;
            // An incoming call is stored as a received message from the peer that is already read;
            // an outgoing call is stored as a sent message to the peer.
            if (isInComingCall) {
                message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                message.setFrom(username);
                message.setUnread(false);
            } else {
                message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.setTo(username);
            }
            message.addBody(new EMTextMessageBody(getCallRecordText()));
            // callType 0 marks a voice call; any other value marks a video call.
            message.setAttribute(callType == 0 ? "is_voice_call" : "is_video_call", true);
            // When the call's message id is known, the record takes that id.
            if (msgid != null) message.setMsgId(msgid);
            // Marked sent so it is not left as a message waiting to be sent.
            message.setStatus(EMMessage.Status.SUCCESS);
            EMClient.getInstance().chatManager().saveMessage(message);
        }
        // Needs both NORMAL and a shown duration. The order id is 0 without an order request, the
        // time type sent is Video, and both result callbacks do nothing.
        if (callingState == CallingState.NORMAL && callDruationText != null) {
            // The talk time of an answered call is added to the order's consultation time.
            ServiceFactory.getInstance().getRxCLinicsHttp().addOrderTime(mOrderAudioReq == null ? 0 : mOrderAudioReq.getOrderID(),
                    ClinicsTimeType.Video.getType(), seconds(callDruationText), new ProgressSubscriber<>(json -> {
                    }, msg -> {
                    }, null));
        }
        // RESULT_OK is set for every outcome, refused or cancelled alike.
        setResult(RESULT_OK);
        finish();
    }

    /** Seconds of a shown duration such as "01:23" or "1:02:03". */
    private static int seconds(String duration) {
        int seconds = 0;
        // Each part multiplies the total so far by 60 before adding itself: "01:23" gives 1 then
        // 83, and "1:02:03" gives 1, 62, then 3723.
        for (String part : duration.trim().split(":")) {
            try {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                // A part that is not a number stops the count, so "05:xx" gives 5.
                return seconds;
            }
        }
        return seconds;
    }

    @Override
    protected void onDestroy() {
        // Queued behind any pending call messages, so those still run before the thread stops.
        handler.sendEmptyMessage(MSG_CALL_RELEASE_HANDLER);
        stopCallSounds();
        if (soundPool != null) soundPool.release();
        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();
        if (audioManager != null) {
            // Normal audio mode and an unmuted microphone are restored once the screen is gone.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMicrophoneMute(false);
        }
        // Removed so the call manager no longer calls into a destroyed screen.
        if (callStateListener != null) EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        super.onDestroy();
    }
}
