/*
 * Delivers home detail and the list of users a device is shared with, each paired with a failure
 * call that takes an error message.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.List;

public interface IDeviceShareUsersView extends IBaseView {
    void notifyGetHomeDetailSuccess(HomeBean homeBean);

    void notifyGetHomeDetailFailed(String errorMsg);

    void queryDevShareUserListSuccess(List<SharedUserInfoBean> sharedUserInfoBeans);

    void queryDevShareUserListError(String errorMsg);
}
