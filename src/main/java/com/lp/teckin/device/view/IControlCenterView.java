/*
 * Receives either the loaded list of group device beans or an error message, on top of the base
 * view contract.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface IControlCenterView extends IBaseView {

    void notifyLoadDevicesSuccess(List<GroupDeviceBean> deviceBeans);
    void notifyDevicesFailed(String errorMsg);
}
