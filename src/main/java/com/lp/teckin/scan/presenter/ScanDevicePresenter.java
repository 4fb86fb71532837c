/*
 * startSearch asks the Tuya SDK for a pairing token for the current home, then builds and starts
 * an activator with the Wi-Fi details. The activator's listener reports the outcome.
 * mSearchGeneration ties each token answer to the run that asked for it: stopSearch bumps it, so a
 * token that arrives after a stop, or after a newer start, is ignored. On success or error the
 * activator is torn down before the view is told.
 */
package com.lp.teckin.scan.presenter;

import android.content.Context;

import com.dorbevo.common.utils.log.LogUtil;
import com.lp.teckin.scan.view.IScanDeviceView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/**
 * Pairs a device through the Tuya activator: a pairing token for the current home, then an
 * activator run in EZ or AP mode. The device found is reported once; an error or the time running
 * out reports a failure.
 */
public class ScanDevicePresenter implements IScanDevicePresenter {

    /** How long a run waits for the device, in seconds. */
    public static final long SEARCH_TIME_OUT = 100;
    /** The connection modes the Wi-Fi step hands on. */
    public static final int MODE_AP = 0;
    /**
     * startSearch tests only for MODE_AP, so every other value, not just 1, runs EZ mode.
     */
    public static final int MODE_EZ = 1;

    private final Context mContext;
    private IScanDeviceView mView;
    /**
     * The running activator, or null when no run is active. stopSearch stops and releases it.
     */
    private ITuyaActivator mActivator;
    /**
     * Bumped by every stopSearch; each token callback compares it with the value captured when its
     * request was made.
     */
    private int mSearchGeneration;

    public ScanDevicePresenter(Context context, IScanDeviceView view) {
        mContext = context.getApplicationContext();
        mView = view;
    }

    @Override
    public void startSearch(final String ssid, final String psd, final int mode) {
        // Tears down any earlier run and bumps the generation, so a token still on its way for
        // that run is dropped.
        stopSearch();
        final int generation = mSearchGeneration;
        // The home is read when the token is requested; a later change of home does not move this
        // run.
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // Worked example: the first start bumps the generation from 0 to 1 and captures 1,
                // and a second start bumps it to 2 and captures 2. When the first token then
                // arrives, 1 ≠ 2, so it is dropped and only one activator is ever built.
                if (mView == null || generation != mSearchGeneration) {
                    return;
                }
                // Only MODE_AP selects TY_AP. The activator is kept in the field so that
                // stopSearch can stop and release it.
                mActivator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                        .setContext(mContext)
                        .setSsid(ssid)
                        .setPassword(psd)
                        .setToken(token)
                        .setTimeOut(SEARCH_TIME_OUT)
                        .setActivatorModel(mode == MODE_AP ? ActivatorModelEnum.TY_AP : ActivatorModelEnum.TY_EZ)
                        .setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                LogUtil.e("-->> ScanDevicePresenter pairing failed " + errorCode + " " + errorMsg);
                                // Stopping before the callback means a view that starts a new
                                // search from inside the callback does not have its new activator
                                // torn down afterwards.
                                stopSearch();
                                if (mView != null) {
                                    mView.onDeviceSearchFailed();
                                }
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                stopSearch();
                                if (mView != null) {
                                    mView.onDeviceSearchSuccess(devResp);
                                }
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                LogUtil.d("-->> ScanDevicePresenter pairing step " + step);
                            }
                        }));
                // Started only after the field is set, so a stop during the run finds the
                // activator.
                mActivator.start();
            }

            @Override
            public void onFailure(String code, String error) {
                // No activator was created, so there is nothing to stop; the view is told of the
                // failure.
                LogUtil.e("-->> ScanDevicePresenter no pairing token " + code + " " + error);
                if (mView != null) {
                    mView.onDeviceSearchFailed();
                }
            }
        });
    }

    @Override
    public void stopSearch() {
        // The bump happens even when there is no activator, which invalidates a token request that
        // is still in flight.
        mSearchGeneration++;
        if (mActivator != null) {
            mActivator.stop();
            // Stop, then release. Nulling the field makes a second stopSearch do nothing but bump
            // the generation.
            mActivator.onDestroy();
            mActivator = null;
        }
    }

    @Override
    public void destroy() {
        // The run is stopped before the view is cleared.
        stopSearch();
        mView = null;
    }
}
