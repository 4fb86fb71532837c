package com.lp.teckin.scan.helper;

import com.lp.teckin.base.TeckinApplication;
import com.dorbevo.sdk.base.Constant;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.APNetCfg;
import com.dorbevo.sdk.device.bean.APPairStatus;
import com.dorbevo.sdk.listener.OnAPPairStatusResultListener;
import com.dorbevo.common.utils.log.DorbevoLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Access-point pairing of a camera: while the phone is on the camera's own Wi-Fi, hands the camera
 * the home network's details and then follows the camera's pairing progress. Results arrive on the
 * main thread.
 */
public class ApHelper {
    /** The camera did not take the network details; they are sent again. */
    public static final int AP_PAIR_STATE_RETRY = 0;
    /** The camera took the network details and is joining the network. */
    public static final int AP_PAIR_STATE_SENT = 1;

    private static final long AP_PAIR_RETRY_MILLIS = 3000;
    private static final long AP_PAIR_STATUS_INTERVAL_MILLIS = 2000;

    /**
     * How the details go to the camera: over P2P on its access point, or over HTTP. Shared by every
     * helper, so a mode chosen on one screen holds for the pairing screen.
     */
    private static volatile int sApConnType = Constant.AP_CONN_TYPE_P2P_AP;

    private Disposable mRetryTask;
    private Disposable mQueryTask;
    /** Counts the status queries started and stopped, so an answer to a stopped one is dropped. */
    private int mQueryGeneration = 0;
    private boolean mIsPairing = false;
    /** Counts the pairings stopped, so a send result from a stopped pairing is dropped. */
    private int mPairGeneration = 0;

    public interface ApPairListener {
        void onAPPairResult(int currentState, int errorCode);
    }

    public interface QueryApPairStatusListener {
        void onQueryAPPairStatus(int errorCode, APPairStatus apPairStatus);
    }

    public interface APDirectListener {
        void onApConnectModeSwitched(int apConnType);
    }

    /**
     * Chooses how later pairings reach the camera: Constant.AP_CONN_TYPE_P2P_AP or
     * AP_CONN_TYPE_HTTP; any other value keeps the current mode. The listener gets the mode in
     * force.
     */
    public void switchApConnectMode(int apConnType, APDirectListener listener) {
        if (apConnType == Constant.AP_CONN_TYPE_P2P_AP || apConnType == Constant.AP_CONN_TYPE_HTTP) {
            sApConnType = apConnType;
        }
        if (listener != null) {
            listener.onApConnectModeSwitched(sApConnType);
        }
    }

    /**
     * Sends the network details to the camera, again every few seconds until the camera takes them
     * or stopAPPair is called. Each refusal is reported as AP_PAIR_STATE_RETRY with its error code,
     * the success once as AP_PAIR_STATE_SENT.
     */
    public void tryStartAPPair(final APNetCfg apNetCfg, final ApPairListener listener) {
        stopAPPair();
        if (apNetCfg == null) {
            return;
        }
        mIsPairing = true;
        sendNetCfg(apNetCfg, listener);
    }

    private void sendNetCfg(final APNetCfg apNetCfg, final ApPairListener listener) {
        DeviceCmdService cmdService = DeviceCmdService.getInstance(TeckinApplication.mCtx);
        final int generation = mPairGeneration;
        if (sApConnType == Constant.AP_CONN_TYPE_HTTP) {
            cmdService.startAPHttpPair(apNetCfg, false, (result, ssid) -> {
                if (generation == mPairGeneration) {
                    onSendNetCfgResult(apNetCfg, listener, result);
                }
            });
        } else {
            cmdService.startAPPair(apNetCfg, result -> {
                if (generation == mPairGeneration) {
                    onSendNetCfgResult(apNetCfg, listener, result);
                }
            });
        }
    }

    private void onSendNetCfgResult(final APNetCfg apNetCfg, final ApPairListener listener, int result) {
        if (!mIsPairing) {
            return;
        }
        DorbevoLog.d("-->> ApHelper send network details result=" + result);
        if (result == 0) {
            mIsPairing = false;
            if (listener != null) {
                listener.onAPPairResult(AP_PAIR_STATE_SENT, 0);
            }
            return;
        }
        if (listener != null) {
            listener.onAPPairResult(AP_PAIR_STATE_RETRY, result);
        }
        mRetryTask = Observable.timer(AP_PAIR_RETRY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (mIsPairing) {
                        sendNetCfg(apNetCfg, listener);
                    }
                });
    }

    /**
     * Stops sending the network details; a result still on its way is dropped.
     */
    public void stopAPPair() {
        mIsPairing = false;
        mPairGeneration++;
        if (mRetryTask != null && !mRetryTask.isDisposed()) {
            mRetryTask.dispose();
        }
        mRetryTask = null;
    }

    /**
     * Asks the camera for its pairing progress now and every two seconds, until it reports being
     * online or stopQueryAPPairStatusTask is called.
     */
    public void startQueryAPPairStatusTask(final QueryApPairStatusListener listener) {
        stopQueryAPPairStatusTask();
        final int generation = mQueryGeneration;
        mQueryTask = Observable.interval(0, AP_PAIR_STATUS_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> queryAPPairStatus(generation, listener));
    }

    private void queryAPPairStatus(final int generation, final QueryApPairStatusListener listener) {
        if (generation != mQueryGeneration) {
            return;
        }
        DeviceCmdService cmdService = DeviceCmdService.getInstance(TeckinApplication.mCtx);
        OnAPPairStatusResultListener statusListener = (result, status, uuid) -> {
            if (generation != mQueryGeneration) {
                return;
            }
            if (listener != null) {
                listener.onQueryAPPairStatus(result, status);
            }
            if (result == 0 && status == APPairStatus.AP_PAIR_ONLINE_SUCC) {
                stopQueryAPPairStatusTask();
            }
        };
        if (sApConnType == Constant.AP_CONN_TYPE_HTTP) {
            cmdService.getAPHttpPairStatus(false, statusListener);
        } else {
            cmdService.getAPPairStatus(statusListener);
        }
    }

    public void stopQueryAPPairStatusTask() {
        mQueryGeneration++;
        if (mQueryTask != null && !mQueryTask.isDisposed()) {
            mQueryTask.dispose();
        }
        mQueryTask = null;
    }
}
