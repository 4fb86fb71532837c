/*
 * Declares one operation, loading user info, on top of the platform IPresenter.
 */
package com.lp.teckin.device.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

public interface IHomeMinePresenter extends IPresenter {

    void loadUserInfo();
}
