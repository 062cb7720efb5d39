/*
 * Runs a single video call screen, either placing a call or showing an incoming one. onCreate
 * builds the whole layout in code, reads the peer's username, direction and an order object from
 * the intent, registers a call-state listener and hands the two video surfaces to the SDK call
 * manager. Actual call actions (dial, answer, reject, end, switch camera) are requested by sending
 * message codes to the inherited handler. The listener updates the status text on the UI thread,
 * starts the timer on acceptance, and on disconnection turns the SDK error and the earlier state
 * into callingState before saving a record and finishing. EMHelper's isVideoCalling flag is true
 * from onCreate until onDestroy.
 */
package com.brabelor.library.modules.emchat.ui;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.sdk.VideoView;
import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * 视频通话
 */
public class VideoCallActivity extends CallActivity {
    private TextView nickTextView;
    private TextView callStateTextView;
    private Chronometer chronometer;
    private LinearLayout comingBtnContainer;
    private Button hangupBtn;
    private Button switchCameraBtn;
    /**
     * Set only by the hang-up button; at disconnection it decides whether a normal end shows
     * "对方已经挂断" (the peer hung up) or the call record text.
     */
    private boolean endCallTriggerByMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity recreated from saved state finishes at once and returns, so it never starts
        // a second call flow or registers a second listener.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        EMHelper.getInstance().isVideoCalling = true;
        callType = 1;
        // Lets the call screen appear over the lock screen, wake the display and keep it on for
        // the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Must run before the lines below: buildContentView assigns nickTextView, the buttons, the
        // chronometer and both surfaces, which setSurfaceView and the visibility calls use.
        setContentView(buildContentView());

