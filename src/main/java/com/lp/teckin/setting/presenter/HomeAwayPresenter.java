/*
 * Keeps a device's open (awake) or sleep state in line with a requested value and reports each
 * outcome to a view as "SUCCESS" or "ERROR". It has two routes. One asks the server through
 * DeviceService, then sends a DeviceCmdService sleep command. The other reads and sets the sleep
 * state straight through DeviceCmdService. Server queries run on the io scheduler and deliver on
 * the main thread. The constructor and destroy link and unlink the presenter and view, so every
 * callback checks mTaskView for null before reporting.
 */
package com.lp.teckin.setting.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.DeviceStatusResult;
import com.lp.network.device.DeviceService;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.setting.view.HomeAwayContract;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeAwayPresenter implements HomeAwayContract.Presenter {
    /**
     * Null after destroy, and callbacks that arrive later then report nothing.
     */
    HomeAwayContract.View mTaskView;

    /**
     * Links both ways, so the view holds this presenter from construction on, and destroy undoes
     * both links.
     */
    public HomeAwayPresenter(HomeAwayContract.View TaskView) {
        this.mTaskView = TaskView;
        TaskView.setPresenter(this);
    }

    @Override
    public void destroy() {
        // The null check makes a second destroy call do nothing.
        if(mTaskView != null) {
            mTaskView.setPresenter(null);
            mTaskView = null;
        }
    }

    @Override
    public void updateDeviceOpenStatus(final String deviceId, final int status) {
        DeviceService.getService().getDeviceStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DeviceStatusResult> response) {
                         // The command is sent only for a successful code, non-null data and a
                         // different open status. A status that already matches is reported
                         // without a command; a failed query is reported as an error.
                         boolean isQuerySuccess = response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null;
                         // The && means getData() is only read after isQuerySuccess has shown it
                         // is non-null.
                         boolean isCanSetDeviceStatus = isQuerySuccess && response.getData().getOpen_status() != status;

                        if(isCanSetDeviceStatus) {
                            // status 1 means open, so any other status puts the device to sleep
                            DeviceCmdService.getInstance(TeckinApplication.mCtx)
                                    .setSleep(deviceId, 1 != status,new OnActionResultListener() {
                                        @Override
                                        public void onResult(int result) {
                                            // A nonzero result reports status 0 instead of the
                                            // requested one.
                                            if(result == 0 && mTaskView != null) {
                                                mTaskView.notifyUpdateDeviceOpenStatusResult("SUCCESS", deviceId, status);
                                            } else {
                                                if(mTaskView != null) {
                                                    mTaskView.notifyUpdateDeviceOpenStatusResult("ERROR", deviceId, 0);
                                                }
                                            }
                                        }
                                    });
                        } else {
                            if(mTaskView != null) {
                                // A query that succeeded carries the requested status back; a
                                // failed one reports ERROR with 0.
                                mTaskView.notifyUpdateDeviceOpenStatusResult(isQuerySuccess ? "SUCCESS" : "ERROR", deviceId, isQuerySuccess ? status : 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mTaskView != null) {
                            // A network error is reported like a failed query, with status 0.
                            mTaskView.notifyUpdateDeviceOpenStatusResult("ERROR", deviceId, 0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateApDeviceOpenStatus(final String deviceId, final boolean sleep) {
        DeviceCmdService.getInstance(TeckinApplication.mCtx).getSleep(deviceId, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean isSleep) {
                if(code == 0) {
                    if (sleep != isSleep) {
                        DeviceCmdService.getInstance(TeckinApplication.mCtx).setSleep(deviceId, sleep, new OnActionResultListener() {
                            @Override
                            public void onResult(int result) {
                                if (mTaskView != null) {
                                    // Result 0 counts as success; any other value is an error.
                                    mTaskView.onUpdateDeviceOpenStatus(result == 0 ? "SUCCESS" : "ERROR");
                                }
                            }
                        });
                    }
                } else {
                    if(mTaskView != null) {
                        // After reporting the failed read, it re-reads the state through
                        // getAPDeviceOpenStatus, so the view is told the current value. This
                        // happens only while a view is attached.
                        mTaskView.onUpdateDeviceOpenStatus("ERROR");
                        getAPDeviceOpenStatus(deviceId);
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceOpenStatus(final String deviceId) {
        DeviceService.getService().getDeviceStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DeviceStatusResult> response) {
                        // If the view is gone, the else branch runs, and its own view check stops
                        // any callback.
                        if(response != null && response.getCode() == StateCode.SUCCESS.code && mTaskView != null) {
                            mTaskView.notifyGetDeviceOpenStatusSuccess(deviceId, response.getData());
                        } else {
                            if(response != null) {
                                if(mTaskView != null) {
                                    mTaskView.notifyGetDeviceOpenStatusFailed(deviceId, response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mTaskView != null) {
                            // Throwable.getMessage may be null, so the view can get a null
                            // message.
                            mTaskView.notifyGetDeviceOpenStatusFailed(deviceId, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void getAPDeviceOpenStatus(String deviceId) {
        DeviceCmdService.getInstance(TeckinApplication.mCtx).getSleep(deviceId, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean isSleep) {
                if(mTaskView != null) {
                    mTaskView.onGetApDeviceOpenStatus(code == 0 ? "SUCCESS" : "ERROR", !isSleep ? 1 : 0);
                }
            }
        });
    }
}
