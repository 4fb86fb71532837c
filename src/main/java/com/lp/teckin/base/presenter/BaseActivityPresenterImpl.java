/*
 * Sends three kinds of request for BaseActivity through DeviceService and SettingService on the io
 * scheduler, and tracks each subscription in one CompositeDisposable. Only the share answer
 * reports back to the view. It shows a loading dialog first and hides it in both the success and
 * error callbacks. The upgrade state and the visit record are fire-and-forget, and their results
 * and errors are dropped.
 */
package com.lp.teckin.base.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.device.DeviceService;
import com.lp.network.setting.SettingService;
import com.lp.teckin.base.view.IBaseActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * BaseActivity's requests: answering a camera share, reporting a camera's upgrade state and
 * recording a video visit.
 */
public class BaseActivityPresenterImpl implements IBaseActivityPresenter {

    /**
     * Share answers as the backend keeps them: 3 accepted, 2 rejected.
     */
    private static final int SHARE_ACCEPTED = 3;
    private static final int SHARE_REJECTED = 2;

    private final IBaseActivityView mView;
    /**
     * Holds every request started by this presenter.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BaseActivityPresenterImpl(IBaseActivityView view) {
        mView = view;
    }

    @Override
    public void recordVisitVideo(String uid, String token, long startTime, long endTime) {
        // The visit is described as "start-end", so 1000 and 5000 give "1000-5000". There is no
        // observeOn because no result reaches the UI.
        mDisposables.add(SettingService.getService().recordOperationEvent("video", "visit", startTime + "-" + endTime)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    @Override
    public void changeDeviceUpgradeState(String account, String uuid, int type, int isUpdating) {
        // The empty error handler keeps a failed request from reaching RxJava's global error
        // handler.
        mDisposables.add(DeviceService.getService().changeDanaDeviceUpdateState(uuid, isUpdating)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    @Override
    public void handleDorbevoSharedDevice(int msgId, int shareId, boolean accept) {
        mView.showLoadingDialog();
        // accept true sends 3 and false sends 2.
        mDisposables.add(DeviceService.getService().feedbackShare(msgId, shareId, accept ? SHARE_ACCEPTED : SHARE_REJECTED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse response) -> {
                    mView.hideLoadingDialog();
                    if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                        mView.notifyHandleShareDeviceSuccess();
                    } else {
                        // A null response is reported with StateCode.FAILED's code, the same as a
                        // thrown error.
                        mView.notifyHandleShareDeviceFailed(response != null ? response.getCode() : StateCode.FAILED.code);
                    }
                }, throwable -> {
                    mView.hideLoadingDialog();
                    mView.notifyHandleShareDeviceFailed(StateCode.FAILED.code);
                }));
    }
}
