/*
 * Backs a camera storage settings screen by querying a device's SD card, loop recording and cloud
 * package state and pushing the results to an IDorbevoStorageView. SD and cloud queries first show
 * values from DeviceConfigureCache, then ask the device over DeviceCmdService or the server over
 * PackService, and write successful results back to the cache. An RxJava interval polls the SD
 * format state every five seconds until the mapped status is no longer 1. The presenter keeps two
 * DataEffect entries, one for cloud and one for SD; once both hold a live result, the view's
 * no-storage notice is shown once. Every callback checks that the view is still attached, so
 * results that arrive after destroy() are dropped.
 */
package com.lp.teckin.setting.presenter;

import android.text.TextUtils;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.DeviceOfOrderResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.network.pack.PackService;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.setting.view.IDorbevoStorageView;
import com.lp.teckin.smart.cache.DeviceConfigureCache;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntity;
import com.lp.teckin.smart.device.helper.DorbevoCloudHelper;
import com.dorbevo.common.bean.DataEffect;
import com.dorbevo.common.bean.DataEffectCache;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Owns the view reference until destroy() and the disposable of the single SD polling task; every
 * device and network callback reads these fields on arrival.
 */
public class DorbevoStoragePresenter implements IDorbevoStoragePresenter {
    /**
     * Cache keys for the cloud and SD entries in mDataEffectCache, which showCouldAndSdState
     * checks together.
     */
    private static final String KEY_DE_CLOUD = "KEY_DE_CLOUD";
    private static final String KEY_DE_SD = "KEY_DE_SD";
    private IDorbevoStorageView mStorageView;
    private DeviceCmdService mDeviceCmdService;
    /**
     * Holds one entry per key; put under an existing key replaces it, which is how the update
     * methods mark a result as received.
     */
    DataEffectCache mDataEffectCache = new DataEffectCache();
    /**
     * Latch that limits notifyNoStorage to once per presenter instance; nothing resets it.
     */
    private boolean mIsShowCloudAndSdState = false;
    /**
     * Disposable of the running SD polling interval, set in onSubscribe; null until polling first
     * starts.
     */
    private Disposable mQuerySDCardTask;

    /**
     * Binds the view and takes the shared command service built from the application context. It
     * then seeds both DataEffect entries as not effective, so the combined notice waits for both
     * live results.
     */
    public DorbevoStoragePresenter(IDorbevoStorageView view) {
        this.mStorageView = view;
        mDeviceCmdService = DeviceCmdService.getInstance(TeckinApplication.mCtx);
        setupDataEffect();
    }

    /**
     * After this, late callbacks find a null view and drop their results. Polling is ended
     * separately through stopQuerySDCardFormatState.
     */
    @Override
    public void destroy() {
        mStorageView = null;
    }

