/*
 * Declares home creation from a name plus a list of room names.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface ICreateHomePresenter extends IBasePresenter {

    void createHome(String homeName, List<String> roomList);
}