        // A fresh random id for every call screen instance.
        msgid = java.util.UUID.randomUUID().toString();
        username = getIntent().getStringExtra("username");
        // A missing extra defaults to false, which is treated as an outgoing call.
        isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
        mOrderAudioReq = getIntent().getParcelableExtra("object");
        // The raw username shows first; the lookup callback may arrive later and replaces it with
        // the friend's display name.
        nickTextView.setText(username);
        NewFriendHelper.getInstance().getFriendByLocalOrServer(username, friendMember -> {
            mFriendMember = friendMember;
            mFriendType = AppHelper.getFriendType(friendMember.getFriendType());
            nickTextView.setText(AppHelper.getShowName(friendMember));
        });
        // Registered before the call is placed or answered, so the first state changes are caught.
        addCallStateListener();
        // Local camera goes to the small overlay surface, the peer's video to the full-screen one.
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        if (!isInComingCall) {
            // Outgoing: a one-stream pool on the ring stream; the outgoing sound is loaded here
            // and its id kept in outgoing.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            outgoing = soundPool.load(this, R.raw.em_outgoing, 1);
            comingBtnContainer.setVisibility(View.GONE);
            hangupBtn.setVisibility(View.VISIBLE);
            callStateTextView.setText("正在呼叫…");
            // The handler places the call; this method only shows the calling state.
            handler.sendEmptyMessage(MSG_CALL_MAKE_VIDEO);
        } else {
            comingBtnContainer.setVisibility(View.VISIBLE);
            hangupBtn.setVisibility(View.GONE);
            // Incoming: ringtone mode with the speaker on; getRingtone can return null, so the
            // default ringtone is played only when one was found.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) ringtone.play();
            callStateTextView.setText("邀请你进行视频通话");
        }
    }

    /**
     * Builds a black frame with the peer's video filling it, a 100×140 dp local preview at
     * top-right, a name/state/timer column at top-left and the button row at the bottom, and wires
     * each button to a handler message.
     */
    private View buildContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        oppositeSurface = new EMCallSurfaceView(this);
        oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        root.addView(oppositeSurface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        localSurface = new EMCallSurfaceView(this);
        // Both are SurfaceViews; these calls keep the small local preview drawn above the
        // full-screen remote one.
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        localSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp times density: on a density of 2.0 the preview is 200×280 px with a 40 px
        // top and 20 px end margin.
        FrameLayout.LayoutParams small = new FrameLayout.LayoutParams((int) (100 * density), (int) (140 * density), Gravity.TOP | Gravity.END);
        small.setMargins(0, (int) (20 * density), (int) (10 * density), 0);
        root.addView(localSurface, small);

        LinearLayout info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding((int) (16 * density), (int) (40 * density), 0, 0);
        nickTextView = new TextView(this);
        nickTextView.setTextColor(Color.WHITE);
        nickTextView.setTextSize(20);
        callStateTextView = new TextView(this);
        callStateTextView.setTextColor(Color.WHITE);
        chronometer = new Chronometer(this);
        chronometer.setTextColor(Color.WHITE);
        // Hidden until the ACCEPTED state shows and starts it.
        chronometer.setVisibility(View.GONE);
        info.addView(nickTextView);
        info.addView(callStateTextView);
        info.addView(chronometer);
        root.addView(info, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, 0, 0, (int) (40 * density));
        comingBtnContainer = new LinearLayout(this);
        Button refuseBtn = new Button(this);
        refuseBtn.setText("拒绝");
        Button answerBtn = new Button(this);
        answerBtn.setText("接听");
        comingBtnContainer.addView(refuseBtn);
        comingBtnContainer.addView(answerBtn);
        hangupBtn = new Button(this);
        hangupBtn.setText("挂断");
        switchCameraBtn = new Button(this);
        switchCameraBtn.setText("切换摄像头");
        buttons.addView(comingBtnContainer);
        buttons.addView(hangupBtn);
        buttons.addView(switchCameraBtn);
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Each button disables itself on the first tap so a quick second tap cannot send the same
        // message twice.
        refuseBtn.setOnClickListener(v -> {
            refuseBtn.setEnabled(false);
            handler.sendEmptyMessage(MSG_CALL_REJECT);
        });
        answerBtn.setOnClickListener(v -> {
            answerBtn.setEnabled(false);
            openSpeakerOn();
            comingBtnContainer.setVisibility(View.GONE);
            hangupBtn.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(MSG_CALL_ANSWER);
        });
        // The timer stops and endCallTriggerByMe is set before the end request, so the
        // DISCONNECTED branch sees that this side hung up.
        hangupBtn.setOnClickListener(v -> {
            hangupBtn.setEnabled(false);
            chronometer.stop();
            endCallTriggerByMe = true;
            callStateTextView.setText("正在挂断…");
            handler.sendEmptyMessage(MSG_CALL_END);
        });
        switchCameraBtn.setOnClickListener(v -> handler.sendEmptyMessage(MSG_CALL_SWITCH_CAMERA));
        return root;
    }

    /**
     * Each UI change inside the listener goes through runOnUiThread because the callback may come
     * on a non-UI thread; the listener is kept in the inherited callStateListener field.
     */
    void addCallStateListener() {
        callStateListener = (callState, error) -> {
            switch (callState) {
                case CONNECTING:
                    runOnUiThread(() -> callStateTextView.setText("正在连接对方…"));
                    break;
                case CONNECTED:
                    runOnUiThread(() -> callStateTextView.setText("已经和对方建立连接，等待对方接受…"));
                    break;
                case ACCEPTED:
                    // Cancels the pending timeout hang-up once the peer has accepted.
                    handler.removeCallbacks(timeoutHangup);
                    runOnUiThread(() -> {
                        try {
                            // Stops the outgoing ring stream; any exception is swallowed so the
                            // switch to the in-call view still happens.
                            if (soundPool != null) soundPool.stop(streamID);
                        } catch (Exception ignored) {
                        }
                        openSpeakerOn();
                        isAnswered = true;
                        callStateTextView.setText("通话中");
                        chronometer.setVisibility(View.VISIBLE);
                        // Base set to now, so the timer counts from acceptance, not from dialing.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        callingState = CallingState.NORMAL;
                    });
                    break;
                case NETWORK_UNSTABLE:
                case NETWORK_DISCONNECTED:
                    // ERROR_NO_DATA shows the no-call-data text; any other error here shows the
                    // network-unstable text.
                    runOnUiThread(() -> showConfirmDialog(error == EMCallStateChangeListener.CallError.ERROR_NO_DATA
                            ? getString(R.string.no_call_data) : getString(R.string.network_unstable)));
                    break;
                case DISCONNECTED:
                    handler.removeCallbacks(timeoutHangup);
                    runOnUiThread(() -> {
                        chronometer.stop();
                        // The timer text at this moment becomes the duration stored for the
                        // record.
                        callDruationText = chronometer.getText().toString();
                        // Explicit SDK errors win first; then an answered call is NORMAL; then an
                        // incoming call already CANCED becomes UNANSWERED; otherwise the state
                        // becomes CANCED unless it was already TIMEOUT, REFUSED or NORMAL.
                        // Example: an outgoing call ended before any answer with no listed error
                        // ends as CANCED.
                        if (error == EMCallStateChangeListener.CallError.REJECTED) {
                            callingState = CallingState.BEREFUESD;
                        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
                            callingState = CallingState.OFFLINE;
                        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
                            callingState = CallingState.BUSY;
                        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
                            callingState = CallingState.NORESPONSE;
                        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                                || error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                            callingState = CallingState.VERSION_NOT_SAME;
                        } else if (isAnswered) {
                            callingState = CallingState.NORMAL;
                        } else if (isInComingCall && callingState == CallingState.CANCED) {
                            callingState = CallingState.UNANSWERED;
                        } else if (callingState != CallingState.TIMEOUT && callingState != CallingState.REFUSED
                                && callingState != CallingState.NORMAL) {
                            callingState = CallingState.CANCED;
                        }
                        String text = getCallRecordText();
                        // A normal end that this side did not start reads "对方已经挂断"; every other
                        // case shows getCallRecordText.
                        callStateTextView.setText(callingState == CallingState.NORMAL && !endCallTriggerByMe ? "对方已经挂断" : text);
                        // The 200 ms delay leaves the final status on screen briefly before the
                        // record is saved and the activity finishes.
                        handler.postDelayed(() -> runOnUiThread(this::saveCallRecordAndFinish), 200);
                    });
                    break;
                default:
                    break;
            }
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    /** Back is ignored; the call ends through its buttons. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        EMHelper.getInstance().isVideoCalling = false;
        // The null checks cover the early-finish path in onCreate, where the surfaces were never
        // created; both renderers are disposed before super.onDestroy.
        if (localSurface != null && localSurface.getRenderer() != null) localSurface.getRenderer().dispose();
        if (oppositeSurface != null && oppositeSurface.getRenderer() != null) oppositeSurface.getRenderer().dispose();
        super.onDestroy();
    }
}
