/*
 * Declares renaming a device, given its id and the new name.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IRenameDevicePresenter extends IBasePresenter {

    void renameDevice(String devId, String newName);
}
