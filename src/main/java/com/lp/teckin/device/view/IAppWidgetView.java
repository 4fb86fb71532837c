/*
 * Defines void callbacks that push home lists, home detail, control outcomes and refreshed device
 * or group beans to an implementer; unlike most views here, it does not extend IBaseView.
 */
package com.lp.teckin.device.view;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public interface IAppWidgetView {

    void notifyLoadHomesSuccess(List<HomeBean> beans);

    void notifyLoadHomesFailed(String errorInfo);

    void loadHomeDetailSuccess(HomeBean homeBean);

    void loadHomeDetailFailed(String errorInfo);

    void notifyChangeHomeState(String msg);

    void notifyControlGroupState(String msg);

    void notifyControlDeviceSuccess(String devId);

    void notifyControlDeviceState(String errorCode, String errorInfo);

    void notifyLoadDeviceSuccess(String devId, DeviceBean deviceBean);

    /**
     * Groups are keyed by a long id, while devices above use a String id.
     */
    void notifyLoadGroupSuccess(long gid, GroupBean groupBean);

}
