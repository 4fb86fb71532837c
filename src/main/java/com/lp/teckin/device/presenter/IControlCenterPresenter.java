/*
 * Declares a single operation: loading devices given the currently selected device id.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IControlCenterPresenter extends IBasePresenter {

    void loadDevices(String curDevId);
}
