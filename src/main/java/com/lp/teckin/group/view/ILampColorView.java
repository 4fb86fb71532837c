/*
 * Receives group details and either a fetched timer task or an error code and message for a colour
 * lamp group screen.
 */
package com.lp.teckin.group.view;

import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface ILampColorView {

    /**
     * 获取群组信息
     *
     * @param groupBean
     */
    void notifyLoadGroupInfo(GroupBean groupBean);

    void notifyGetTimerWithLastTaskSuccess(TimerTask task);

    void notifyGetTimerWithTaskFail(String code, String error);
}
