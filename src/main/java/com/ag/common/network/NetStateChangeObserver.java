/*
 * Callback that receives the NetworkType NetStateChangeReceiver has just detected after a change.
 */
package com.ag.common.network;

/**
 * 网络状态变化的观察者
 */
public interface NetStateChangeObserver {
    void onConnectState(NetworkType networkType);
}
