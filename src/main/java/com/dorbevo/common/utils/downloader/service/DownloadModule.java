/*
 * Creates a DownloadService from the shared RetrofitHelper instance on every call and returns an
 * unexecuted call for the given URL, or null if no Retrofit has been initialized yet.
 */
package com.dorbevo.common.utils.downloader.service;

import com.dorbevo.common.utils.downloader.base.RetrofitHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DownloadModule {
    public Call<ResponseBody> downloadFile(String url) {
        if (getModule() == null) {
            return null;
        }

        return getModule().downloadFileWithDynamicUrl(url);
    }

    public DownloadService getModule() {
        return RetrofitHelper.getInstance().getRetrofit() != null ? RetrofitHelper.getInstance().getRetrofit().create(DownloadService.class) : null;
    }
}
