/*
 * A single-value event; mAudioTime is set once in the constructor.
 */
package com.brabelor.library.modules.player.event;

/**
 * 音频真实时长（秒）已知时发出，播放页据此刷新总时长。
 */
public class AudioTimeEvent {
    public int mAudioTime;

    public AudioTimeEvent(int audioTime) {
        mAudioTime = audioTime;
    }
}
