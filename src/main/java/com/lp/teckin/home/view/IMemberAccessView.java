/*
 * Callbacks reporting loading of a user's share details (details or failure code) and removal of a
 * shared device as a status string.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;

public interface IMemberAccessView extends IBaseView {

    void notifyLoadUserShareInfoSuccess(ShareSentUserDetailBean userDetail);

    void notifyLoadUserShareInfoFailed(String code);

    void notifyRemoveDeviceState(String status);
}
