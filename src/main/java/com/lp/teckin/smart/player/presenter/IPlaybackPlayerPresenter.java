/*
 * Playback presenter contract: per-device storage state, recent SD card days, and SD card or cloud
 * recordings from a start time.
 */
package com.lp.teckin.smart.player.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IPlaybackPlayerPresenter extends IBasePresenter {
    void detachView();

    void getDeviceStorageState(String uid);

    void loadDeviceSdCardRecordList(String uid, long startTime);

    void loadDeviceCloudRecordList(String uid, long startTime);

    void loadSDCardRecentDay(String uid);
}
