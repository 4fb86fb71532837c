package com.lp.teckin.group.view;

import com.tuya.smart.sdk.bean.GroupBean;

/**
 * Each result arrives as a single state string. There is no IBaseView parent, so no loading-dialog
 * methods.
 */
public interface IGroupThemesView {

    /**
     * 获取群组信息
     *
     * @param groupBean
     */
    void notifyLoadGroupInfo(GroupBean groupBean);

    /**
     * 修改群组样式 回调
     *
     * @param state
     */
    void notifyThemesSelectState(String state);

    /**
     * 修改群组工作模式 回调
     *
     * @param state
     */
    void notifyLoadChangeWorkModeState(String state);
}
