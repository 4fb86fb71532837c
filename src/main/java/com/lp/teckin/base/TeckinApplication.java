/*
 * Sets up app-wide services when the process starts and releases them in onTerminate. onCreate
 * runs a fixed sequence: receivers, third-party login, notification channel, database, display,
 * MMKV and logger, network watcher, logging, Firebase and the native SDK. It ends by starting a
 * background load of two asset property files into static maps. The static INSTANCE is set first
 * in onCreate and serves get(). System time, date and timezone broadcasts are re-sent through
 * NotificationUtil under the action that UpdateShareDataReceiver is registered for.
 */
package com.lp.teckin.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.teckin.ThirdLogin.LoginWithThirdManager;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.log.WatchDog;
import com.lp.teckin.receiver.UpdateShareDataReceiver;
import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.device.helper.NetworkWatcher;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.FileUtil;
import com.lp.teckin.utils.NotificationUtil;
import com.dorbevo.common.base.GlobalData;
import com.dorbevo.common.utils.log.IDorbevoLog;
import com.dorbevo.common.utils.log.DorbevoHttpLog;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.DorbevoNativeSDK;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.LogLevel;
import com.dorbevo.sdk.device.bean.LogState;
import com.dorbevo.sdk.log.NLog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class TeckinApplication extends BaseApplication {
    private String mDeviceToken;
    private static TeckinApplication INSTANCE;
    private static final String UMENG_PUSH_MESSAGE_SECRET = "YOUR_UMENG_PUSH_MESSAGE_SECRET";
    private static final String TAG = TeckinApplication.class.getCanonicalName();
    private boolean mIsUseJPush = false;

    /**
     * Public and writable from anywhere; the logging init calls in onCreate take its value at the
     * moment of the call, so a later change does not reach them.
     */
    public static boolean DEBUG_MODE = true;
    public static boolean LOG_MODE = false;

    public static int liveFlag = -1;

    /**
     * Asset file read by readClickProperties into clickReportHashMap.
     */
    private static final String CLICK_REPORT_PROPERTIES = "click_report.properties";
    /**
     * Asset file read by readActivityProperties into activityReportHashMap.
     */
    private static final String ACTIVITY_REPORT_PROPERTIES = "activity_report.properties";

    /**
     * Filled on an io thread after onCreate has returned, so a read soon after launch can find it
     * empty or only partly filled. Keys from the asset overwrite existing entries, and nothing
     * ever removes an entry.
     */
    public static HashMap<String,String> clickReportHashMap= new HashMap<>();

    /**
     * Filled the same way as clickReportHashMap, from the activity report asset, and read before
     * the click file.
     */
    public static HashMap<String,String> activityReportHashMap= new HashMap<>();

    /**
     * Held only in memory, so it is gone once the process dies.
     */
    private String username;

    /**
     * Non-null exactly while the receiver is registered; the register and unregister methods test
     * it to decide whether to act.
     */
    private MonitorSysBroadcastReceiver mMonitorSysBroadcastReceiver;

    /**
     * Same rule as mMonitorSysBroadcastReceiver: non-null only while registered as a local
     * receiver.
     */
    UpdateShareDataReceiver mUpdateShareDataReceiver = null;

    /**
     * Channel id created in initPushChannel on API 26 and later; notifications posted there need
     * this exact id.
     */
    public static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    public static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Forced off here, overriding the field initializer, before DorbevoHttpLog.init and
        // DorbevoLog.init receive it below. Moving this line after those calls would pass true to
        // them.
        DEBUG_MODE = false;
        // Each register method skips the work if its field is already set, so a repeated call does
        // not register a receiver twice.
        registerBroadcast();
        initThirdLogin();
        initPushChannel();
        initUmengPush();
        initDb();
        DisplayUtil.initDisplayOpinion(mCtx);
        YRInitHelper.INSTANCE.checkMMKVInit(this);
        YRInitHelper.INSTANCE.initYRLoggerSDK(this,false);
        initNetworkWatcher();
        DorbevoHttpLog.init(DEBUG_MODE);
        DorbevoLog.init(DEBUG_MODE);
        FirebaseApp.initializeApp(this);
        // This call runs its own DorbevoLog.init(true), which comes after the
        // DorbevoLog.init(DEBUG_MODE) call above.
        initDorbevoNativeSDK(mCtx);
        DisplayUtil.initDisplayOpinion(mCtx);
        // Returns at once; the asset reads run on an io thread, so onCreate does not wait for
        // them.
        readReportProperties();
    }

    /**
     * Logging goes to a file whose path is handed to both GlobalData and the native SDK, at
     * verbose level. DorbevoLog output is then forwarded to NLog.
     */
    private void initDorbevoNativeSDK(Context ctx){
        LogState logState = LogState.LOG_FILE;
        DorbevoServiceManager.getInstance().init(mCtx);
        DorbevoLog.init(true);
        // GlobalData and the native SDK each get the path from their own call to
        // createLogFilePath.
        GlobalData.getInstance().setLogFileName(FileUtil.createLogFilePath(ctx));
        DorbevoNativeSDK.getInstance(ctx).init(logState, FileUtil.createLogFilePath(ctx));
        // The level is set after init, on the same singleton that init configured.
        DorbevoNativeSDK.getInstance(ctx).setLogLevel(LogLevel.LOG_LEVEL_V.getIntValue());
        // Each DorbevoLog level is forwarded to the NLog method of the same level.
        DorbevoLog.setDelegate(new IDorbevoLog() {
            @Override
            public void i(String TAG, String message) {
                NLog.i(TAG, message);
            }

            @Override
            public void d(String TAG, String message) {
                NLog.d(TAG, message);
            }

            @Override
            public void w(String TAG, String message) {
                NLog.w(TAG, message);
            }

            @Override
            public void e(String TAG, String message) {
                NLog.e(TAG, message);
            }

            @Override
            public void v(String TAG, String message) {
                NLog.v(TAG, message);
            }
        });
    }

    private void initNetworkWatcher() {
        // onChanged logs the change and asks DeviceCmdService to switch networks.
        // onConnectivityChanged only sends the "com.app.network_manager_on_changed" action with no
        // extras through DorbevoDeviceHelper.
        NetworkWatcher.registerNetworkWatcher(new NetworkWatcher.OnNetworkChangedListener() {
            @Override
            public void onChanged() {
                DorbevoLog.e("---===>>>>" + "network changed");
                DeviceCmdService.getInstance(mCtx).switchNetwork();
            }

            @Override
            public void onConnectivityChanged() {
                DorbevoDeviceHelper.sendBroadcast(
                        mCtx,
                        "com.app.network_manager_on_changed",
                        null
                );
            }
        });
        NetworkWatcher.startNetworkWatcher(mCtx);
    }

    /**
     * Called only from onTerminate.
     */
    private void unInitNetworkWatcher() {
        NetworkWatcher.stopNetworkWatcher(mCtx);
    }

    private void initThirdLogin() {
        LoginWithThirdManager.getInstance().init();
    }

    private void initPushChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Below that nothing is created and notifications need no
        // channel. On a later launch the same id is accepted again: the system keeps the existing
        // channel and updates only its name.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes from the secondary dex files can be
        // loaded when onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes and never on production devices, so
        // these releases rarely happen. The order is watcher, native SDK, receivers, then
        // TuyaHomeSdk.
        super.onTerminate();
        unInitNetworkWatcher();
        DorbevoNativeSDK.getInstance(this).uninit();
        unRegisterBroadcast();
        TuyaHomeSdk.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops the whole Glide memory cache, not a part of it.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DorbevoLog.d("-->> TeckinApplication onTrimMemory level=" + level);

        // The network watcher, the native SDK and both receivers stay up at every level, since
        // the process may live on and nothing would set them up again; onTerminate releases them.
        // When the UI is hidden, the Glide memory cache is cleared fully and the method returns.
        // Every other level reaches trimMemory(level).
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // 应用的UI不可见了
            Glide.get(this).clearMemory();
            return;
        }
        // Glide picks how much of its cache to release from the level it is given.
        Glide.get(this).trimMemory(level);
    }

    private void initDb() {
        DbManager.getInstance().init(mCtx);
    }

    /**
     * Returns null until onCreate has run, for example when it is called from a ContentProvider's
     * onCreate, which Android runs before Application.onCreate.
     */
    public static TeckinApplication get() {
        return INSTANCE;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * get current process name by pid
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline. That file pads the name with NUL
        // characters, and trim removes them because it strips every character up to U+0020, so
        // "com.example\0\0" becomes "com.example". An empty file makes readLine return null. Any
        // error, such as the file of a dead pid, also gives null.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @return umeng push device token
     */
    public String getUmengDeviceToken() {
        return mDeviceToken;
    }


    public void setIsUseJPush(boolean useJPush) {
        mIsUseJPush = useJPush;
    }

    public boolean getIsUseJPush() {
        return mIsUseJPush;
    }

    private void startLogService() {
        WatchDog.startWatchDog(getApplicationContext());
    }

    private void stopLogService() {
        WatchDog.stopWatchDog(getApplicationContext());
    }

    private void registerBroadcast() {
        registerUpdateShareDataReceiver();
        registerSysBroadcastReceiver();
    }

    private void unRegisterBroadcast() {
        unRegisterUpdateShareDataReceiver();
        unRegisterSysBroadcastReceiver();
    }

    private void registerUpdateShareDataReceiver() {
        // Listens for "com.dorbevo.update_gap_time", the action that MonitorSysBroadcastReceiver
        // re-sends, and registers through NotificationUtil rather than the Context.
        if (mUpdateShareDataReceiver == null) {
            mUpdateShareDataReceiver = new UpdateShareDataReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dorbevo.update_gap_time");
            NotificationUtil.registerLocalReceiver(mCtx, mUpdateShareDataReceiver, intentFilter);
        }
    }

    public void unRegisterUpdateShareDataReceiver() {
        // The field is cleared so that a later register call builds and registers a fresh
        // receiver.
        if (mUpdateShareDataReceiver != null) {
            NotificationUtil.unregisterLocalReceiver(mCtx, mUpdateShareDataReceiver);
            mUpdateShareDataReceiver = null;
        }
    }

    public void registerSysBroadcastReceiver() {
        DorbevoLog.e("-->> TeckinApplication registerSysBroadcastReceiver");
        // Only one receiver instance is registered at a time; calling this again while one is
        // active just logs.
        if (mMonitorSysBroadcastReceiver == null) {
            DorbevoLog.e("-->> TeckinApplication registerSysBroadcastReceiver1");
            mMonitorSysBroadcastReceiver = new MonitorSysBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);   //时区
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);     //日期
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);//时间
            // From API 33 a receiver registered at runtime takes an export flag. System broadcasts
            // such as these three still arrive at a receiver that is not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mMonitorSysBroadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mMonitorSysBroadcastReceiver, intentFilter);
            }
        }
    }

    public void unRegisterSysBroadcastReceiver() {
        DorbevoLog.e("-->> TeckinApplication unRegisterSysBroadcastReceiver");
        // The guard keeps unregisterReceiver away from a receiver that isn't registered, which
        // would throw IllegalArgumentException.
        if (mMonitorSysBroadcastReceiver != null) {
            DorbevoLog.e("-->> TeckinApplication unRegisterSysBroadcastReceiver1");
            unregisterReceiver(mMonitorSysBroadcastReceiver);
            mMonitorSysBroadcastReceiver = null;
        }
    }

    /**
     * Inner, non-static class, so onReceive can call the outer class's private sendBroadcast
     * helper, which goes through NotificationUtil.
     */
    public class MonitorSysBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A change of timezone, date or time is turned into one
                // "com.dorbevo.update_gap_time" broadcast with no extras. Any other action, or a
                // null intent, is ignored.
                if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())
                        || Intent.ACTION_DATE_CHANGED.equals(intent.getAction())
                        || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                ) {
                    sendBroadcast("com.dorbevo.update_gap_time", null);//update share data
                }
            }
        }
    }

    /**
     * Private overload, different from Context.sendBroadcast(Intent): the intent goes out through
     * NotificationUtil. A null args bundle means the intent carries no extras.
     */
    private void sendBroadcast(String action, Bundle args) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (args != null) {
            intent.putExtras(args);
        }
        NotificationUtil.sendBroadcast(mCtx, intent);
    }

    private void readReportProperties() {
        // Only the side effects count: the emitter emits nothing and every observer callback is
        // empty. Both read methods catch their own exceptions, so a failed read leaves its map
        // unchanged and does not stop the other read.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                readActivityProperties();
                readClickProperties();
            }
        }).subscribeOn(Schedulers.io())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void readClickProperties(){
        try{
            Properties props = new Properties();
            // A missing asset throws IOException here, which the outer catch handles, so
            // clickReportHashMap stays as it was.
            InputStream inputStream = getAssets().open(CLICK_REPORT_PROPERTIES);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                if (inputStream != null) {
                    // Parses key=value lines. For example, the line "btn_login=tap_login" ends up
                    // as clickReportHashMap.put("btn_login", "tap_login"). When a key is repeated
                    // in the file, its last value wins.
                    props.load(reader);
                    // 得到配置文件的所有键
                    Enumeration<?> en = props.keys();

                    while (en.hasMoreElements()) {
                        String key = (String) en.nextElement();
                        String Property = props.getProperty (key);
                        clickReportHashMap.put(key, Property);
                    }
                }
            } finally {
                // Closing the reader also closes the wrapped asset stream.
                reader.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Works like readClickProperties but reads the activity report asset into
     * activityReportHashMap, and it runs first in readReportProperties.
     */
    private void readActivityProperties(){
        try{
            Properties props = new Properties();
            InputStream inputStream = getAssets().open(ACTIVITY_REPORT_PROPERTIES);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                if (inputStream != null) {
                    props.load(reader);
                    // 得到配置文件的所有键
                    Enumeration<?> en = props.keys();

                    while (en.hasMoreElements()) {
                        String key = (String) en.nextElement();
                        String Property = props.getProperty (key);
                        activityReportHashMap.put(key, Property);
                    }
                }
            } finally {
                reader.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void initUmengPush() {

    }
}
