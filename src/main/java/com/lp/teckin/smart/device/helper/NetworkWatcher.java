/*
 * Forwards connectivity broadcasts to listeners kept in a static list, through a single shared
 * receiver. startNetworkWatcher registers that receiver, marked not exported on API 33 and later,
 * and stopNetworkWatcher unregisters it. Registering a listener does not depend on the watcher
 * being started. On each broadcast, every listener gets onConnectivityChanged, and gets onChanged
 * only when the active network's type differs from the last type seen.
 */
package com.lp.teckin.smart.device.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;

public class NetworkWatcher extends BroadcastReceiver {
    public interface OnNetworkChangedListener {
        void onChanged();
        void onConnectivityChanged();
    }

    /**
     * Shared by all callers; duplicates are refused at registration, so each listener is called
     * once per event.
     */
    private static List<OnNetworkChangedListener> listeners = new ArrayList<>();
    /**
     * Non-null only between start and stop, which prevents a second receiver from being
     * registered.
     */
    private static NetworkWatcher watcher;
    // -1 means no network type seen yet
    private int lastNetworkType = -1;

    public static void registerNetworkWatcher(OnNetworkChangedListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterNetworkWatcher(OnNetworkChangedListener listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static void startNetworkWatcher(Context context) {
        // A repeated start is ignored, even when it comes with a different context.
        if (watcher != null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        watcher = new NetworkWatcher();

        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(watcher, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            context.registerReceiver(watcher, filter);
        }
    }

    public static void stopNetworkWatcher(Context context) {
        if (watcher != null) {
            context.unregisterReceiver(watcher);
        }
        // Reset in every case, so a later start can register a fresh receiver.
        watcher = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent on every broadcast before the type check, including when no network is active.
        sendConnectivityChanged();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // With no available network, lastNetworkType is left unchanged, so going wifi, then none,
        // then wifi again fires onChanged only for the first wifi.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    DorbevoLog.e("use wifi network");
                    if (lastNetworkType != ConnectivityManager.TYPE_WIFI) {
                        sendNetworkChanged();
                    }
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    DorbevoLog.e("use data network");
                    if (lastNetworkType != ConnectivityManager.TYPE_MOBILE) {
                        sendNetworkChanged();
                    }
                    break;
                default:
                    DorbevoLog.e("use unknown network " + activeNetInfo.getType());
                    if (lastNetworkType != activeNetInfo.getType()) {
                        sendNetworkChanged();
                    }
                    break;
            }

            // Updated after dispatch so the checks above compare against the previous type; the
            // first broadcast always fires, since -1 matches no type.
            lastNetworkType = activeNetInfo.getType();
        }
    }

    private void sendNetworkChanged() {
        for (OnNetworkChangedListener lis: listeners) {
            lis.onChanged();
        }
    }

    private void sendConnectivityChanged() {
        for (OnNetworkChangedListener lis: listeners) {
            lis.onConnectivityChanged();
        }
    }
}
