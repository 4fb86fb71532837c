/*
 * Routes broadcasts by action string to one of three hooks: the change action calls the
 * no-argument hook, while the detect and operate actions pass the intent's extras bundle. Other
 * actions are ignored.
 */
package com.lp.teckin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NetworkManagerReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent stops handling before any action is read.
        if (intent == null) {
            return;
        }

        if ("com.app.network_manager_on_changed".equals(intent.getAction())) {
            onNetworkChanged();
        } else if ("com.app.network_manager_on_detected".equals(intent.getAction())) {
            onNetworkDetected(intent.getExtras());
        } else if ("com.app.network_manager_on_operate".equals(intent.getAction())) {
            onNetworkOperated(intent.getExtras());
        }
    }

    public void onNetworkChanged() {

    }

    public void onNetworkDetected(Bundle bundle) {

    }

    public void onNetworkOperated(Bundle bundle) {

    }
}
