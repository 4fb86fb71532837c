/*
 * Declares presenter calls that rename either a whole power strip or one node of a device.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IPowerStripRenamePresenter extends IBasePresenter {

    void renamePowerStrip(String name, String devId);

    void renameDevice(String name, String devId, String nodeId);

}
