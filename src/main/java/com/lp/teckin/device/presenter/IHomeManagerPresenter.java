/*
 * Declares home management: loading a home's members, devices and share list, listing homes,
 * fetching detail, resetting, and switching the current home.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IHomeManagerPresenter extends IBasePresenter {

    void loadHomeMembers(long homeId);

    void loadHomeDevices(long homeId);

    void loadUserShareList(long homeId);

    void loadHomes(boolean isReload);

    void getHomeDetail(long homeId);

    void resetHome();

    void changeCurrentHome(long homeId);
}
