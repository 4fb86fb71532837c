/*
 * Reports the rename result to the implementer as one message.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IRenameDeviceView extends IBaseView {
    void notifyRenameDeviceState(String msg);

}
