/*
 * Presenter contract for storage settings. It covers the cloud plan state and unsubscribing, the
 * loop-recording switch, SD card info and formatting. Querying the format state has separate start
 * and stop calls, and destroy ends the presenter.
 */
package com.lp.teckin.setting.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IDorbevoStoragePresenter extends IBasePresenter {
    void getCloudState(String orderId, String deviceId, int thumbSize);

    void unsubscribePack(String orderId, String deviceId);

    void getDeviceOfOrder(String deviceId);

    void startQuerySDCardFormatState(String orderId);

    void stopQuerySDCardFormatState();

    void getLoopRecordStatus(String orderId);

    void setLoopRecordStatus(String orderId, boolean isOpen);

    void loadSDCardInfo(String orderId, String deviceCommonPeriod);

    void formatSDCard(String orderId);

    void destroy();
}
