/*
 * View callbacks reporting the Wi-Fi connection status and the current network's SSID and BSSID.
 */
package com.lp.teckin.scan.view;

public interface IInputWiFiPsdView {

    void onIsWifiConnected(boolean isConnected);

    void onGetSSID(String ssid, String bssid);
}
