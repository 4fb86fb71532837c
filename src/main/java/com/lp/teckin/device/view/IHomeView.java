package com.lp.teckin.device.view;

import com.lp.network.base.bean.entity.ActiveMessage;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * What HomePresenter reports to the home screen. State strings are "SUCCESS" or an error code or
 * message.
 */
public interface IHomeView {

    void loadHomeDetailSuccess(HomeBean homeBean);

    void loadHomeDetailFailed(String errorMsg);

    void notifyLoadHomesSuccess(List<HomeBean> homeBeans);

    void notifyLoadHomesFailed(String errorMsg);

    void notifyChangeHomeState(String status);

    void notifyLoadgetLastActiveMessage(String status, ActiveMessage activeMessage);

    void notifyLoadUserInfoState(String state);

    void onCheckNetworkStatus(String status, boolean isConnected);

    void onGetWeatherSuccess(WeatherBean weatherBean);

    void onGetWeatherFail(String errorCode, String errorMsg);

    /** A switch command failed: its code and message. */
    void notifyControlDeviceState(String code, String error);

    void notifyControlDeviceSuccess(String state);

    void notifyControlGroupState(String state);

    void notifyLoadDeviceSuccess(String devId, DeviceBean deviceBean);

    void notifyLoadGroupSuccess(long groupId, GroupBean groupBean);

    void notifyLoadHomeListSuccess(String state, List<HomeBean> homes);

    /** A device of the home reported dps (JSON). */
    void notifyDeviceDpUpdate(String devId, String dps);

    void notifyGroupDpUpdate(long groupId, String dps);
}
