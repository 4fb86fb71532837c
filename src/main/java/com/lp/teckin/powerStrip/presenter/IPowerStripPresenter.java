/*
 * Declares presenter calls that load a power strip, switch one dp by id, load outlet names and
 * refresh on updates.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IPowerStripPresenter extends IBasePresenter {

    void loadDeviceBean(String devId);

    void switchChanged(String dpId, boolean isOn);

    void loadSwitchName(String devId);

    void onDevInfoUpdate(String devId);
}
