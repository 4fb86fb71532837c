/*
 * Drives the camera pairing screen. It reads the Wi-Fi credentials, model and connection mode from
 * the launching intent, then asks the presenter to configure the camera over its access point
 * (unless that step is skipped) and to scan, while a round progress bar animates. Presenter
 * callbacks come back through the IDorbevoScanView methods, and a scan hit triggers a query for
 * the most recently bound device. The success, bound-by-other and progress-timeout paths all end
 * in onLoadRecentBindDeviceSuccess, which latches mIsFinishScan, stops work, reports to Firebase
 * Analytics and after a delay opens the naming, home, failure or camera-result screen. Work stops
 * in onStop and resumes in onRestart until a result has been handled.
 */
package com.lp.teckin.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.DeviceBindStatusResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.scan.bean.DorbevoScanDeviceCache;
import com.lp.teckin.scan.presenter.IDorbevoScanPresenter;
import com.lp.teckin.scan.presenter.DorbevoScanPresenter;
import com.lp.teckin.scan.view.IDorbevoScanView;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.RoundProgressBar;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.tool.TaskUtil;
import com.dorbevo.sdk.device.bean.APNetCfg;
import com.dorbevo.sdk.device.bean.APPairStatus;

import java.util.List;

public class DorbevoScanActivity extends BaseActivity implements IDorbevoScanView {

    @BindView(R.id.scanFailedContainer)
    ScrollView scanFailedContainer;
    @BindView(R.id.btnScanConnectAp)
    Button btnScanConnectAp;
    @BindView(R.id.tvScanFailedGuideInfo3)
    TextView tvScanFailedGuideInfo3;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    /**
     * set to true once the scan result has been handled
     */
    private boolean mIsFinishScan = false;
    /** set to true once the scan has found the camera bound to this account */
    private boolean mIsScanSuccess = false;
    /**
     * Created in initData with this activity as its view. startScan and onScanDeviceSuccess call
     * it without a null check, so it must exist before prepareScan runs.
     */
    private IDorbevoScanPresenter mScanDevPresenter;
    private String mSSID;
    private String mPsd;
    private IpcType mDeviceType;
    /**
     * Falls back to 2 when the extra is absent, and the value 2 makes tryStartCanApDevice skip the
     * access-point configuration.
     */
    private int mConnectionMode;
    /**
     * Holds the uuid of the device passed on to the naming screen.
     */
    private String mBindDeviceId = null;


    /**
     * Puts the four extras under the same keys that initData and onNewIntent read back. The
     * connection mode goes in as an int so that getIntExtra returns it.
     */
    public static void toDorbevoScanActivity(Context context, String ssid, String psd, String model, int connectionMode) {
        Intent intent = new Intent(context, DorbevoScanActivity.class);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("IPC_MODEL", model);
        intent.putExtra("INTENT_KEY_CONNECTION_MODE", connectionMode);
        context.startActivity(intent);
    }

    /**
     * Views must be bound before initView touches tvTitle and roundProgressBar, and initData must
     * create the presenter before prepareScan starts scanning.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_scan_device);
        ButterKnife.bind(this);
        initView();
        initData();
        prepareScan();
    }

    /**
     * Handles a relaunch of an existing instance by re-reading every extra, turning the progress
     * bar forward again and restarting AP configuration and scanning. Unlike prepareScan, it
     * neither checks mIsFinishScan nor clears the scan cache.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mSSID = intent.getStringExtra("INTENT_KEY_SSID");
            mPsd = intent.getStringExtra("INTENT_KEY_PSD");
            mDeviceType = IpcType.getIpcType(intent.getStringExtra("IPC_MODEL"));
            mConnectionMode = intent.getIntExtra("INTENT_KEY_CONNECTION_MODE", 2);
            LogUtil.e("------------DorbevoScanActivity onNewIntent mConnectionMode  " + mConnectionMode);

        }
        roundProgressBar.setDirection(RoundProgressBar.Direction.FORWARD);
        tryStartCanApDevice();
        startScan();
    }

    private void initView() {
        tvTitle.setText(R.string.pairing_please_wait);
        roundProgressBar.setProgressChangeListener(new RoundProgressBar.ProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // If the bar reaches 100 before any result arrives, this counts as a failed
                // pairing. A result that has arrived is not handled again.
                if (progress == 100 && !mIsFinishScan) {
                    LogUtil.e("------>>>DorbevoScanActivity finish");
                    onLoadRecentBindDeviceSuccess(false);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Without an intent the activity finishes. Otherwise it copies the extras into fields and
     * builds the presenter bound to this view.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mSSID = getCurrentIntent().getStringExtra("INTENT_KEY_SSID");
            mPsd = getCurrentIntent().getStringExtra("INTENT_KEY_PSD");
            mDeviceType = IpcType.getIpcType(getCurrentIntent().getStringExtra("IPC_MODEL"));
            mConnectionMode = getCurrentIntent().getIntExtra("INTENT_KEY_CONNECTION_MODE", 2);
            mScanDevPresenter = new DorbevoScanPresenter(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        keepScreenLongLight();
    }

    /**
     * Does nothing once a result has been handled. Otherwise it empties the shared scan cache
     * before starting, so devices from an earlier pairing are not picked up by
     * gotoScanResultActivity or toResultActivity.
     */
    private void prepareScan() {
        DorbevoLog.d("-->> debug DorbevoScanActivity prepareScan: 1 mIsFinishScan=" + mIsFinishScan);
        if (mIsFinishScan) {
            return;
        }
        DorbevoScanDeviceCache.getInstance().clear();
        tryStartCanApDevice();
        startScan();
        DorbevoLog.d("-->> debug DorbevoScanActivity prepareScan: 2");
    }

