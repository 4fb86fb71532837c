/*
 * Callbacks reporting whether sharing devices with a member succeeded, with a uid, or failed, with
 * a code, plus a status string for the shared device state.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ISelectShareDeviceView extends IBaseView {

    void addShareWithMemberIdSucccess(String uid);

    void addShareWithMemberIdFail(String code);

    void notifySharedDeviceState(String status);
}
