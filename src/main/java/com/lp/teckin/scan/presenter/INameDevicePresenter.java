package com.lp.teckin.scan.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

/**
 * The last step of adding a plug, lamp or strip: the name the new device keeps.
 */
public interface INameDevicePresenter extends IBasePresenter {

    void nameDevice(String devId, String name);
}
