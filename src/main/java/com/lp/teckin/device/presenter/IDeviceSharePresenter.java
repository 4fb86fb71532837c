/*
 * Declares per-home loading of members, the user share list and home detail, each keyed by home
 * id.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IDeviceSharePresenter extends IBasePresenter {
    void loadHomeMembers(long homeId);

    void loadUserShareList(long homeId);

    void getHomeDetail(long homeId);
}
