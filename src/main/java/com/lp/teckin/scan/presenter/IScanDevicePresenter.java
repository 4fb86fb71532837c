package com.lp.teckin.scan.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

/**
 * Pairing of a plug, lamp or strip through the Tuya activator.
 */
public interface IScanDevicePresenter extends IBasePresenter {

    /**
     * Pairs the device that waits in EZ mode (mode 1) or AP mode (mode 0) with this Wi-Fi network;
     * it joins the current home.
     */
    void startSearch(String ssid, String psd, int mode);

    void stopSearch();

    void destroy();
}
