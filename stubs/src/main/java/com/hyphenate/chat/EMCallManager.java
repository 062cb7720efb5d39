// Stand-in for the Hyphenate IM SDK's EMCallManager: voice and video calls without a network. An
// outgoing call reaches CONNECTING and then, as no other device can answer, DISCONNECTED with
// ERROR_UNAVAILABLE (the other party is offline). A call from another user comes in only when
// receiveCall plays the IM server's part: the device rings and the incoming-call broadcast goes out.
// Registered call state listeners are the ones told.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();
    private EMCallStateChangeListener.CallState state = EMCallStateChangeListener.CallState.IDLE;
    private String remoteName;
    private String ext;
    private boolean voicePaused;
    private boolean videoPaused;
    private boolean frontCamera = true;
    private EMCallSurfaceView localSurface;
    private EMCallSurfaceView oppositeSurface;

    EMCallManager() {
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void changeState(EMCallStateChangeListener.CallState newState, EMCallStateChangeListener.CallError error) {
        state = newState == EMCallStateChangeListener.CallState.DISCONNECTED ? EMCallStateChangeListener.CallState.IDLE : newState;
        for (EMCallStateChangeListener l : listeners) l.onCallStateChanged(newState, error);
    }

    private void makeCall(String username, String ext) throws EMServiceNotReadyException {
        if (!EMClient.getInstance().isConnected())
            throw new EMServiceNotReadyException(EMError.USER_NOT_LOGIN, "You are not logged in");
        if (username == null || username.isEmpty())
            throw new EMServiceNotReadyException(EMError.CALL_INVALID_ID, "No callee given");
        if (state != EMCallStateChangeListener.CallState.IDLE)
            throw new EMServiceNotReadyException(EMError.CALL_BUSY, "A call is already in progress");
        remoteName = username;
        this.ext = ext;
        changeState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE);
    }

    /** The action of the broadcast announcing an incoming call (extras "from", and "type": "voice" or "video"). */
    public String getIncomingCallBroadcastAction() {
        Context context = EMClient.getInstance().getContext();
        return (context == null ? "" : context.getPackageName()) + ".action.incomingcall";
    }

    /** A call from another user reaches this device while it is logged in and idle: it rings and the broadcast goes out. */
    public void receiveCall(String from, boolean video) {
        Context context = EMClient.getInstance().getContext();
        if (context == null || !EMClient.getInstance().isConnected() || state != EMCallStateChangeListener.CallState.IDLE) return;
        remoteName = from;
        ext = "";
        state = EMCallStateChangeListener.CallState.RINGING;
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
                .putExtra("from", from).putExtra("type", video ? "video" : "voice"));
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        makeCall(username, "");
    }

    public void makeVoiceCall(String username, String ext, boolean record, boolean mergeStream) throws EMServiceNotReadyException {
        makeCall(username, ext);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        makeCall(username, "");
    }

    public void makeVideoCall(String username, String ext, boolean record, boolean mergeStream) throws EMServiceNotReadyException {
        makeCall(username, ext);
    }

    private void requireCall() throws EMNoActiveCallException {
        if (state == EMCallStateChangeListener.CallState.IDLE) throw new EMNoActiveCallException("no active call");
    }

    public void answerCall() throws EMNoActiveCallException {
        requireCall();
        changeState(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        requireCall();
        // REJECTED is what the caller's side hears; here the call simply ends
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void endCall() throws EMNoActiveCallException {
        requireCall();
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        voicePaused = false;
    }

    public void pauseVideoTransfer() throws HyphenateException {
        videoPaused = true;
    }

    public void resumeVideoTransfer() throws HyphenateException {
        videoPaused = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setSurfaceView(EMCallSurfaceView localSurface, EMCallSurfaceView oppositeSurface) {
        this.localSurface = localSurface;
        this.oppositeSurface = oppositeSurface;
    }

    public EMVideoCallHelper getVideoCallHelper() {
        return videoCallHelper;
    }
}
