/*
 * Presenter contract on top of the base presenter: load guests for a numeric home id and resolve a
 * user id from an account string.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IAddGuestPresenter extends IBasePresenter {
    void loadHomeGuest(long mid);

    void getUidByAccount(String account);
}
