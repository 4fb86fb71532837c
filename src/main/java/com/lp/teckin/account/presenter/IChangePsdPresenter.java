/*
 * Contract for the password-change presenter: two password-update requests and logout.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IChangePsdPresenter extends IBasePresenter {

    void modifyPsd(String oldPsd, String newPsd);

    void updatePsd(String oldPsd, String newPsd);

    void logout();

}
