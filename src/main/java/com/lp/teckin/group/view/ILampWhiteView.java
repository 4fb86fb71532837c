/*
 * Called by LampWhitePresenter; both state callbacks get "SUCCESS" on success, but on failure
 * control gets the error message and on/off the error code.
 */
package com.lp.teckin.group.view;

import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface ILampWhiteView {

    /**
     * 获取群组信息
     *
     * @param groupInfo
     */
    void notifyLoadGroupInfo(GroupBean groupInfo);

    void notifyGetTimerWithLastTaskSuccess(TimerTask task);

    void notifyGetTimerWithTaskFail(String errorCode, String errorMessage);

    /**
     * 控制灯
     *
     * @param error 返回状态
     */
    void notifyControlLampState(String error);

    /**
     * 打开或者关闭灯
     *
     * @param state
     */
    void notifycontrolOnOffState(String state);
}
