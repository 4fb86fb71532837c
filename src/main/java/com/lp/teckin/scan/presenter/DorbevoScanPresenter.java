/*
 * Drives device discovery while pairing. It polls the backend bind status every five seconds, runs
 * a 180-second countdown, keeps re-querying recently bound devices until the first new one is
 * online, and relays AP pairing progress from ApHelper. Network work is subscribed on the io
 * scheduler and results reach the view on the Android main thread. The three Rx disposables and
 * the helper are kept in fields so the stop methods and destroy can cancel each stream. After
 * destroy the view is null, and every callback checks for that before calling it.
 */
package com.lp.teckin.scan.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.DeviceBindStatusResult;
import com.lp.network.device.DeviceService;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.scan.bean.DorbevoScanDeviceCache;
import com.lp.teckin.scan.helper.ApHelper;
import com.lp.teckin.scan.view.IDorbevoScanView;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.DeviceListCache;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.encrypt.MD5Util;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.bean.APNetCfg;
import com.dorbevo.sdk.device.bean.APPairStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DorbevoScanPresenter implements IDorbevoScanPresenter {
    private IDorbevoScanView mDorbevoScanView;
    /**
     * Set from onSubscribe of the polling chain built in startScanDevice; stopScanDevice disposes
     * it but leaves the field set, so the isDisposed check is what makes a second stop harmless.
     */
    private Disposable mScanSubscription;

    /**
     * Counted in seconds, because the countdown compares it against the tick index of a one-second
     * interval.
     */
    public static final int SCAN_LIMIT_TIME = 180;
    /**
     * Milliseconds to wait between the end of one bind-status round and the next subscription.
     */
    public static final int SCAN_PER_TIME_LEN = 5000;
    private boolean isWaitForOnline = true;
    private ApHelper mApHelper;
    private Disposable mCountDownSubscription;
    /**
     * Reset to null after disposal, so stopQueryRecentBindDeviceTask does nothing on later calls.
     */
    private Disposable mQueryRecenBindDeviceTask = null;

    public DorbevoScanPresenter(IDorbevoScanView dorbevoScanView) {
        mDorbevoScanView = dorbevoScanView;
        mApHelper = new ApHelper();
    }

    @Override
    public void startScanDevice() {
        // just(0) emits once and completes, and repeatWhen resubscribes 5000 ms after each
        // completion. Because just completes at once, requests start at roughly 0, 5 and 10
        // seconds whatever the response latency, and flatMap lets slow responses overlap.
        Observable
                .just(Long.valueOf(0))
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                        DorbevoLog.d("-->> DorbevoScanPresenter startScanDevice repeatWhen ");
                        return objectObservable.delay(SCAN_PER_TIME_LEN, TimeUnit.MILLISECONDS);
                    }
                }).flatMap(new Function<Long, ObservableSource<BaseResponse<DeviceBindStatusResult>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DeviceBindStatusResult>> apply(Long aLong) throws Exception {
                        // onErrorReturn turns a failed request into a response with the UNKNOWN
                        // code, so a network error shows up as onScanDeviceFailed in onNext while
                        // polling keeps going instead of ending the stream.
                        return DeviceService.getService().getDeviceBindStatus().onErrorReturn(
                                new Function<Throwable, BaseResponse<DeviceBindStatusResult>>() {
                                    @Override
                                    public BaseResponse<DeviceBindStatusResult> apply(Throwable e) throws Exception {
                                        DorbevoLog.d("-->> DorbevoScanPresenter startScanDevice onErrorReturn ");
                                        BaseResponse<DeviceBindStatusResult> response = new BaseResponse<DeviceBindStatusResult>();
                                        response.setCode(StateCode.UNKNOWN.code);
                                        return response;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceBindStatusResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DorbevoLog.d("-->> DorbevoScanPresenter startScanDevice onSubscribe d " + d);
                        mScanSubscription = d;
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceBindStatusResult> response) {
                        DorbevoLog.d("-->> DorbevoScanPresenter startScanDevice onNext code=" + (response != null ? response.getCode() : ""));
                        // A non-success code or missing data reports a failure but does not stop
                        // polling; only type 1 stops it.
                        if(response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null ) {
                            if(mDorbevoScanView != null) {
                                DorbevoLog.d("-->> DorbevoScanPresenter startScanDevice onNext code=" + response.getCode() + " type=" + response.getData().getType() + " msg=" + response.getData().getMsg());
                                // Type 3 reports failure and keeps polling, type 1 reports success
                                // and stops both this poll and AP pairing, and type 2 caches a
                                // device and notifies the view; any other type is ignored.
                                switch (response.getData().getType()) {
                                    case 3:
                                        mDorbevoScanView.onScanDeviceFailed("");
                                        break;
                                    case 1:
                                        mDorbevoScanView.onScanDeviceSuccess();
                                        stopScanDevice();
                                        break;
                                    case 2:
                                        if(response.getData() != null && response.getData().getData() != null) {
                                            BindDevice tempDevice = new BindDevice();
                                            // The id is the MD5 of the current time in
                                            // milliseconds, so two entries built in the same
                                            // millisecond get the same id.
                                            tempDevice.setUuid(MD5Util.MD5Hash(Long.toString(System.currentTimeMillis())));
                                            tempDevice.setType(response.getData().getData().getProduct_model());
                                            tempDevice.setAccount(response.getData().getData().getAccount());
                                            tempDevice.setOnline(1);
                                            // bind_type 2 matters later: loadRecentBindDevice
                                            // treats an entry with bind_type 2 as new even when
                                            // its id is already in DeviceInfoCache.
                                            tempDevice.setBind_type(2);
                                            List<BindDevice> searchDevList = new ArrayList<>();
                                            searchDevList.add(tempDevice);
                                            // Hands the scan cache a one-element list holding only
                                            // the device built from this response.
                                            DorbevoScanDeviceCache.getInstance().updateSearchDevList(searchDevList);
                                        }
                                        // response is non-null inside this branch, so the ternary
                                        // always passes response.getData().
                                        mDorbevoScanView.onScanDeviceByOther(response != null ? response.getData() : null);
                                        break;
                                }
                            }
                        } else {
                            if(mDorbevoScanView != null) {
                                mDorbevoScanView.onScanDeviceFailed("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> DorbevoScanPresenter startScanDevice onError e=" + (e != null ? e.toString() : ""));
                        if(mDorbevoScanView != null) {
                            mDorbevoScanView.onScanDeviceFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void stopScanDevice() {
        if(mScanSubscription != null && !mScanSubscription.isDisposed()) {
            mScanSubscription.dispose();
        }
        stopScanApDevice();
    }

    @Override
    public void startCountDown() {
        // Disposing any running timer first keeps only one countdown feeding onUpdateTimer.
        stopCountDown();
        Observable
                .interval(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        // interval emits 0 after one second, then 1, 2 and so on. Values 0 to 180
                        // pass and show 180 down to 0 remaining; value 181, about 182 seconds in,
                        // becomes the "end" error.
                        if(aLong > SCAN_LIMIT_TIME) {
                            return Observable.error(new Throwable("end"));
                        }
                        return Observable.just(aLong);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountDownSubscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(mDorbevoScanView != null) {
                            mDorbevoScanView.onUpdateTimer(((SCAN_LIMIT_TIME - aLong.intValue()) < 0 ? 0 : (SCAN_LIMIT_TIME - aLong.intValue())));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> DorbevoScanPresenter startCountDown onError msg=" + e.getMessage());
                        // Only the "end" error from the flatMap fires onTimerFinish; any other
                        // error is only logged.
                        if("end".equalsIgnoreCase(e.getMessage())) {
                            if(mDorbevoScanView != null) {
                                mDorbevoScanView.onTimerFinish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void stopCountDown() {
        if(mCountDownSubscription != null && !mCountDownSubscription.isDisposed()) {
            mCountDownSubscription.dispose();
        }
    }

    @Override
    public void loadRecentBindDevice(boolean isScanSuccess) {
        // Cancels a query still retrying from an earlier call, so only one retry loop runs.
        stopQueryRecentBindDeviceTask();
        DeviceService.getService().getRecentBindDevices()
                .flatMap(new Function<BaseResponse<List<BindDevice>>, ObservableSource<BaseResponse<List<BindDevice>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<BindDevice>>> apply(BaseResponse<List<BindDevice>> response) throws Exception {
                        DorbevoLog.d("-->> DorbevoScanPresenter query recent bind device code=" + (response != null ? response.getCode() : StateCode.UNKNOWN.code));
                        // Decides whether the response is final. A device counts as new when its
                        // id is missing from DeviceInfoCache or its bind_type is 2. Only the first
                        // new device is checked: if it is offline the query is retried, if it is
                        // online the loop breaks and the response is emitted. A list with no new
                        // devices is emitted as is, while a failed or empty response is retried.
                        if(response != null && response.getCode() == StateCode.SUCCESS.code && CollectionUtil.isNotEmpty(response.getData())) {
                            List<String> allDeviceIds = DeviceInfoCache.getInstance().getAllDeviceIds();
                            for(BindDevice bindDevice : CollectionUtil.safeFor(response.getData())) {
                                // Example: for [A cached with bind_type 1, B not cached and
                                // offline], A is skipped and B triggers a retry; once B reports
                                // online 1 the response is emitted.
                                if(!allDeviceIds.contains(bindDevice.getUuid()) || (allDeviceIds.contains(bindDevice.getUuid()) && bindDevice.getBind_type() == 2)) {
                                    DorbevoLog.d("-->> DorbevoScanPresenter query recent bind device deviceId=" + bindDevice.getUuid() + " onLine=" + bindDevice.getOnline());
                                    if(bindDevice.getOnline() != 1) {
                                        return Observable.error(new RepeatGetRecentBindDeviceException());
                                    }
                                    break;
                                }
                            }
                            return Observable.just(response);
                        } else {
                            return Observable.error(new RepeatGetRecentBindDeviceException());
                        }
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if(throwable instanceof RepeatGetRecentBindDeviceException) {
                                    DorbevoLog.d("-->> DorbevoScanPresenter recent device onLine retry");
                                    return Observable.just("").delay(3, TimeUnit.SECONDS);
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<BindDevice>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mQueryRecenBindDeviceTask = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<BindDevice>> response) {
                        // Responses only reach onNext after the flatMap accepted them, so they
                        // carry the success code and the else branch just covers a view that is
                        // already gone.
                        if(response != null && response.getCode() == StateCode.SUCCESS.code && mDorbevoScanView != null) {
                            List<BindDevice> onLineDevList = new ArrayList<>();
                            List<BindDevice> addDevList = new ArrayList<>();
                            List<String> allDeviceIds = DeviceInfoCache.getInstance().getAllDeviceIds();
                            for(BindDevice bindDevice : CollectionUtil.safeFor(response.getData())) {
                                // The same newness test as in the flatMap, but here every device
                                // in the list is examined, not only the first.
                                if(!allDeviceIds.contains(bindDevice.getUuid()) || (allDeviceIds.contains(bindDevice.getUuid()) && bindDevice.getBind_type() == 2)) {
                                    DorbevoLog.d("-->> DorbevoScanPresenter query recent bind device deviceId=" + bindDevice.getUuid() + " onLine2=" + bindDevice.getOnline());
                                    // Mutates the response object itself, so an online new device
                                    // also appears with bind_type 1 in onLineDevList.
                                    bindDevice.setBind_type(1);
                                    addDevList.add(bindDevice);
                                }
                                // Online devices go to the scan cache whether they are new or
                                // already cached.
                                if(bindDevice.getOnline() == 1) {
                                    onLineDevList.add(bindDevice);
                                }
                            }
                            // New devices are converted and added to the device list before the
                            // view is told the load succeeded, so the view sees them in the cache.
                            DeviceListCache.getInstance().addDevices(DorbevoDeviceHelper.convertDorbevoDevice(addDevList));
                            DorbevoScanDeviceCache.getInstance().updateSearchDevList(onLineDevList);
                            mDorbevoScanView.onLoadRecentBindDeviceSuccess(isScanSuccess);
                        } else {
                            if(mDorbevoScanView != null) {
                                mDorbevoScanView.onLoadRecentBindDeviceSuccess(isScanSuccess);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mDorbevoScanView != null) {
                            // Reached only for errors other than the retry marker; getMessage may
                            // return null.
                            mDorbevoScanView.onLoadRecentBindDeviceFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void stopQueryRecentBindDeviceTask() {
        if(mQueryRecenBindDeviceTask != null && !mQueryRecenBindDeviceTask.isDisposed()) {
            mQueryRecenBindDeviceTask.dispose();
            mQueryRecenBindDeviceTask = null;
        }
    }

    @Override
    public void startScanApDevice(APNetCfg apNetCfg) {
        if(mApHelper != null) {
            // Only state 1 starts polling the pair status; other states and error codes are only
            // logged.
            mApHelper.tryStartAPPair(apNetCfg, new ApHelper.ApPairListener() {
                @Override
                public void onAPPairResult(int currentState, int errorCode) {
                    DorbevoLog.d("-->> DorbevoScanPresenter onAPPairResult state=" + currentState + " code=" + errorCode);
                    if(currentState == 1) {
                        startQueryAPPairStatusTask();
                    }
                }
            });
        }
    }

    @Override
    public void stopScanApDevice() {
        if(mApHelper != null) {
            mApHelper.stopAPPair();
        }
        stopQueryAPPairStatusTask();
    }

    /**
     * Public but outside the interface; it is called from the AP pair callback when pairing
     * reaches state 1.
     */
    public void startQueryAPPairStatusTask() {
        if(mApHelper != null) {
            mApHelper.startQueryAPPairStatusTask(new ApHelper.QueryApPairStatusListener() {
                @Override
                public void onQueryAPPairStatus(int errorCode, APPairStatus apPairStatus) {
                    // AP_PAIR_NO_RECV_WIFI is substituted only in the log when the status is null;
                    // the view still receives the null status.
                    DorbevoLog.d("-->> DorbevoScanPresenter onQueryAPPairStatus code=" + errorCode + " status=" + (apPairStatus == null ? APPairStatus.AP_PAIR_NO_RECV_WIFI.getIntValue() : apPairStatus.getIntValue()));
                    if(mDorbevoScanView != null) {
                        // Error code 0 maps to "SUCCESS" and every other code maps to "ERROR".
                        mDorbevoScanView.onQueryAPPairStatus(errorCode == 0 ? "SUCCESS" : "ERROR", apPairStatus);
                    }
                }
            });
        }
    }

    public void stopQueryAPPairStatusTask() {
        if(mApHelper != null) {
            mApHelper.stopQueryAPPairStatusTask();
        }
    }

    @Override
    public void destroy() {
        // The streams are stopped before the fields are cleared, because stopScanDevice needs
        // mApHelper to still be set to stop AP pairing and its status query.
        stopScanDevice();
        stopCountDown();
        stopQueryRecentBindDeviceTask();
        // Clearing the view makes any callback still in flight skip its view call.
        mDorbevoScanView = null;
        mApHelper = null;
    }

    /**
     * Carries no message; it only marks a response that the retryWhen should retry instead of
     * passing to onError.
     */
    public class RepeatGetRecentBindDeviceException extends Exception {

    }
}
