/*
 * Receives the loaded list of groupable devices, or a failure description, for a create-group
 * screen.
 */
package com.lp.teckin.group.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface ICreateGroupView extends IBaseView {

    void notifyLoadDevicesSuccess(List<GroupDeviceBean> beans);

    void notifyDevicesFailed(String errorInfo);

}
