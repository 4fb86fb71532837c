/*
 * Presenter contract for a live player screen that addresses each device by uid: storage state, SD
 * card and cloud recording lists, firmware version and update checks, and alarm audio.
 */
package com.lp.teckin.smart.player.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

public interface ILivePlayerPresenter extends IBasePresenter {
    void detachView();

    /**
     * Reads report through a switch-state listener, while the setter below reports through an
     * action-result listener.
     */
    void getDeviceAlarmAudio(String uid, OnSwitchStateListener listener);

    void setDeviceAlarmAudio(String uid, boolean enabled, int alarmSource, int duration, int audioId, OnActionResultListener listener);

    void getDeviceStorageState(String uid, boolean needRefresh);

    void loadDeviceSdCardRecordList(String uid, long startTime);

    void loadDeviceCloudRecordList(String uid, long startTime);

    void loadSDCardRecentDay(String uid);

    void loadFirmwareVersion(String uid, String cameraVersion);

    void queryDorbevoDeviceUpdateStatus(String uid, String cameraVersion);

}
