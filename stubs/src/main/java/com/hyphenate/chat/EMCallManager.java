// Stand-in for the Hyphenate IM SDK's EMCallManager: voice and video calls without a network. An
// outgoing call reaches CONNECTING and then, as no other device can answer, DISCONNECTED with
// ERROR_UNAVAILABLE (the other party is offline); no call ever comes in. Registered call state
// listeners are the ones told.
package com.hyphenate.chat;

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
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.REJECTED);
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
