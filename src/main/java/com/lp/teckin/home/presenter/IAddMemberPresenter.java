/*
 * Presenter contract for adding a member: load a home's guests, look up an account, then add it
 * with country, nickname and admin flag.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IAddMemberPresenter extends IBasePresenter {
    void loadHomeGuest(long mid);

    void getUidByAccount(String account);

    void addMember(long mid,String accunt,String country,String nikName,boolean isAdmin);

}
