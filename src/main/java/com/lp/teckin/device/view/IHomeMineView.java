/*
 * Reports the outcome of loading user info as one message string.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IHomeMineView extends IBaseView {
    void notifyLoadUserInfoState(String msg);

}
