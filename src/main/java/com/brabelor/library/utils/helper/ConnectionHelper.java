package com.brabelor.library.utils.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ag.common.other.NetworkStateUtils;
import com.ag.common.other.Toast;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

/**
 * Network checks: whether an action may go ahead now, and a receiver that reports a lost
 * connection.
 */
public class ConnectionHelper {

    private static ConnectionHelper instance;

    private final Context mContext;
    private BroadcastReceiver mReceiver;

    public interface IConnectionChangeListener {
        void onConnectError();
    }

    public interface IConnectNetworkListener {
        void onConnect(boolean isMobile);
    }

    public ConnectionHelper(Context context) {
        mContext = context.getApplicationContext();
        instance = this;
    }

    public static ConnectionHelper getInstance() {
        if (instance == null) {
            instance = new ConnectionHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * With a connection the listener (if any) runs, told whether it is a mobile rather than a
     * Wi-Fi connection. Without one a toast says so and the listener does not run.
     */
    public void isConnectNetwork(Context context, IConnectNetworkListener listener) {
        Context ctx = context == null ? mContext : context;
        if (!NetworkStateUtils.isConnected(ctx)) {
            Toast.ToastMessage(ctx, ctx.getString(R.string.str_connection_error));
            return;
        }
        if (listener != null)
            listener.onConnect(!NetworkStateUtils.isWifiConnected(ctx));
    }

    /**
     * Listens for connectivity changes and reports each change that leaves no connection. A
     * second call replaces the first receiver.
     */
    public void registerNetworkReceiver(IConnectionChangeListener listener) {
        unregisterNetworkReceiver();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!NetworkStateUtils.isConnected(context))
                    listener.onConnectError();
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetworkReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
