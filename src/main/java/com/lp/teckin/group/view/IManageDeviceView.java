/*
 * Callbacks for a screen managing a group's devices: the device list, the group itself, a load
 * failure, and a device update state.
 */
package com.lp.teckin.group.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface IManageDeviceView extends IBaseView {

    void notifyLoadDevicesSuccess(List<GroupDeviceBean> deviceBeans);

    void notifyLoadGroupSuccess(GroupBean groupBean);

    void notifyDevicesFailed(String errorInfo);

    void notifyUpdateDeviceState(String state);

}
