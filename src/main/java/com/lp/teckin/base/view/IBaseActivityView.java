/*
 * Activity view callbacks for share-device success or a failure code, and for showing or hiding a
 * loading dialog.
 */
package com.lp.teckin.base.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IBaseActivityView extends IBaseView {
    void notifyHandleShareDeviceSuccess();
    void notifyHandleShareDeviceFailed(int errorCode);
    void showLoadingDialog();
    void hideLoadingDialog();
}
