package com.brabelor.library.modules.player.event;

/**
 * 播放页关闭或一条音频播完（播放记录已保存），列表页据此刷新播放状态与进度。
 */
public class PlayerBackEvent {
}
