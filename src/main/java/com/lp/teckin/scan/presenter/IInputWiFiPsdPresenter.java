package com.lp.teckin.scan.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

/**
 * The Wi-Fi step of adding a device: which network the phone is on.
 */
public interface IInputWiFiPsdPresenter extends IBasePresenter {

    /** Reports whether Wi-Fi is connected and, if so, the network's SSID and BSSID. */
    void checkWifi();
}
