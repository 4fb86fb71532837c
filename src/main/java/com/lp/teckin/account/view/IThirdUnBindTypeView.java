/*
 * Single callback reporting the outcome of unbinding a third-party account.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IThirdUnBindTypeView extends IBaseView {
    public void notifyUnbindState(String result);
}
