/*
 * Callbacks for device connection events: connect, disconnect, the start and timing of each
 * connection attempt, and live-start results.
 */
package com.dorbevo.sdk.listener;

public interface OnConnectStateChangedListener {

    void onConnected(String uuid);

    void onDisconnected(String uuid);

    void onEveryConnectTimeStart(String deviceId, int curTimeCount);

    void onEveryConnectTimeResult(String deviceId, int curTimeCount, int connectMs);

    void onStartLiveResult(String devId, int result, String localIp);
}
