/*
 * Reports the outcome of creating a home as a single message string.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ICreateHomeView extends IBaseView {

    void notifyCreateHomeState(String msg);
}
