/*
 * Callbacks for a group settings screen: updated group details, the outcome of a timer lookup, and
 * the state string reported after removing a group.
 */
package com.lp.teckin.group.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface IGroupSettingView extends IBaseView {

    /**
     * 获取群组信息
     *
     * @param groupBean
     */
    void notifyOnGroupInfoUpdate(GroupBean groupBean);

    void notifyGetTimerWithTaskSuccess(TimerTask task);

    void notifyGetTimerWithTaskFail(String code, String error);

    /**
     * 删除群组 回调
     *
     * @param state
     */
    void notifyRemoveGroupState(String state);

}
