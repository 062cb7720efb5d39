/*
 * Turns system connectivity broadcasts into NetworkType notifications through one process-wide
 * receiver instance. registerReceiver attaches that instance to CONNECTIVITY_ACTION, and each
 * broadcast is classified by NetworkStateUtils.getNetworkType. Observers are called only when the
 * type differs from the last one seen, and they stay in the instance's list until unregistered.
 */
package com.ag.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ag.common.other.NetworkStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播：收到系统的连接变化广播后通知所有观察者当前的网络类型
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * The holder class creates the instance lazily on first use, and class initialization
     * guarantees there is only one.
     */
    private static class InstanceHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();
    /**
     * Starts as null, so the first broadcast after registration always notifies.
     */
    private NetworkType mLastType;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType type = NetworkStateUtils.getNetworkType(context);
            // 同一状态的重复广播只通知一次
            if (type != mLastType) {
                mLastType = type;
                notifyObservers(type);
            }
        }
    }

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.INSTANCE, filter);
    }

    public static void unregisterReceiver(Context context) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, and
            // ignoring it makes a repeated unregister harmless.
            context.unregisterReceiver(InstanceHolder.INSTANCE);
        } catch (IllegalArgumentException e) {
            // 未注册
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // contains compares with equals, so the same observer is added only once.
        if (observer != null && !InstanceHolder.INSTANCE.mObservers.contains(observer)) {
            InstanceHolder.INSTANCE.mObservers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        InstanceHolder.INSTANCE.mObservers.remove(observer);
    }

    private void notifyObservers(NetworkType type) {
        // Iterating a copy lets an observer unregister itself inside onConnectState without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(mObservers)) {
            observer.onConnectState(type);
        }
    }
}
