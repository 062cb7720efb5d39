/*
 * A plain event holder; senders fill its three public fields directly.
 */
package com.brabelor.library.modules.player.event;

/**
 * 播放进度变化
 */
public class PlayProgressChangeEvent {
    public long MediaId;
    public int TotalLength;
    public int currentPosition;
}
