/*
 * View contract for showing and hiding a loading dialog, cancellable or not.
 */
package com.lp.teckin.base.mvp;

public interface IBaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
    void showLoadingDialog(boolean canCancel);
}