    /**
     * Shows the cached SD values, then makes a one-shot live query, then starts polling. Because
     * the interval's first tick fires with no delay, a second getFormatInfo goes out right after
     * the first.
     */
    @Override
    public void loadSDCardInfo(final String account, final String uid) {
        getSdInfoFromConfigure(uid);

        if(mDeviceCmdService != null) {

            mDeviceCmdService.getFormatInfo(uid, new OnDeviceFormatInfoListener() {
                @Override
                public void onDeviceFormatInfo(int resultCode, FormatInfo formatInfo) {
                    // Handles only a zero result code with a non-null FormatInfo. A non-zero code
                    // reports the fail string, and a zero code with null info leaves the view
                    // untouched.
                    if(resultCode == 0 && mStorageView != null && formatInfo != null) {
                        // Divides the raw size by 1024 and rounds half up to one decimal: a raw
                        // 30000 gives 29.296875, times 10 is 292.96875, plus 0.5 floors to 293, so
                        // 29.3.
                        double free = Math.floor(formatInfo.getFree() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                        double total = Math.floor(formatInfo.getTotal() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                        DorbevoLog.d("-->> DorbevoStoragePresenter startQuerySDCardFormatState free=" + formatInfo.getFree() + " total=" + formatInfo.getTotal() + " status=" + formatInfo.getFormatStatus() + " progress=" + formatInfo.getProgress());
                        // Clamps total to at least 0 and free into [0, total]. For example, free
                        // 40.0 with total 32.0 becomes 32.0, so the view never shows more free
                        // space than capacity.
                        total = Math.max(0.0, total);
                        free = Math.max(0.0, free);
                        free = Math.min(total, free);
                        // Maps the device's raw format status to the view's status code through
                        // DorbevoDeviceHelper.
                        int status = DorbevoDeviceHelper.compateSdStatus(formatInfo.getFormatStatus());
                        double used = total - free;
                        used = used < 0.0 ? 0.0 : used;
                        used = Math.floor(used * 10.0D + 0.5D);
                        // Free and total go to the view as their Double string form, such as
                        // "29.3", along with the device's format progress.
                        mStorageView.notifyQuerySDStatusSuccess(status, String.valueOf(free), String.valueOf(total), formatInfo.getProgress());
                        // Marks SD data as received and may trigger the once-only notice; the
                        // fresh info is then persisted for this account and uid so the next cached
                        // display matches.
                        updateSdDe(formatInfo);
                        showCouldAndSdState();
                        DeviceConfigureCache.getInstance().updateDeviceInfoInDb(account, uid, formatInfo, null);
                    } else if(mStorageView != null && resultCode != 0) {
                        mStorageView.notifyQuerySDStatusFailed(TeckinApplication.get().getString(R.string.camera_settings_warn_msg_get_sd_fail));
                    }
                }
            });

            startQuerySDCardFormatState(uid);
        }
    }

    /**
     * Sub-device variant that reads the card through hubSDcardStatus. It applies the same rounding
     * and clamping but does not persist to the cache, and it still polls through getFormatInfo
     * with the sub uid.
     */
    private void loadSubDeviceSDCardInfo(String subUid) {
        if(mDeviceCmdService != null) {
            mDeviceCmdService.hubSDcardStatus(subUid, new OnGetFormatInfoListener() {
                @Override
                public void onGetFormatInfo(int resultCode, FormatInfo formatInfo) {
                    if (resultCode == 0 && mStorageView != null && formatInfo != null) {
                        double free = Math.floor(formatInfo.getFree() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                        double total = Math.floor(formatInfo.getTotal() / 1024.0D * 10.0D + 0.5D) / 10.0D;

                        DorbevoLog.d("-->> DorbevoStoragePresenter startQuerySDCardFormatState free=" + formatInfo.getFree() + " total=" + formatInfo.getTotal() + " status=" + formatInfo.getFormatStatus() + " progress=" + formatInfo.getProgress());

                        total = Math.max(0.0, total);
                        free = Math.max(0.0, free);
                        free = Math.min(total, free);
                        int status = DorbevoDeviceHelper.compateSdStatus(formatInfo.getFormatStatus());
                        double used = total - free;
                        used = used < 0.0 ? 0.0 : used;
                        used = Math.floor(used * 10.0D + 0.5D);
                        mStorageView.notifyQuerySDStatusSuccess(status, String.valueOf(free), String.valueOf(total), formatInfo.getProgress());
                        updateSdDe(formatInfo);
                        showCouldAndSdState();
                    } else {
                        // Failure is reported only for a non-zero code; a zero code with null info
                        // is ignored silently.
                        if (mStorageView != null && resultCode != 0) {
                            mStorageView.notifyQuerySDStatusFailed(TeckinApplication.get().getString(R.string.camera_settings_warn_msg_get_sd_fail));
                        }
                    }
                }
            });
            startQuerySDCardFormatState(subUid);
        }
    }

    /**
     * Shows the last SD values stored for this uid before any live reply, with progress fixed at
     * 0. When nothing is cached for the uid, it shows nothing.
     */
    private void getSdInfoFromConfigure(String uid) {
        DeviceConfigureEntity entity = DeviceConfigureCache.getInstance().getCacheById(uid);
        if(entity != null && mStorageView != null) {
            double free = Math.floor(entity.getFree() / 1024.0D * 10.0D + 0.5D) / 10.0D;
            double total = Math.floor(entity.getTotal() / 1024.0D * 10.0D + 0.5D) / 10.0D;
            total = Math.max(0.0, total);
            free = Math.max(0.0, free);
            free = Math.min(total, free);
            // The stored entity has no raw status field, so DorbevoDeviceHelper derives one from
            // it before the same mapping used for live replies.
            int status = DorbevoDeviceHelper.compateSdStatus(DorbevoDeviceHelper.getFormatStatus(entity));
            mStorageView.notifyQuerySDStatusSuccess(status, String.valueOf(free), String.valueOf(total), 0);
        }
    }

    /**
     * The view must be attached, because showLoadingDialog is called without a null check. The
     * dialog is hidden in both the success and failure branches, and a failure sends an empty
     * message.
     */
    @Override
    public void getLoopRecordStatus(String uid) {
        mStorageView.showLoadingDialog();
        if(mDeviceCmdService != null) {
            mDeviceCmdService.getLoopRecord(uid, new OnSwitchStateListener() {
                @Override
                public void onStateInfo(int errorCode, boolean enable) {
                    if(mStorageView != null && errorCode == 0) {
                        mStorageView.hideLoadingDialog();
                        mStorageView.notifyGetLoopRecordingSuccess(enable);
                    } else if(mStorageView != null) {
                        mStorageView.hideLoadingDialog();
                        mStorageView.notifyGetLoopRecordingFailed("");
                    }
                }
            });
        }
    }

    /**
     * Reports "SUCCESS" for result code 0 and an empty string for anything else. The view compares
     * against these values, so keep them as they are.
     */
    @Override
    public void setLoopRecordStatus(String uid, boolean enable) {
        mStorageView.showLoadingDialog();
        if(mDeviceCmdService != null) {
            mDeviceCmdService.setLoopRecord(uid, enable, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if(mStorageView != null && resultCode == 0) {
                        mStorageView.hideLoadingDialog();
                        mStorageView.notifySetLoopRecordingResult("SUCCESS");
                    } else if(mStorageView != null) {
                        mStorageView.hideLoadingDialog();
                        mStorageView.notifySetLoopRecordingResult("");
                    }
                }
            });
        }
    }

    /**
     * Disposes any earlier poll first, so at most one interval runs per presenter. Ticks start
     * immediately and repeat every 5000 ms on the io scheduler, with callbacks observed on the
     * main thread.
     */
    @Override
    public void startQuerySDCardFormatState(final String uid) {
        stopQuerySDCardFormatState();
        if(mDeviceCmdService != null) {
            Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so stopQuerySDCardFormatState, and the status check below, can
                            // end this interval.
                            mQuerySDCardTask = d;
                        }

                        @Override
                        public void onNext(Long tick) {
                            // Each tick issues a fresh device query; replies that fail or carry
                            // null info are ignored and the poll keeps going.
                            mDeviceCmdService.getFormatInfo(uid, new OnDeviceFormatInfoListener() {
                                @Override
                                public void onDeviceFormatInfo(int resultCode, FormatInfo formatInfo) {
                                    if (resultCode == 0 && mStorageView != null && formatInfo != null) {
                                        double free = Math.floor(formatInfo.getFree() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                                        double total = Math.floor(formatInfo.getTotal() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                                        total = Math.max(0.0, total);
                                        free = Math.max(0.0, free);
                                        free = Math.min(total, free);
                                        int status = DorbevoDeviceHelper.compateSdStatus(formatInfo.getFormatStatus());
                                        double used = total - free;
                                        used = used < 0.0 ? 0.0 : used;
                                        used = Math.floor(used * 10.0D + 0.5D);
                                        mStorageView.notifyQuerySDStatusSuccess(status, String.valueOf(free), String.valueOf(total), formatInfo.getProgress());
                                        // Polling continues only while the mapped status equals 1.
                                        // Any other value disposes the interval after this result
                                        // has been shown.
                                        if(status != 1) {
                                            stopQuerySDCardFormatState();
                                        }
                                    }
                                }
                            });
                        }

                        // Errors and completion are ignored; a plain interval neither fails nor
                        // completes on its own.
                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });
        }
    }

