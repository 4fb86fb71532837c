package com.lp.teckin.smart.player.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.smart.cache.DeviceConnectionCache;
import com.lp.teckin.smart.player.delegate.PlayerDelegate;
import com.lp.teckin.smart.player.presenter.PlayComponent;
import com.lp.teckin.utils.FileUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base of the player screens: the files a player writes (the list's preview picture, snapshots,
 * recordings), the player and its delegate, the connection to the camera (connecting, and the
 * connect and drop events), and the microphone permission that talking needs.
 */
public abstract class BasePlayerActivity extends BaseActivity implements PlayerDelegate.Callback {
    private static final String PREVIEW_FOLDER = "preview";
    private static final String SNAPSHOT_FOLDER = "snapshot";
    private static final String RECORD_FOLDER = "record";

    protected final PlayComponent mPlayComponent = new PlayComponent();
    private BroadcastReceiver mConnectReceiver;

    /**
     * The picture the camera list shows for the camera: the last frame of its live view.
     */
    public static String getDevicePreviewFile(String deviceId) {
        return new File(folder(PREVIEW_FOLDER), deviceId + ".jpg").getAbsolutePath();
    }

    private static File folder(String name) {
        String account = GlobalPrefs.getPreferences(TeckinApplication.mCtx).account();
        File dir = new File(FileUtil.getCacheDir(TeckinApplication.mCtx, account), name);
        dir.mkdirs();
        return dir;
    }

    private static String fileName(String deviceId, String extension) {
        return deviceId + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + extension;
    }

    /**
     * A new snapshot file of the camera.
     */
    protected static String createSnapshotFile(String deviceId) {
        return new File(folder(SNAPSHOT_FOLDER), fileName(deviceId, ".jpg")).getAbsolutePath();
    }

    /**
     * A new recording file of the camera.
     */
    protected static String createRecordFile(String deviceId) {
        return new File(folder(RECORD_FOLDER), fileName(deviceId, ".mp4")).getAbsolutePath();
    }

    /**
     * The player's device type for a model: the pan-and-tilt models turn on swipes.
     */
    protected static int getOldDeviceType(String model) {
        IpcType ipcType = DorbevoDeviceHelper.mergeIpcType(IpcType.getIpcType(model));
        if (ipcType == IpcType.TR100) {
            return 3;
        } else if (ipcType == IpcType.TS200) {
            return 12;
        }
        return 1;
    }

    protected static boolean isPtzModel(String model) {
        int type = getOldDeviceType(model);
        return type == 3 || type == 12;
    }

    /**
     * Makes the player view drive the screen through a new delegate.
     */
    protected void setupPlayer(DorbevoMediaPlayer player) {
        mPlayComponent.setPlayer(player);
        mPlayComponent.setPlayerDelegate(new PlayerDelegate(player, this));
    }

    protected PlayerDelegate getPlayerDelegate() {
        return mPlayComponent.mPlayerDelegate;
    }

    /**
     * Answers 0 once the camera is connected (connecting it first when it is not), -1 when it
     * does not come up in time.
     */
    protected void connectDevice(String deviceId, OnActionResultListener listener) {
        DeviceCmdService cmdService = DeviceCmdService.getInstance(TeckinApplication.mCtx);
        if (cmdService.isConnected(deviceId)) {
            listener.onResult(0);
            return;
        }
        BindDevice device = DorbevoDeviceHelper.getDeviceById(deviceId);
        if (device == null) {
            device = new BindDevice();
            device.setUuid(deviceId);
        }
        List<BindDevice> devices = new ArrayList<>();
        devices.add(device);
        List<DeviceConnInfo> connInfos = DorbevoDeviceHelper.convertDeviceConnInfos(devices, mUid);
        cmdService.connecDorbevoDevice(connInfos);
        DeviceConnectionCache.getInstance().addConnections(connInfos);
        cmdService.checkConn(deviceId, listener);
    }

    /**
     * Asks for the microphone; onAudioPermissionGranted follows once it is held.
     */
    protected void requestAudioPermission() {
        requestPermission(new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @Override
    public void permissionsGranted() {
        super.permissionsGranted();
        onAudioPermissionGranted();
    }

    protected void onAudioPermissionGranted() {
    }

    /**
     * Hears the cameras' connect and drop events until unregisterConnectReceiver.
     */
    protected void registerConnectReceiver() {
        if (mConnectReceiver != null) {
            return;
        }
        mConnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String deviceId = intent.getStringExtra(DeviceCmdService.UUID);
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                if (DeviceCmdService.CONNECT_CREATE.equals(intent.getAction())) {
                    onDeviceConnected(deviceId);
                } else if (DeviceCmdService.CONNECT_BROKE.equals(intent.getAction())) {
                    onDeviceDisconnected(deviceId);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DeviceCmdService.CONNECT_CREATE);
        filter.addAction(DeviceCmdService.CONNECT_BROKE);
        LocalBroadcastManager.getInstance(TeckinApplication.mCtx).registerReceiver(mConnectReceiver, filter);
    }

    protected void unregisterConnectReceiver() {
        if (mConnectReceiver != null) {
            LocalBroadcastManager.getInstance(TeckinApplication.mCtx).unregisterReceiver(mConnectReceiver);
            mConnectReceiver = null;
        }
    }

    protected void onDeviceConnected(String deviceId) {
    }

    protected void onDeviceDisconnected(String deviceId) {
    }
}
