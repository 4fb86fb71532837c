/*
 * Presenter contract for adding an owner: look up an account, then add it with country, nickname
 * and admin flag.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IAddOwnerPresenter extends IBasePresenter {
    void getUidByAccount(String account);

    void addMember(long mid, String accunt, String country, String nikName, boolean isAdmin);
}