    /**
     * One-shot hub query for a sub device. It shows the rounded values and disposes the current
     * poll when the mapped status is not 1.
     */
    private void getSubDeviceFormatInfo(String subUid){
        DeviceCmdService.getInstance(TeckinApplication.mCtx).hubSDcardStatus(subUid, new OnGetFormatInfoListener() {
            @Override
            public void onGetFormatInfo(int resultCode, FormatInfo formatInfo) {
                if(resultCode == 0 && mStorageView != null && formatInfo != null) {
                    double free = Math.floor(formatInfo.getFree() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                    double total = Math.floor(formatInfo.getTotal() / 1024.0D * 10.0D + 0.5D) / 10.0D;
                    total = Math.max(0.0, total);
                    free = Math.max(0.0, free);
                    free = Math.min(total, free);
                    int status = DorbevoDeviceHelper.compateSdStatus(formatInfo.getFormatStatus());
                    double used = total - free;
                    used = used < 0.0 ? 0.0 : used;
                    used = Math.floor(used * 10.0D + 0.5D);
                    mStorageView.notifyQuerySDStatusSuccess(status, String.valueOf(free), String.valueOf(total), formatInfo.getProgress());
                    if(status != 1) {
                        stopQuerySDCardFormatState();
                    }
                }
            }
        });
    }

    /**
     * Safe to call repeatedly or before any poll exists; the guard skips null or already disposed
     * tasks.
     */
    @Override
    public void stopQuerySDCardFormatState() {
        if(mQuerySDCardTask != null && !mQuerySDCardTask.isDisposed()) {
            mQuerySDCardTask.dispose();
        }
    }

    /**
     * The loading dialog is shown only when the command service exists. On failure the view
     * receives the network_error0 text rather than an empty string.
     */
    @Override
    public void formatSDCard(String uid) {
        if(mDeviceCmdService != null) {
            mStorageView.showLoadingDialog();
        }

        mDeviceCmdService.formatSdCard(uid, new OnActionResultListener() {
            @Override
            public void onResult(int resultCode) {
                if(mStorageView != null && resultCode == 0) {
                    mStorageView.hideLoadingDialog();
                    mStorageView.notifyFormatCardResult("SUCCESS");
                } else if(mStorageView != null) {
                    mStorageView.hideLoadingDialog();
                    mStorageView.notifyFormatCardResult(TeckinApplication.get().getResources().getString(R.string.network_error0));
                }
            }
        });
    }

    /**
     * Returns without any view call when deviceId is null or empty. Otherwise it shows cached
     * cloud info first, then fetches live package info for the device and port.
     */
    @Override
    public void getCloudState(final String account, final String deviceId, int devicePort) {
        if(TextUtils.isEmpty(deviceId)) {
            return;
        }

        getCloudStateFromConfigure(deviceId);

        PackService.getService().getPackInfo(deviceId, devicePort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<PackInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponse<PackInfoResult> value) {
                        // On success it persists the package data, marks cloud data as received
                        // and reports the full response.
                        if (value != null && value.getCode() == StateCode.SUCCESS.code && mStorageView != null) {
                            DeviceConfigureCache.getInstance().updateDeviceInfoInDb(account, deviceId, value.getData(), null);

                            updateCloudDe(value.getData());

                            mStorageView.notifyGetCloudInfoSuccess(value);
                        } else if(mStorageView != null){
                            // A "device unsubscribed" code still counts as a received cloud state:
                            // it stores the helper's default package result and marks the cloud
                            // entry effective. The view nonetheless gets the failure callback with
                            // the server message.
                            if (value != null && value.getCode() == StateCode.DEVICE_UNSUBSCRIBE_CLOUD.code) {
                                DeviceConfigureCache.getInstance().updateDeviceInfoInDb(account, deviceId, DorbevoCloudHelper.createPackInfoResult(), null);
                                updateCloudDe(value.getData());
                            }
                            mStorageView.notifyGetCloudInfoFailed(value != null ? value.getMsg() : "");
                        }
                        // Runs after every server reply, so whichever of the cloud or SD replies
                        // arrives second can trigger the combined notice.
                        showCouldAndSdState();
                    }

                    // Transport errors report network_error0 and leave the cloud entry untouched,
                    // so the combined notice cannot fire from this path.
                    @Override
                    public void onError(Throwable e) {
                        if(mStorageView != null) {
                            mStorageView.notifyGetCloudInfoFailed(TeckinApplication.mCtx.getString(R.string.network_error0));
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Runs only when a cached entity exists and a view is attached. It copies end time, total time
     * and status from the entity and then calls notifyGetCloudInfoSuccess before the network reply
     * arrives.
     */
    private void getCloudStateFromConfigure(String uid) {
        DeviceConfigureEntity entity = DeviceConfigureCache.getInstance().getCacheById(uid);
        if(entity != null && mStorageView != null) {
            BaseResponse<PackInfoResult> response = new BaseResponse<PackInfoResult>();
            PackInfoResult result = new PackInfoResult();
            result.setEnd_time(entity.getEndTime());
            result.setTotal_time(entity.getTotalTime());
            result.setStatus(entity.getStatus());
            mStorageView.notifyGetCloudInfoSuccess(response);
        }
    }

    /**
     * Cancels the device's order; on a success code the response is held for five seconds before
     * reaching the subscriber, while other codes pass through at once.
     */
    @Override
    public void unsubscribePack(String account, String uid) {
        PackService.getService().cancelOrder(uid)
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse response) throws Exception {
                        if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                            return Observable.just(response).delay(5, TimeUnit.SECONDS);
                        }
                        return Observable.just(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponse value) {
                        // The cached package is reset with 0 only when the code is SUCCESS and a
                        // view is still attached. The view gets "SUCCESS" or an empty string, and
                        // errors also give an empty string.
                        if (value != null && value.getCode() == StateCode.SUCCESS.code && mStorageView != null) {
                            DeviceConfigureCache.getInstance().updateDeviceInfoInDb(account, uid, 0, null);
                            mStorageView.notifyUnsubscribePackResult("SUCCESS");
                        } else if (mStorageView != null) {
                            mStorageView.notifyUnsubscribePackResult("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mStorageView != null) {
                            mStorageView.notifyUnsubscribePackResult("");
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Reports "SUCCESS" for any server reply, whatever its code, passing the data list, which may
     * be null. Only a transport error gives "ERROR" with a null list.
     */
    @Override
    public void getDeviceOfOrder(final String deviceId) {
        PackService.getService().getDeviceOfOrder(deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<DeviceOfOrderResult>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<DeviceOfOrderResult>> listBaseResponse) {
                            DorbevoLog.d("-->> DorbevoStoragePresenter unsubscribePack call device of order");
                            if (mStorageView != null) {
                                mStorageView.onLoadDeviceOfOrder("SUCCESS", deviceId, listBaseResponse != null ? listBaseResponse.getData() : null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mStorageView != null) {
                                mStorageView.onLoadDeviceOfOrder("ERROR", deviceId, null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                });
    }

    /**
     * Seeds both keys as not effective, so isDataEffective stays false for each until its update
     * method replaces the entry.
     */
    private void setupDataEffect() {
        DataEffect<PackInfoResult> dataEffectCloud = new DataEffect<>();
        dataEffectCloud.setKey(KEY_DE_CLOUD);
        dataEffectCloud.setEffective(false);

        DataEffect<FormatInfo> dataEffectSd = new DataEffect<>();
        dataEffectSd.setKey(KEY_DE_SD);
        dataEffectSd.setEffective(false);

        mDataEffectCache.put(KEY_DE_CLOUD, dataEffectCloud);
        mDataEffectCache.put(KEY_DE_SD, dataEffectSd);
    }

    /**
     * Replaces the cloud entry with an effective one holding the given result, even when that
     * result is null.
     */
    private void updateCloudDe(PackInfoResult packInfoResult) {
        DataEffect<PackInfoResult> dataEffectCloud = new DataEffect<>();
        dataEffectCloud.setKey(KEY_DE_CLOUD);
        dataEffectCloud.setValue(packInfoResult);
        dataEffectCloud.setEffective(true);
        mDataEffectCache.put(KEY_DE_CLOUD, dataEffectCloud);
    }

    /**
     * Replaces the entry stored under KEY_DE_SD with an effective one holding the latest SD info.
     */
    private void updateSdDe(FormatInfo formatInfo) {
        DataEffect<FormatInfo> dataEffectSd = new DataEffect<>();
        dataEffectSd.setKey(KEY_DE_CLOUD);
        dataEffectSd.setValue(formatInfo);
        dataEffectSd.setEffective(true);
        mDataEffectCache.put(KEY_DE_SD, dataEffectSd);
    }

    /**
     * Fires at most once, only when both entries are effective and a view is attached. If the view
     * is null, the latch stays false so a later call can still fire.
     */
    private void showCouldAndSdState() {
        if(!mIsShowCloudAndSdState && mDataEffectCache.isDataEffective(KEY_DE_CLOUD) && mDataEffectCache.isDataEffective(KEY_DE_SD)) {
            if(mStorageView != null) {
                mIsShowCloudAndSdState = true;
                mStorageView.notifyNoStorage();
            }
        }
    }
}
