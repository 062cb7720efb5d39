/*
 * Passed through PlaybackService.setPlayMode to the shared Player.
 */
package com.brabelor.library.modules.player.model;

/**
 * 播放模式：列表顺序（播完停止）、列表循环、单曲、随机。
 */
public enum PlayMode {
    LIST, LOOP, SINGLE, SHUFFLE
}
