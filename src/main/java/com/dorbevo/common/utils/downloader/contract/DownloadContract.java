/*
 * Declares the callbacks that link a download presenter to its caller: Callback receives the
 * presenter, Presenter starts and tears down downloads, and ProcessCallback reports response
 * arrival, success, progress and failure.
 */
package com.dorbevo.common.utils.downloader.contract;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface DownloadContract {

    interface Callback {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void downloadFile(String url, String directoryPath, String fileName, DownloadContract.ProcessCallback callback);

        void destroy();
    }

    interface ProcessCallback {
        void onFailure(String msg);

        void onDownloadFinish();

        void onLoading(long progress, long fileSize, boolean done);

        void onDownloadSuccess(Response<ResponseBody> response);
    }
}
