/*
 * Declares sharing a list of device ids from a home to an account within a country code, and
 * resolving an account to a uid.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface ISingleDeviceSharePresenter extends IBasePresenter {
    void shareDevices(long homeId, String account, String countryCode, List<String> deviceIdList);

    void getUidByAccount(String account);
}
