/*
 * Contract for renaming either the current user or a member identified by memberId.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ISetNamePresenter extends IBasePresenter {

    void modifyUserNickname(String nickname);

    void modifyMemberNickname(long memberId, String nickname);

}
