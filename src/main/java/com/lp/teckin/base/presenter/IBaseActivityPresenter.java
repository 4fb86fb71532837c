/*
 * Presenter calls shared by activities: record a video visit's time range, update a device's
 * upgrade state and progress, and handle sharing.
 */
package com.lp.teckin.base.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IBaseActivityPresenter extends IBasePresenter {
    void recordVisitVideo(String deviceUuid, String videoId, long startTime, long endTime);
    void changeDeviceUpgradeState(String deviceUuid, String version, int upgradeState, int progress);
    void handleDorbevoSharedDevice(int relationship, int isShare, boolean isBy);
}
