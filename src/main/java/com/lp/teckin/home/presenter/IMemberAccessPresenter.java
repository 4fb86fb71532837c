/*
 * Presenter contract for loading a user's share info and removing one device from that user.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IMemberAccessPresenter extends IBasePresenter {
    void loadUserShareInfo(long uid);
    void removeDevice(long uid,String devId);
}
