/*
 * Implemented by the lamp group screen and called by LampGroupPresenter; work-mode results arrive
 * as code "SUCCESS" with a null error, or the SDK code and message.
 */
package com.lp.teckin.group.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface ILampGroupView extends IBaseView {

    /**
     * 修改工作模式 回调
     *
     * @param code
     * @param error
     */
    void notifyChangeWorkModeState(String code, String error);

    /**
     * 获取群组信息
     *
     * @param groupBean
     */
    void notifyOnGroupInfoUpdate(GroupBean groupBean);

    void notifyGetTimerWithLastTaskSucce(TimerTask mTimerTask);

    void notifyGetTimerWithTaskFail(String errorCode, String errorMessage);
}
