/*
 * Presenter contract for one shared member: rename, load share info, revoke one device, look up an
 * account, remove all sharing; MemberPresenter implements it.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IMemberPresenter extends IBasePresenter {
    void modifyRemarkName(long uid,String remarkName);
    void loadUserShareInfo(long uid);
    void removeMemberForSingleDevice(long uid,String devId);
    void getAccount(String uid);
    void removeUserShare(long uid);
}
