package com.brabelor.library.modules.player.event;

/**
 * 播放进度变化：总时长与当前位置（秒）、正在播放的音频 ID。A default event (all 0) only signals
 * that playback stopped or changed.
 */
public class PlayProgressChangeEvent {
    public long MediaId;
    public int TotalLength;
    public int currentPosition;
}