    @Override
    public void onPause() {
        super.onPause();
        clearKeepScreenLongLight();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping in onStop halts both the scan and the recent-bind query. onRestart starts the
        // scan again while no result has arrived.
        stopScan();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mIsFinishScan) {
            return;
        }
        // A scan that already found the camera bound only waits for the bind query.
        if (mIsScanSuccess) {
            mScanDevPresenter.loadRecentBindDevice(true);
        } else {
            tryStartCanApDevice();
            startScan();
        }
    }

    /**
     * The null check covers the case where initData finished early without creating a presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScanDevPresenter != null) {
            mScanDevPresenter.destroy();
        }
        roundProgressBar.release();
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    private void startScan() {
        mScanDevPresenter.startScanDevice();
    }


    private void stopScan() {
        stopScanForPlan();
    }


    /**
     * Sends SSID, password, user id, region and time zone to the presenter for access-point
     * configuration. It returns early when the mode is 2 or no SSID was given, and every caller
     * still calls startScan afterwards.
     */
    private void tryStartCanApDevice() {
        if (mConnectionMode == 2 || TextUtils.isEmpty(mSSID)) {
            return;
        }
        GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        APNetCfg apNetCfg = new APNetCfg();
        apNetCfg.ssid = mSSID;
        apNetCfg.psd = mPsd;
        apNetCfg.uid = mUid;
        // Region is the KEY_REGION preference upper-cased, so a stored "us" becomes "US". An empty
        // value stays empty and skips toUpperCase.
        apNetCfg.region = TextUtils.isEmpty(PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "")) ? PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "") : PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "").toUpperCase();
        // Appends ".00" as text to the value returned by CountryUtil.getCurrentTimezone().
        apNetCfg.zone = CountryUtil.getCurrentTimezone() + ".00";
        if (mScanDevPresenter != null) {
            mScanDevPresenter.startScanApDevice(apNetCfg);
        }
    }

    /**
     * Shared stop path for onStop and for result handling. It stops the device scan and also the
     * recent-bind query task.
     */
    private void stopScanForPlan() {
        if (mScanDevPresenter != null) {
            mScanDevPresenter.stopScanDevice();
        }
        stopQueryRecentBindDevice();
    }

    private void stopQueryRecentBindDevice() {
        if (mScanDevPresenter != null) {
            mScanDevPresenter.stopQueryRecentBindDeviceTask();
        }
    }

    /**
     * Marks the scan hit so that onRestart resumes only the bind query, then asks the presenter
     * for the recently bound device.
     */
    @Override
    public void onScanDeviceSuccess() {
        mIsScanSuccess = true;
        mScanDevPresenter.loadRecentBindDevice(true);
    }

    /**
     * Does nothing, so the screen keeps waiting and the progress bar reaching 100 can still end
     * the attempt.
     */
    @Override
    public void onScanDeviceFailed(String msg) {
    }

    /**
     * A camera bound to another account is handled as a failed pairing. The failure branch then
     * picks the next screen from the cache.
     */
    @Override
    public void onScanDeviceByOther(DeviceBindStatusResult deviceBindStatusResult) {
        onLoadRecentBindDeviceSuccess(false);
    }

    /**
     * Setting mIsFinishScan first makes the progress listener, prepareScan and onRestart ignore
     * later events. Navigation waits 2000 ms here plus 1000 ms in gotoScanResultActivity, so it
     * happens about 3 s after the result. Both branches pass the cached device list.
     */
    @Override
    public void onLoadRecentBindDeviceSuccess(boolean isSuccess) {
        mIsFinishScan = true;
        stopScanForPlan();
        qrCodeConnResultReport(isSuccess);
        if (isSuccess) {
            tvConnect.setText(getResources().getString(R.string.connecting_succeeded));
            roundProgressBar.setSuccess();
            CommonUtil.delayAction(2000, new CommonUtil.OnDelayTimeFinishListener() {
                @Override
                public void onFinish() {
                    gotoScanResultActivity(DorbevoScanDeviceCache.getInstance().getDeviceInfoEntityList(), true);
                }
            });
        } else {
            CommonUtil.delayAction(2000, new CommonUtil.OnDelayTimeFinishListener() {
                @Override
                public void onFinish() {
                    gotoScanResultActivity(DorbevoScanDeviceCache.getInstance().getDeviceInfoEntityList(), false);
                }
            });
        }

    }

    /**
     * Only reports the failure. mIsFinishScan stays false, so the flow still ends when the
     * progress bar reaches 100.
     */
    @Override
    public void onLoadRecentBindDeviceFailed(String msg) {
        LogUtil.e("---------------onLoadRecentBindDeviceFailed msg  " + msg);
        qrCodeConnResultReport(false);
    }

    @Override
    public void onUpdateTimer(int timerSeconds) {

    }

    @Override
    public void onTimerFinish() {

    }

    /**
     * Adds a further 1000 ms delay, then routes success to the naming flow and failure to
     * toResultActivity.
     */
    private void gotoScanResultActivity(final List<BindDevice> deviceEntityList, boolean isSuccess) {
        TaskUtil.delayAction(1000, new TaskUtil.OnDelayTimeFinishListener() {
            @Override
            public void onFinish() {
                if (isSuccess) {
                    gotoNameActivity(deviceEntityList);
                } else {
                    toResultActivity(deviceEntityList);
                }
            }
        });
    }

    /**
     * A device qualifies when it is non-null, has a non-empty uuid and has a bind type other than
     * 2.
     */
    private boolean isDeviceCanAdd(BindDevice deviceEntity) {
        return deviceEntity != null && !TextUtils.isEmpty(deviceEntity.getUuid()) && deviceEntity.getBind_type() != 2;
    }

    /**
     * Opens the naming screen for the first qualifying device in list order. The model type from
     * the intent is used when the device reports no type. If no device qualifies, it goes to the
     * home screen instead.
     */
    private void gotoNameActivity(List<BindDevice> deviceEntityList) {
        for (BindDevice deviceEntity : CollectionUtil.safeFor(deviceEntityList)) {
            if (isDeviceCanAdd(deviceEntity)) {
                mBindDeviceId = deviceEntity.getUuid();
                DorbevoLog.d("-->> DorbevoScanActivity toNameActivity");
                DorbevoNameDeviceActivity.toDorbevoNameDeviceActivity(this, deviceEntity.getUuid(), TextUtils.isEmpty(deviceEntity.getType()) ? mDeviceType.getType() : deviceEntity.getType());
                finish();
                return;
            }
        }
        DorbevoLog.d("-->> DorbevoScanActivity toNameActivity no device to add");
        HomeActivity.toHomeActivity(this, null);
        finish();
    }


    /**
     * Chooses by the cache's bound-by-other list. An empty list opens the failure screen with the
     * Wi-Fi credentials and model, otherwise the camera-result screen opens with model and
     * connection mode. Only the second branch finishes this activity.
     */
    private void toResultActivity(List<BindDevice> deviceEntityList) {
        DorbevoLog.d("-->> DorbevoScanActivity toResultActivity");
        if (CollectionUtil.isEmpty(DorbevoScanDeviceCache.getInstance().getBindByOtherDeviceInfoEntityList())) {
            ScanFailedActivity.toScanFailedActivity(this, mSSID, mPsd, mDeviceType.getType());
        } else {
            ScanCameraResultActivity.toScanCameraResultActivity(this,mDeviceType.getType(), mConnectionMode);
            finish();
        }
    }

    @Override
    public void onQueryAPPairStatus(String deviceId, APPairStatus status) {
        "SUCCESS".equalsIgnoreCase(deviceId);
    }

    /**
     * Closing here leads to onStop, which stops the scan, and then onDestroy, which releases the
     * presenter.
     */
    @OnClick(R.id.ivLeft)
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivLeft) {
            finish();
        }
    }

    private int getConnectionMode() {
        return getCurrentIntent() != null ? getCurrentIntent().getIntExtra("INTENT_KEY_CONNECTION_MODE", 2) : 2;
    }

    /**
     * 上传QrCode 连接结果
     *
     * @param isSuccess
     */
    private void qrCodeConnResultReport(boolean isSuccess){
        // Sends one Firebase Analytics event whose single parameter holds a different text for
        // success and for failure.
        Bundle params = new Bundle();
        if(isSuccess){
            params.putString("结果","成功");
        }else {
            params.putString("结果","失败");
        }
        FirebaseAnalyticsUtils.getInstance().reportWithParas("IPC_连接中页_连接结果",params);
    }
}
