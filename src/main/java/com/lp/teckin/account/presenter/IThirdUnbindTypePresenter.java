/*
 * Contract with a single call that removes the third-party binding of the given type.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IThirdUnbindTypePresenter extends IBasePresenter {

    void thirdRemove(int thirdType);

}
