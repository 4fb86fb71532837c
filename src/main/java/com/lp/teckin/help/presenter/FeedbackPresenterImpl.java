/*
 * Runs each feedback step off the main thread and reports it to the view on the main thread.
 * Loading the choices zips two requests into one option object. Picture paths are copied into app
 * storage, uploaded in order to presigned addresses, and the resulting addresses are joined into
 * one string for postFeedback. Backend codes that are not SUCCESS travel as FeedbackException so
 * that subscribers can turn them into strings. mView may be null, and every callback checks for
 * it.
 */
package com.lp.teckin.help.presenter;

import android.net.Uri;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.FeedbackProduct;
import com.lp.network.base.bean.entity.FeedbackType;
import com.lp.network.base.bean.entity.aws.AwsFilePreSign;
import com.lp.network.cloud.CloudService;
import com.lp.network.setting.SettingService;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.help.DorbevoFeedbackOption;
import com.lp.teckin.help.view.IFeedbackView;
import com.dorbevo.common.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Feedback through the setting service (feedback/type, feedback/product, feedback/create) and the
 * cloud service's presigned upload (feedbackput_presignurl, then a PUT of the picture). Pictures
 * are uploaded before the feedback is sent, and the feedback carries their addresses.
 */
public class FeedbackPresenterImpl implements IFeedbackPresenter {

    /** The upload answer for a failed upload, as the view reads it. */
    private static final String UPLOAD_FAILED = "100";

    /**
     * Each result callback checks this for null before use.
     */
    private IFeedbackView mView;

    public FeedbackPresenterImpl(IFeedbackView view) {
        mView = view;
    }

    @Override
    public void loadFeedbackInfo() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // zip waits for both answers. An error in either request fails the whole load through
        // onError.
        Observable.zip(SettingService.getService().getFeedbackType(), SettingService.getService().getFeedbackProduct(),
                (BaseResponse<List<FeedbackType>> types, BaseResponse<List<FeedbackProduct>> products) -> {
                    // A failed type list fails the load with its code, or UNKNOWN when there is no
                    // answer.
                    if (types == null || types.getCode() != StateCode.SUCCESS.code) {
                        throw new FeedbackException(types == null ? StateCode.UNKNOWN.code : types.getCode());
                    }
                    // A failed product list does not fail the load; products are then passed as
                    // null, while types must have succeeded.
                    return new DorbevoFeedbackOption(types.getData(),
                            products != null && products.getCode() == StateCode.SUCCESS.code ? products.getData() : null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DorbevoFeedbackOption>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DorbevoFeedbackOption option) {
                        if (mView != null) {
                            mView.onLoadFeedbackInfoSuccess(option);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A backend code reaches the view as its number, for example a code of
                            // 2 becomes "2"; any other throwable becomes UNKNOWN's code.
                            mView.onLoadFeedbackInfoFailed(e instanceof FeedbackException
                                    ? String.valueOf(((FeedbackException) e).code) : String.valueOf(StateCode.UNKNOWN.code));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void copyFileToPrivateStorage(Uri uri, String destination) {
        Observable.fromCallable(() -> {
                    File target = new File(destination);
                    // Creates missing parent folders so that the output stream can open the file.
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    // try-with-resources closes both streams, even when the copy throws.
                    try (InputStream in = TeckinApplication.mCtx.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(target)) {
                        // openInputStream can return null. That is turned into an error, so the
                        // view hears "FAILED" rather than the copy crashing.
                        if (in == null) {
                            throw new java.io.FileNotFoundException(String.valueOf(uri));
                        }
                        byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8 KB chunks until read returns -1 at end of stream, writing
                        // only the bytes actually read.
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    return destination;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        if (mView != null) {
                            mView.onCopyFileToPrivateStorage("SUCCESS", path);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("-------- copyFileToPrivateStorage " + e);
                        if (mView != null) {
                            // On failure the view still gets the destination path, paired with
                            // "FAILED".
                            mView.onCopyFileToPrivateStorage("FAILED", destination);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void upLoadPictures(String uid, String account, List<String> files) {
        // concatMap uploads one picture at a time and keeps the file order, so the joined
        // addresses match the order of files. Any single failure ends the chain in onError. An
        // empty list yields an empty string rather than "100".
        Observable.fromIterable(files)
                .concatMap(path -> upLoadPicture(uid, account, new File(path)))
                .toList()
                .map(urls -> String.join(",", urls))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String urls) {
                        if (mView != null) {
                            mView.notifyUploadPicResult(urls);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("-------- upLoadPictures " + e);
                        if (mView != null) {
                            mView.notifyUploadPicResult(UPLOAD_FAILED);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Asks for the picture's upload address, puts the picture there and answers the address. */
    private Observable<String> upLoadPicture(String uid, String account, File file) {
        // The size is sent as an int, cast from the file's long length.
        return CloudService.getService().getFeedbackUploadPresignUrl(uid, account, file.getName(), (int) file.length())
                .map((BaseResponse<AwsFilePreSign> preSign) -> {
                    // A missing answer, a non-SUCCESS code or absent data stops this picture with
                    // a FeedbackException.
                    if (preSign == null || preSign.getCode() != StateCode.SUCCESS.code || preSign.getData() == null) {
                        throw new FeedbackException(preSign == null ? StateCode.UNKNOWN.code : preSign.getCode());
                    }
                    String url = preSign.getData().getUrl();
                    // execute() runs the PUT synchronously inside map, so the presign answer and
                    // the upload complete in sequence before the address is emitted.
                    Response<ResponseBody> response = CloudService.getService()
                            .upLoadFileToCloud(url, "image/jpeg", "username=" + account, file).execute();
                    // An HTTP failure status becomes a FeedbackException that carries the HTTP
                    // code.
                    if (!response.isSuccessful()) {
                        throw new FeedbackException(response.code());
                    }
                    // The address without its signature.
                    int query = url.indexOf('?');
                    // Cuts off everything from the first '?', for example "path/a.jpg?sig=x"
                    // becomes "path/a.jpg". An address with no query is returned as it is.
                    return query < 0 ? url : url.substring(0, query);
                });
    }

    @Override
    public void postFeedback(int typeId, int productId, String email, String content, String images) {
        SettingService.getService().postFeedback(typeId, productId, email, content, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // With no view there is nothing to update, so the answer is dropped.
                        if (mView == null) {
                            return;
                        }
                        // The loading dialog is hidden before the result on both the success and
                        // the failure path.
                        mView.hideLoadingDialog();
                        if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                            mView.notifyFeedbackResult("SUCCESS");
                        } else {
                            // A non-SUCCESS answer reports its code, or UNKNOWN's code when the
                            // answer is null.
                            mView.notifyFeedbackResult(String.valueOf(response != null ? response.getCode() : StateCode.UNKNOWN.code));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // Transport errors carry no backend code and always report UNKNOWN.
                            mView.notifyFeedbackResult(String.valueOf(StateCode.UNKNOWN.code));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** A backend answer that is not SUCCESS, with its code. */
    private static class FeedbackException extends Exception {
        /**
         * The backend or HTTP code, read back by the onError handlers.
         */
        final int code;

        FeedbackException(int code) {
            super("code " + code);
            this.code = code;
        }
    }
}
