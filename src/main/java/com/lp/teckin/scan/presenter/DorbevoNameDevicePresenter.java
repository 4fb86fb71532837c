/*
 * Both entry points run the same backend request, whose answer is handled on the main thread. A
 * new request disposes the one before it, and only the latest subscription is kept, so one naming
 * request is in flight at a time. On a success code the cached list item and the cached device
 * info are renamed in place before the view hears the result. destroy drops the view and cancels
 * the request, so a late answer reaches no view.
 */
package com.lp.teckin.scan.presenter;

import android.text.TextUtils;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.device.DeviceService;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.scan.view.IDorbevoNameDeviceView;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.DeviceListCache;
import com.dorbevo.common.utils.log.DorbevoLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a camera's name to the backend (device/up-name) and, once it is stored there, to the
 * loaded camera lists, so the camera tab and the player show it before the next refresh. The view
 * hears "SUCCESS", or the backend's message (a generic one when there is none).
 */
public class DorbevoNameDevicePresenter implements IDorbevoNameDevicePresenter {
    /**
     * Cleared by destroy; notifyState checks it, so results that arrive afterwards are dropped.
     */
    private IDorbevoNameDeviceView mView;
    /**
     * The latest request's subscription, stored in onSubscribe; sendName and destroy dispose it.
     */
    private Disposable mNameTask;

    public DorbevoNameDevicePresenter(IDorbevoNameDeviceView view) {
        mView = view;
    }

    @Override
    public void updateDeviceName(String deviceId, String name) {
        sendName(deviceId, name);
    }

    @Override
    public void renameDevice(String deviceId, String name) {
        sendName(deviceId, name);
    }

    private void sendName(final String deviceId, final String name) {
        // Disposing the earlier request means only the last name sent reaches the caches and the
        // view: two quick renames show just the second outcome.
        if (mNameTask != null && !mNameTask.isDisposed()) {
            mNameTask.dispose();
        }
        // The call runs on the io scheduler and its answer is observed on the main thread, so
        // cache updates and view callbacks happen on the main thread.
        DeviceService.getService().updateDeviceName(deviceId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mNameTask = d;
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        DorbevoLog.d("-->> DorbevoNameDevicePresenter name code=" + (response != null ? response.getCode() : 0));
                        // A null response counts as a failure, and the log line above then shows
                        // code 0.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                            // The caches are updated before the view is told, so whatever the view
                            // opens next already sees the new name.
                            updateCachedName(deviceId, name);
                            notifyState("SUCCESS");
                        } else {
                            // A failure code with an empty message gives the generic failed text;
                            // with a message such as "Name too long", that message goes to the
                            // view as it is.
                            notifyState(response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : failedText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error always gives the generic text, and the error
                        // itself is not logged.
                        notifyState(failedText());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Either cache may not hold the device. Each one is changed only where both the entry and its
     * inner device are present, so renaming a camera that is not loaded changes nothing locally.
     */
    private static void updateCachedName(String deviceId, String name) {
        ListDeviceItem item = DeviceListCache.getInstance().getCacheById(deviceId);
        if (item != null && item.getBindDevice() != null) {
            item.getBindDevice().setName(name);
        }
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getCacheById(deviceId);
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            deviceInfo.getDorbevoDevice().setName(name);
        }
    }

    private static String failedText() {
        return TeckinApplication.mCtx.getString(R.string.camera_name_failed);
    }

    private void notifyState(String state) {
        if (mView != null) {
            mView.notifyUpdateDeviceNameState(state);
        }
    }

    @Override
    public void destroy() {
        mView = null;
        if (mNameTask != null && !mNameTask.isDisposed()) {
            mNameTask.dispose();
        }
    }
}
