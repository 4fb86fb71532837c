/*
 * Callbacks a presenter uses to send a screen the results of feedback submission, picture upload,
 * option loading and file copying, plus the loading-dialog controls inherited from the base view.
 */
package com.lp.teckin.help.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.help.DorbevoFeedbackOption;

public interface IFeedbackView extends IBaseView {
    void notifyFeedbackResult(String result);
    void notifyUploadPicResult(String picId);
    void onLoadFeedbackInfoSuccess(DorbevoFeedbackOption option);
    void onLoadFeedbackInfoFailed(String error);
    void onCopyFileToPrivateStorage(String origin, String destination);
    @Override
    void showLoadingDialog();
    @Override
    void hideLoadingDialog();
}
