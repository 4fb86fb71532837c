/*
 * Declares listing the users a device is shared with, and fetching home detail by id.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IDeviceShareUsersPresenter extends IBasePresenter {

    void queryDevShareUserList(String devId);

    void getHomeDetail(long homeId);
}
