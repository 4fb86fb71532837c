/*
 * Callbacks a share-device screen implements so it can be told to show or hide a loading dialog
 * and be given the users a device is shared with, plus the success or failure messages from
 * sharing, self-targeted sharing and deleting a share.
 */
package com.lp.teckin.smart.device.view;

import com.lp.network.base.bean.entity.DeviceRelationResult;
import com.lp.teckin.base.mvp.IBaseView;

public interface IDorbevoShareDeviceView extends IBaseView {
    void showLoadingDialog();

    void hideLoadingDialog();


    /**
     * 转让
     */
    public void onShowShareToUsers(DeviceRelationResult relationResult);


    /**
     * 转让的用户是自己
     */
    public void onShowUserIsYourself( String msg);


    public void onGetShareToUsersError(String errorMsg);

    /**
     * 邀请他人控制
     */
    public void onShareDevSuccess( String  msg);

    public void onShareDevFailed(String msg);

    public void onUserIsYourSharer( String msg);

    public void notifyDeleteSharedResult(String msg);

}
