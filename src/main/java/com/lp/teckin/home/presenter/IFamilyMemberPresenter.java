/*
 * Presenter contract for one member: load share info by numeric uid, look up an account, remove a
 * member.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IFamilyMemberPresenter extends IBasePresenter {
    void loadUserShareInfo(long uid);
    void getAccount(String uid);
    void removeMember(long id);
}
