/*
 * Reports operation events and uploads the app's log files to cloud storage. reportNormalEvent
 * serialises an event description and sends it on an IO thread, only printing failures.
 * reportDorbevoLog chains getCrashLog and zipCrashLog to pack loose logs into a uid-stamped zip,
 * then uses getCrashZipLog to find zips to upload. For each zip it requests a presigned URL,
 * uploads the file and deletes it after a successful response. The log folder on disk is the only
 * state these steps share.
 */
package com.lp.teckin.base.model;

import android.text.TextUtils;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.aws.AwsFilePreSign;
import com.lp.network.cloud.CloudService;
import com.lp.network.setting.SettingService;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.OperationReportBean;
import com.lp.teckin.utils.FileUtil;
import com.dorbevo.common.base.GlobalData;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.file.ZipUtil;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.time.DateTimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PlatformUpgradeModel implements IPlatformUpgradeModel {
    @Override
    public <T> void reportNormalEvent(OperationReportBean<T> requestParam) {
        // The description can be of any type T, so it is sent as a JSON string.
        String content = GsonHelper.convertToJson(requestParam.getDescription());
        SettingService.getService().recordOperationEvent(requestParam.getEvent(), requestParam.getDeviceId(), content)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // The code is checked, but a success triggers nothing, so the response is
                // effectively discarded.
                if (baseResponse != null) {
                    int code = baseResponse.getCode();
                    if (code == StateCode.SUCCESS.code) {
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public Observable<Boolean> reportDorbevoLog(String uid, String username) {
        // First zips the loose logs under the uid, then uploads every zip whose name contains the
        // uid. The second step runs even when nothing new was zipped, so zips left by earlier
        // failed uploads are retried. Emits one Boolean per zip, except for a zip whose presign
        // request or upload call fails, and nothing at all when there are none.
        return Observable.just(uid)
            // 压缩内部日志
            .flatMap(new Function<String, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(String s) throws Exception {
                    // The value received here is the uid itself. The zip path emitted by this step
                    // is ignored by the next step, which rescans the folder instead.
                    List<String> crashLog = getCrashLog();
                    return Observable.just(CollectionUtil.isNotEmpty(crashLog) ? zipCrashLog(crashLog, uid) : "");
                }
            })
            .flatMap(new Function<String, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(String s) throws Exception {
                    List<String> crashZipLog = getCrashZipLog(uid);
                    return Observable.fromIterable(crashZipLog);
                }
            })
            .flatMap(new Function<String, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(final String s) throws Exception {
                    if (TextUtils.isEmpty(s)) {
                        return Observable.just(false);
                    }

                    try {
                        final File logZipFile = new File(s);
                        // A missing file falls through to emit false, and so does an exception
                        // thrown while the request is being built.
                        if (logZipFile.exists()) {
                            // The file length is narrowed to int for the request, so a file over
                            // 2,147,483,647 bytes would be reported with a wrapped size.
                            return CloudService.getService().getLogUploadPresignUrl(uid, username, logZipFile.getName(), (int) logZipFile.length())
                                .flatMap(new Function<BaseResponse<AwsFilePreSign>, ObservableSource<Response>>() {
                                    @Override
                                    public ObservableSource<Response> apply(BaseResponse<AwsFilePreSign> preSignBaseResponse) throws Exception {
                                        // A failed or empty presign result emits nothing for this
                                        // zip and leaves it on disk for a later call.
                                        if (null == preSignBaseResponse || preSignBaseResponse.getCode() != StateCode.SUCCESS.code
                                                || null == preSignBaseResponse.getData()) {
                                            return Observable.empty();
                                        }

                                        try {
                                            String headerParam = "username=" + username;
                                            // execute() is a blocking call on the thread that
                                            // delivers the presign response. The username travels
                                            // both as a parameter and in this header string.
                                            return  Observable.just(CloudService.getService().upLoadFileToCloud(preSignBaseResponse.getData().getUrl(), "application/zip", headerParam, logZipFile).execute());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return Observable.empty();
                                    }
                                })
                                .flatMap(new Function<Response, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Response response) throws Exception {
                                        // True means an upload was attempted, not that it
                                        // succeeded; only the deletion depends on success, so a
                                        // rejected zip remains for retry.
                                        if (null != response && response.isSuccessful()) {
                                            FileUtil.deleteFile(logZipFile);
                                        }
                                        return Observable.just(true);
                                    }
                                });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return  Observable.just(false);
                }
            });
    }

    /**
     * Collects every log file whose name lacks "zip" and is not part of the current log file name.
     * For example, with "app_1.log" in use, "app_1.log" is skipped and "app_0.log" is taken. An
     * exception stops the scan and returns what was found so far.
     */
    public List<String> getCrashLog() {
        List<String> result = new ArrayList<>();
        try {
            for (File file : CollectionUtil.safeFor(FileUtil.getLogFiles(TeckinApplication.mCtx))) {
                boolean isZipFile = file != null && !TextUtils.isEmpty(file.getName()) && file.getName().contains("zip");
                boolean isCurUsingFile = !TextUtils.isEmpty(GlobalData.getInstance().getLogFileName())
                    && GlobalData.getInstance().getLogFileName().contains(file.getName());
                if (!isZipFile && !isCurUsingFile) {
                    result.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns zips whose names contain both "zip" and the uid, including ones left by earlier
     * failed uploads.
     */
    public List<String> getCrashZipLog(String uid) {
        List<String> result = new ArrayList<>();
        try {
            for (File file : CollectionUtil.safeFor(FileUtil.getLogFiles(TeckinApplication.mCtx))) {
                boolean isUserZipFile = file != null && !TextUtils.isEmpty(file.getName()) && file.getName().contains("zip")
                    && file.getName().contains(uid);
                if (isUserZipFile) {
                    result.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * The name is the uid, an underscore and a yyyyMMdd-HHmmss timestamp. Two calls within the
     * same second produce the same name.
     */
    public String zipCrashLog(List<String> result, String uid) {
        if (CollectionUtil.isEmpty(result)) {
            return "";
        }

        StringBuilder zipName = new StringBuilder();
        zipName.append(uid)
            .append("_")
            .append(DateTimeUtil.getTimeString(System.currentTimeMillis(), "yyyyMMdd-HHmmss"));

        String cacheFolder = FileUtil.getLogFolder(TeckinApplication.mCtx) + File.separator + zipName;

        try {
            for (String filePath : CollectionUtil.safeFor(result)) {
                // Files are moved rather than copied, so they leave the set that getCrashLog
                // scans.
                FileUtil.moveFile(filePath, cacheFolder);
            }
            ZipUtil.compressFile(cacheFolder, zipName.toString(), FileUtil.getLogFolder(TeckinApplication.mCtx));
            FileUtil.delelteFolder(cacheFolder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path is returned even when an exception stopped the zipping, so the zip it names may
        // not exist.
        return cacheFolder + ".zip";
    }
}
