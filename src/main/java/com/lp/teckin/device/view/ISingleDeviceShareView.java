/*
 * Reports a found uid, a failed lookup, an unregistered user, and the device share result.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ISingleDeviceShareView extends IBaseView {
    void notifyGetUidSuccess(String uid);

    void notifyGetUidFailed(String msg);
    void notifyUserNotRegister();

    void notifySharedDeviceState(String msg);
}
