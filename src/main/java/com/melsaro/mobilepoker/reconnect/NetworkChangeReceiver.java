package com.melsaro.mobilepoker.reconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Watches connectivity changes while registered at runtime and reports a network that comes back
 * after it was lost. The sticky broadcast delivered on registration only records the current
 * state.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    private final ConnectionChanged connectionChanged;
    /**
     * Null until the first broadcast tells the state.
     */
    private Boolean wasConnected;

    public NetworkChangeReceiver(ConnectionChanged connectionChanged) {
        this.connectionChanged = connectionChanged;
    }

    /**
     * Registers the receiver for connectivity changes. Unregister it with
     * Context.unregisterReceiver.
     */
    public static void registerReceiver(Context context, NetworkChangeReceiver receiver) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = AndroidUtil.isNetworkAvailable(context);
        boolean networkReturned = connected && Boolean.FALSE.equals(wasConnected) && !isInitialStickyBroadcast();
        wasConnected = connected;

        if (networkReturned) {
            PokerLog.i(TAG, "Network is available again");
            connectionChanged.onConnectionAvailable();
        }
    }

    /**
     * Told when the device is online again after losing its network.
     */
    public interface ConnectionChanged {
        void onConnectionAvailable();
    }
}
