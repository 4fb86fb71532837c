/*
 * Thin wrappers over the process-wide LocalBroadcastManager: a receiver registered here hears only
 * intents sent through sendBroadcast below, not system broadcasts or those of other apps.
 */
package com.lp.teckin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts (login, logout, push, network and camera updates), through
 * LocalBroadcastManager.
 */
public class NotificationUtil {

    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Pass the same receiver object given to registerLocalReceiver; unregistering removes it from
     * every filter it was registered with.
     */
    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
