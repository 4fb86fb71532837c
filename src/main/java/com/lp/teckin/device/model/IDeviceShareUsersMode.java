package com.lp.teckin.device.model;

import com.lp.teckin.base.mvp.IBaseModel;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

/**
 * Share-list results arrive only through the callback, never as a return value.
 */
public interface IDeviceShareUsersMode extends IBaseModel {

    /**
     * 查询设备共享用户列表
     * @param devId 设备ID
     * @param callback 回调
     */
    public void queryDevShareUserList(String devId, final ITuyaResultCallback callback);

}
