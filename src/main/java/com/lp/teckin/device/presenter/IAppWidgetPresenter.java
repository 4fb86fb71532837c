/*
 * Contract for a presenter that switches single devices, groups, lamp data points and strips, and
 * loads homes, device beans and group beans; implementations also provide release and home
 * switching.
 */
package com.lp.teckin.device.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

import java.util.Map;

public interface IAppWidgetPresenter extends IPresenter {

    void controlDevice(String devId, boolean on);

    void controlGroup(long groupId, boolean on);

    void controlLamp(String devId, String dpId, boolean dpValue);

    void controlLampGroup(long groupId, String dpId, boolean dpValue);

    /**
     * Strip control takes a map of data-point values rather than a single boolean.
     */
    void controlStrip(String devId, Map<String, Object> dps);

    void loadHomeDetail(final long homeId);

    void loadOnServerConnectHome(final long homeId);

    void loadDeviceBean(String devId);

    void loadGroupBean(long groupId);

    void loadHomes();

    void release();

    void changeCurrentHome(long homeId);

    void createDefaultHome();
}
