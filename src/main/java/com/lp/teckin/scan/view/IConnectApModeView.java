/*
 * View callbacks reporting whether a token fetch succeeded, with the token, or failed.
 */
package com.lp.teckin.scan.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IConnectApModeView extends IBaseView{

    void onGetTokenSuccess(String token);

    void onGetTokenFailed();
}
