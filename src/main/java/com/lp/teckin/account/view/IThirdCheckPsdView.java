/*
 * Callbacks reporting sign-in and bind results after a third-party password check.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IThirdCheckPsdView extends IBaseView {
    public void notifySignInResult(String result);

    public void notifyBindState(String result);
}
