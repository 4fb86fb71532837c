package com.lp.teckin.help.presenter;

import android.net.Uri;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

/**
 * Feedback screen contract: the choices to offer, copying a picked picture, uploading the
 * pictures and sending the feedback. Results reach IFeedbackView.
 */
public interface IFeedbackPresenter extends IBasePresenter {

    /** The feedback types and products (onLoadFeedbackInfoSuccess). */
    void loadFeedbackInfo();

    /** Copies the picked content into destination (onCopyFileToPrivateStorage). */
    void copyFileToPrivateStorage(Uri uri, String destination);

    /**
     * Uploads the pictures one after another; notifyUploadPicResult gets their addresses joined
     * with commas, or "100" when one fails.
     */
    void upLoadPictures(String uid, String account, List<String> files);

    /** Sends the feedback; notifyFeedbackResult gets "SUCCESS" or the answer's code. */
    void postFeedback(int typeId, int productId, String email, String content, String images);
}
