/*
 * Takes a device bean to show, then either a DeviceInfoBean on success or an error message when
 * that lookup fails.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.DeviceInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface IDeviceInfoView extends IBaseView {
    void notifyLoadDeviceInfo(DeviceBean deviceBean);
    void getDeviceIpSuccess(DeviceInfoBean deviceInfoBean);
    void getDeviceIpFail(String errorMsg);
}
