/*
 * checkWifi makes one or two view callbacks: the connection state always, then the SSID and BSSID
 * only when Wi-Fi is connected. Only the application context is kept, so the presenter does not
 * hold on to the screen's activity.
 */
package com.lp.teckin.scan.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dorbevo.common.utils.network.NetworkUtil;
import com.lp.teckin.scan.view.IInputWiFiPsdView;

/**
 * Reads the phone's Wi-Fi state for the Wi-Fi step: connected or not, and the current network's
 * SSID (unquoted, "" when Android withholds it) and BSSID.
 */
public class InputWiFiPsdPresenter implements IInputWiFiPsdPresenter {

    private final Context mContext;
    private final IInputWiFiPsdView mView;

    public InputWiFiPsdPresenter(Context context, IInputWiFiPsdView view) {
        mContext = context.getApplicationContext();
        mView = view;
    }

    @Override
    public void checkWifi() {
        boolean isConnected = NetworkUtil.isWifiConnected(mContext);
        // The connection state is reported first; when Wi-Fi is not connected, onGetSSID is never
        // called.
        mView.onIsWifiConnected(isConnected);
        if (!isConnected) {
            return;
        }
        // The BSSID stays "" when there is no WifiManager, no connection info or no BSSID.
        String bssid = "";
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null && info.getBSSID() != null) {
                bssid = info.getBSSID();
            }
        }
        mView.onGetSSID(NetworkUtil.getSSIDAuto(mContext), bssid);
    }
}
