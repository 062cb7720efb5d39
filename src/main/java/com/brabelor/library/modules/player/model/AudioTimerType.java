/*
 * PlaybackService stores one of these on Player through setAudioTimerType.
 */
package com.brabelor.library.modules.player.model;

/**
 * 定时关闭方式：关闭、播完当前音频、倒计时。
 */
public enum AudioTimerType {
    Close, PlayThis, Timer
}
