/*
 * Presenter contract for listing the devices of one category that can be grouped.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ICreateGroupPresenter extends IBasePresenter {
    void loadDevices(String category);
}
