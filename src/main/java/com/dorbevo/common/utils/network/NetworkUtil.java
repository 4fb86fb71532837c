/*
 * Answers questions about the device's connectivity and acts on Wi-Fi through Android system
 * services. It reports whether Wi-Fi or any network is connected, the current SSID and saved
 * configuration, the active network's generation, local IP addresses and whether location
 * providers are on. Several lookups share one chain: getWifiList copies the saved configurations,
 * getCurrentNetworkId reads the connected network's id, and getCurrentWifiConfiguration or
 * getSSIDFromWifiList match the two by networkId. Shell ping results from ShellUtil are wrapped
 * into TrackerRouterInfo. disableCurrentWiFiByPrefix combines the configuration lookup with
 * disableNetworkBySSID on an RxJava io thread.
 */
package com.dorbevo.common.utils.network;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorbevo.common.detector.TrackerRouterInfo;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.tool.ShellUtil;
import com.dorbevo.common.utils.tool.ShellUtil.CommandResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtil {
    /**
     * Coarse categories returned by getNetworkType. NETWORK_NO means there is no available active
     * network, and NETWORK_UNKNOWN covers active networks that fit none of the other groups.
     */
    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public static final int NETWORK_RESULT_CONNECTED = 0;
    public static final int NETWORK_RESULT_NO_INTERNET = 1;
    public static final int NETWORK_RESULT_DISCONNECT = 2;

    /**
     * Mobile subtype codes matched in getNetworkType's switch next to the TelephonyManager
     * constants: GSM counts as 2G, TD-SCDMA as 3G and IWLAN as 4G.
     */
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_TD_SCDMA = 17;
    private static final int NETWORK_TYPE_IWLAN = 18;

    /**
     * Returns true only when the Wi-Fi radio is in the enabled state and the Wi-Fi NetworkInfo
     * reports connected. While Wi-Fi is enabling, disabling or off, the connectivity check is
     * skipped and false is returned.
     */
    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        WifiManager wiFiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wiFiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = conMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            connected = wifi.isConnected();
        }

        return connected;
    }

    /**
     * Reads the SSID from the current connection. When the connection reports an empty name or
     * "<unknown ssid>", it falls back to the Wi-Fi NetworkInfo's extra info. Only a quoted SSID is
     * returned, with its quotes removed; anything else ends as an empty string.
     */
    public static String getSSID(Context context) {
        WifiManager wiFiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wiFiManager != null){
            WifiInfo wifiInfo = wiFiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();

                // Logs the connection frequency and its 2.4 GHz classification before resolving
                // the name; this does not affect the returned value.
                LogUtil.e("-----------NetWork frequency " + wifiInfo.getFrequency() + " is24GHz " + is24GHzWifi(wifiInfo.getFrequency()));

                if (TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>")) {
                    ConnectivityManager connManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    ssid = wifi.getExtraInfo();
                }

                // Worked case: the value "Home", quotes included, becomes Home. Because the length
                // must be above 2, a bare pair of quotes or any unquoted value falls through to
                // the empty result.
                if (!TextUtils.isEmpty(ssid) && ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }

        return "";
    }

    /**
     * Returns a separate list holding the saved configurations, never null. The list stays empty
     * when the manager is missing or reports none.
     */
    public static List<WifiConfiguration> getWifiList(Context context) {
        WifiManager wiFiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> wifiConfigurations = new ArrayList<WifiConfiguration>();
        if (wiFiManager != null && CollectionUtil.isNotEmpty(wiFiManager.getConfiguredNetworks())) {
            wifiConfigurations.addAll(wiFiManager.getConfiguredNetworks());
        }
        return wifiConfigurations;
    }

    /**
     * Finds the saved configuration whose networkId equals the connection's id and returns its
     * SSID without the surrounding quotes. With no match, no SSID or an unquoted SSID, the result
     * is an empty string.
     */
    public static String getSSIDFromWifiList(Context context) {
        List<WifiConfiguration> wifiConfigurations = getWifiList(context);
        WifiManager wiFiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        int currentNetworkId = -1;

        if (wiFiManager != null && wiFiManager.getConnectionInfo() != null) {
            currentNetworkId = wiFiManager.getConnectionInfo().getNetworkId();
        }

        LogUtil.e("-----------NetWork frequency " + wiFiManager.getConnectionInfo().getFrequency() + " is24GHz " + is24GHzWifi(wiFiManager.getConnectionInfo().getFrequency()));

        for (WifiConfiguration wifiConfiguration : CollectionUtil.safeFor(wifiConfigurations)) {
            if (currentNetworkId == wifiConfiguration.networkId && !TextUtils.isEmpty(wifiConfiguration.SSID)) {
                String ssid = wifiConfiguration.SSID;

                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    /**
     * On SDK levels up to 28, the saved-configuration lookup is tried first, and getSSID is the
     * fallback when that lookup yields an empty string. On later levels only getSSID is used. When
     * the list lookup succeeds it runs twice, once for the check and once for the value.
     */
    public static String getSSIDAuto(Context context) {
        if (Build.VERSION.SDK_INT <= 28 && !TextUtils.isEmpty(getSSIDFromWifiList(context))) {
            return getSSIDFromWifiList(context);
        } else {
            return getSSID(context);
        }
    }

    /**
     * Returns -1 for a null context or when no Wi-Fi manager or connection info is available;
     * otherwise returns the id the connection reports.
     */
    public static int getCurrentNetworkId(Context context) {
        int currentNetworkId = -1;

        if (context == null) {
            return currentNetworkId;
        }


        WifiManager wiFiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        if (wiFiManager != null && wiFiManager.getConnectionInfo() != null) {
            currentNetworkId = wiFiManager.getConnectionInfo().getNetworkId();
        }

        return currentNetworkId;
    }

    /**
     * Compares each saved configuration with getCurrentNetworkId, skipping null entries, and
     * returns the first one with the same id. Returns null when nothing matches.
     */
    public static WifiConfiguration getCurrentWifiConfiguration(Context context) {
        WifiConfiguration currentWifiConfiguration = null;

        int currentNetworkId = getCurrentNetworkId(context);

        List<WifiConfiguration> wifiConfigurations = getWifiList(context);

        for (WifiConfiguration wifiConfiguration : CollectionUtil.safeFor(wifiConfigurations)) {
            if (wifiConfiguration == null) {
                continue;
            }

            if (wifiConfiguration.networkId == currentNetworkId) {
                return wifiConfiguration;
            }
        }

        return currentWifiConfiguration;
    }

    /**
     * Despite the name, the result covers both location providers, not GPS alone.
     */
    public final static boolean isGPSOpen(Context context) {

        // 获取Android设备默认的定位管理器
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // 判断GPS模块是否开启
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean netWork = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough: with GPS off but network location on, this still returns
        // true.
        return gps || netWork;

    }

    /**
     * Opens the system location settings screen. FLAG_ACTIVITY_NEW_TASK lets the screen start from
     * a non-Activity context, such as an application or service context.
     */
    public static void openLocationSettingPage(Context context) {
        Intent settingsIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingsIntent);
    }


    /**
     * Scans the interfaces that are up and returns the first non-loopback address of the requested
     * family, telling the families apart by whether the text contains a colon. IPv6 results drop
     * the zone suffix after '%' and are upper-cased, so fe80::1%wlan0 becomes FE80::1. Returns
     * null when nothing matches or the interfaces cannot be listed.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            final Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                final NetworkInterface netInterface = networkInterfaceEnumeration.nextElement();
                if (!netInterface.isUp()) {
                    continue;
                }
                final Enumeration<InetAddress> inetAddressEnumeration = netInterface.getInetAddresses();
                while (inetAddressEnumeration.hasMoreElements()) {
                    final InetAddress address = inetAddressEnumeration.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                        } else {
                            if (!isIPv4) {
                                int interfaceIndex = hostAddress.indexOf('%');
                                return interfaceIndex < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, interfaceIndex).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when there is no active network, and callers check for that.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivity.getActiveNetworkInfo();
    }

    /**
     * Return type of network
     *
     * @param context context
     * @return type of network
     */
    public static NetworkType getNetworkType(Context context) {
        // Starts as NETWORK_NO, which stays the result when there is no active network or it is
        // not available.
        NetworkType network = NetworkType.NETWORK_NO;

        NetworkInfo activeNetInfo = getActiveNetworkInfo(context);
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                network = NetworkType.NETWORK_WIFI;
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile networks are classed by subtype; for example, NETWORK_TYPE_LTE gives
                // NETWORK_4G and NETWORK_TYPE_HSPAP gives NETWORK_3G.
                int subType = activeNetInfo.getSubtype();
                switch (subType) {
                    case NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        network = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case NETWORK_TYPE_TD_SCDMA:
                        network = NetworkType.NETWORK_3G;
                        break;
                    case NETWORK_TYPE_IWLAN:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        network = NetworkType.NETWORK_4G;
                        break;
                    // Subtypes not listed above fall back to the subtype name, so a name such as
                    // WCDMA in any letter case still maps to 3G. Other names become
                    // NETWORK_UNKNOWN.
                    default:
                        String subTypeName = activeNetInfo.getSubtypeName();
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                || subTypeName.equalsIgnoreCase("WCDMA")
                                || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            network = NetworkType.NETWORK_3G;
                        } else {
                            network = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile are reported as unknown.
                network = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return network;
    }

    /**
     * Return whether network is available
     *
     * @param context context
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isConnected(Context context) {
        // Returns true only for an active network that reports itself connected; missing info
        // means false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Runs a single-packet ping with a one-second deadline up to pingTimes times and stops at the
     * first run whose result is 0. It returns the last CommandResult: with pingTimes 3 and success
     * on the second try, the second result comes back. Returns null for an empty or rejected
     * address, or when the final run gives null.
     */
    public static CommandResult pingAddressResult(String hostAddress, int pingTimes) {
        if (TextUtils.isEmpty(hostAddress)) {
            return null;
        }

        // the address goes into a shell command, so only host name / IP characters are accepted
        if (!hostAddress.matches("[0-9A-Za-z.:%][0-9A-Za-z.:%\\-]*")) {
            return null;
        }

        StringBuilder pingInfoBuilder = new StringBuilder();
        pingInfoBuilder.append("ping -c 1 -w 1");
        pingInfoBuilder.append(" ");
        pingInfoBuilder.append(hostAddress);

        // Zero or negative counts are raised to 1, so at least one ping runs.
        if (pingTimes < 1) {
            pingTimes = 1;
        }
        CommandResult commandResult = null;
        for (int i = 0; i < pingTimes; i ++) {
            commandResult = ShellUtil.execCommand(pingInfoBuilder.toString(), false);
            if (commandResult != null && commandResult.result == 0) {
                break;
            }
        }

        return commandResult;
    }

    /**
     * Always returns a TrackerRouterInfo. Address and result are filled in only when the ping
     * produced a CommandResult, so a rejected address leaves the object as its constructor made
     * it.
     */
    public static TrackerRouterInfo getTrackRouterInfoByPing(String hostAddress, int pingTimes) {
        CommandResult commandResult = pingAddressResult(hostAddress, pingTimes);
        DorbevoLog.d("-->> NetworkUtil getTrackRouterInfoByPing " + ShellUtil.resultToString(commandResult));

        TrackerRouterInfo trackerRouterInfo = new TrackerRouterInfo();

        if (commandResult != null) {
            trackerRouterInfo.setAddress(hostAddress);
            trackerRouterInfo.setResult(commandResult.result);
        }

        return trackerRouterInfo;
    }

    public static void disableCurrentWiFiByPrefix(Context context, String ssidPrefix, Observer<Boolean> observer) {
        // Observable.just evaluates its argument immediately, so the configuration lookup runs on
        // the calling thread. Only the disable step runs on the io scheduler, and the observer
        // receives the result on the main thread.
        // Observable.just rejects null, so a blank configuration (null SSID) stands in for none.
        WifiConfiguration currentWifiConfiguration = getCurrentWifiConfiguration(context);
        Observable.just(currentWifiConfiguration != null ? currentWifiConfiguration : new WifiConfiguration())
                .flatMap(new Function<WifiConfiguration, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(WifiConfiguration wifiConfiguration) throws Exception {
                        boolean result = false;

                        // Matching is a case-insensitive substring test on the raw SSID, which
                        // still carries its quotes: the prefix cam matches "MyCam_01", not only
                        // names that start with it.
                        if (ssidPrefix != null && wifiConfiguration != null
                                && wifiConfiguration.SSID != null
                                && wifiConfiguration.SSID.toLowerCase() != null
                                && wifiConfiguration.SSID.toLowerCase().contains(ssidPrefix.toLowerCase())) {
                            result = disableNetworkBySSID(context, wifiConfiguration);
                        }

                        return Observable.just(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds the configuration to the Wi-Fi manager and enables the returned id with attemptConnect
     * set to true, which asks the system to connect to it. Returns false for null input, Wi-Fi
     * off, or any thrown exception.
     */
    public static boolean enableNetworkByWifiConfiguration(Context context, WifiConfiguration wifiConfiguration) {
        boolean isSuccess = false;

        if (context == null || wifiConfiguration == null) {
            return isSuccess;
        }

        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return false;
            }

            DorbevoLog.d("-->> NetworkUtil enableNetworkByWifiConfiguration wifi ssid=" + wifiConfiguration.SSID + " networkId=" + wifiConfiguration.networkId);
            int netId = wifiManager.addNetwork(wifiConfiguration);
            isSuccess = wifiManager.enableNetwork(netId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Disables the saved network by the configuration's networkId, not by its SSID, and then
     * disconnects from the current network whether or not the disable succeeded. The result
     * reflects only disableNetwork, and it is false for null input, Wi-Fi off, or an exception.
     */
    public static boolean disableNetworkBySSID(Context context, WifiConfiguration wifiConfiguration) {
        boolean isSuccess = false;

        if (context == null || wifiConfiguration == null) {
            return isSuccess;
        }

        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return false;
            }

            DorbevoLog.d("-->> NetworkUtil disableNetworkBySSID wifi ssid=" + wifiConfiguration.SSID + " networkId=" + wifiConfiguration.networkId);
            isSuccess = wifiManager.disableNetwork(wifiConfiguration.networkId);

            wifiManager.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Writes the SSID, BSSID and status of each configuration to the debug log, one line per
     * entry.
     */
    public static void logWifiConfiguration(List<WifiConfiguration> wifiConfigurationList) {
        for (WifiConfiguration wifiConfiguration : CollectionUtil.safeFor(wifiConfigurationList)) {
            DorbevoLog.d("-->> NetworkUtil logWifiConfiguration wifiConfiguration ssid=" + wifiConfiguration.SSID + " bssid=" + wifiConfiguration.BSSID + " status" + wifiConfiguration.status);
        }
    }

    /**
     * Frequencies are in MHz and the bounds are exclusive: 2437 (channel 6) counts as 2.4 GHz, but
     * 2400 and 2500 do not.
     */
    private static boolean is24GHzWifi(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * The MHz bounds are exclusive here too: 5180 counts as 5 GHz, while 4900 and 5900 themselves
     * do not.
     */
    public static boolean is5GHzWifi(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
