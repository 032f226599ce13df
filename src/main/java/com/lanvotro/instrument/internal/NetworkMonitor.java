/*
 * Tracks the device's network connection and reports it as the native network-status property.
 * register subscribes to default-network callbacks, and each onAvailable pushes the current
 * connection type through reportNetworkStatus; unregister removes that subscription. Each public
 * method first checks ACCESS_NETWORK_STATE. getConnectionType answers the ConnectionInfo query
 * directly.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

public final class NetworkMonitor implements ConnectionInfo {

    private final Context context;

    /**
     * Set only by register when the permission is granted; unregister skips removal while it is
     * null.
     */
    private ConnectivityManager connectivityManager;

    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * Request network status callbacks from the OS when
     * android.permission.ACCESS_NETWORK_STATE is granted; otherwise reports an unknown status.
     */
    @SuppressLint("MissingPermission")
    public final void register() {
        if (PermissionUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkMonitor monitor = this;
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    monitor.reportNetworkStatus();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            // Without the permission the status is reported once as UNKNOWN and no callback is
            // registered, so later connection changes produce no reports.
            PropertyReporter.report(NativeProperty.NATIVE_NETWORK_STATUS.key, "UNKNOWN", null, new ReportFlag[0]);
        }

    }

    public final void reportNetworkStatus() {
        try {
            if (PermissionUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                // No report is sent once the SDK is stopped, and any exception from the checks or
                // the report is swallowed so it never reaches the callback thread.
                if(!SdkStatus.isStopped()) {
                    PropertyReporter.report(NativeProperty.NATIVE_NETWORK_STATUS.key, NetworkUtils.getConnectionType(context), null, new ReportFlag[0]);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops the network status callbacks.
     */
    public final void unregister() {
        if (connectivityManager != null)
            connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    @Override
    public final String getConnectionType() {
        // Returns NO_PERMISSION instead of reading the connectivity state without the permission.
        if (!PermissionUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE))
            return "NO_PERMISSION";
        return NetworkUtils.getConnectionType(context);
    }
}
