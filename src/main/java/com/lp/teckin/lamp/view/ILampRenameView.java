/*
 * Base view callback that reports the error code of a device rename.
 */
package com.lp.teckin.lamp.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ILampRenameView extends IBaseView {
    void notifyRenameDeviceState(String errorCode);
}
