/*
 * Runs a file download as an RxJava chain. The URL is fetched synchronously through DownloadModule
 * on an IO thread, FileIoUtil streams the body to disk, and the boolean result reaches the
 * ProcessCallback on the Android main thread. The constructor registers this presenter with its
 * Callback. destroy only clears that reference and does not stop a download that is already
 * running. Each use of the ProcessCallback is null-checked first.
 */
package com.dorbevo.common.utils.downloader.presenter;

import com.dorbevo.common.utils.downloader.contract.DownloadContract;
import com.dorbevo.common.utils.downloader.service.DownloadModule;
import com.dorbevo.common.utils.file.FileIoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadPresenter implements DownloadContract.Presenter {
    private DownloadContract.Callback mCallback;

    public DownloadPresenter(DownloadContract.Callback mCallback) {
        this.mCallback = mCallback;
        this.mCallback.setPresenter(this);
    }

    @Override
    public void destroy() {
        mCallback = null;
    }

    @Override
    public void downloadFile(String url, String directoryPath, String fileName, DownloadContract.ProcessCallback callback) {
        Observable.just(url)
                .flatMap(new Function<String, ObservableSource<Response<ResponseBody>>>() {
                    @Override
                    public ObservableSource<Response<ResponseBody>> apply(String downloadUrl) throws Exception {
                        // If no Retrofit has been set, DownloadModule returns null and execute
                        // throws a NullPointerException. That exception is caught here and routed
                        // to onError like any network failure.
                        try {
                            Call<ResponseBody> retroFitCall = new DownloadModule().downloadFile(downloadUrl);
                            Response<ResponseBody> response = retroFitCall.execute();
                            // This runs on the IO thread before the body is written, and for any
                            // HTTP status, so it only signals that a response arrived, not that
                            // the file was saved.
                            if (callback != null) {
                                callback.onDownloadSuccess(response);
                            }

                            return Observable.just(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Pass the original error on so that it reaches onError.
                            return Observable.error(e);
                        }
                    }
                })
                .flatMap(new Function<Response<ResponseBody>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Response<ResponseBody> response) throws Exception {
                        boolean downloadOk = false;
                        // A non-2xx response or a failed disk write both give false, which onNext
                        // reports with the generic "Download Fail" message.
                        if (response != null && response.isSuccessful()) {
                            downloadOk = FileIoUtil.writeResponseBodyToDisk(response.body(), directoryPath, fileName);
                        }

                        return Observable.just(downloadOk);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (callback != null) {
                            if (aBoolean) {
                                callback.onDownloadFinish();
                            } else {
                                callback.onFailure("Download Fail");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the request step land here, and their message may be
                        // null.
                        if (callback != null) {
                            callback.onFailure(e != null ? e.getMessage() : "Download Fail");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
