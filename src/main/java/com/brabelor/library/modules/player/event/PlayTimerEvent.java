package com.brabelor.library.modules.player.event;

/**
 * 定时器状态或剩余时间变化。
 */
public class PlayTimerEvent {
}
