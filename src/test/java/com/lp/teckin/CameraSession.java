package com.lp.teckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorbevo.sdk.jni.DorbevoNative;
import com.lp.network.account.AccountService;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.server.BackendServer;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/**
 * What the camera tests start from: a camera table for the camera stand-in and an account of the
 * backend stand-in that owns the table's cameras. openCameraTab starts the app and signs in through
 * its sign-in screen, up to the camera tab; start signs in without the screens, storing the
 * signed-in state the way the sign-in screen stores it, for tests of the presenters' rules.
 */
public final class CameraSession {
    public static final String PASSWORD = "secret12";

    public final BackendServer server;
    public final Context context;
    public final String account;
    public final String uid;

    private CameraSession(BackendServer server, Context context, String account, String uid) {
        this.server = server;
        this.context = context;
        this.account = account;
        this.uid = uid;
    }

    /**
     * Gives the camera stand-in its table: cameras is the table's list, in JSON.
     */
    public static void cameraTable(String cameras) throws Exception {
        File table = File.createTempFile("cameras", ".json");
        table.deleteOnExit();
        Files.write(table.toPath(), ("{\"cameras\": " + cameras + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(DorbevoNative.CAMERAS_PROPERTY, table.getPath());
    }

    /**
     * The app from its start, signed in to a new account through the sign-in screen, showing the
     * camera tab with the account's cameras.
     */
    public static AppDriver openCameraTab(String account, String cameras) throws Exception {
        cameraTable(cameras);
        DeviceInfoCache.getInstance().clearCache();
        AppDriver app = AppDriver.start();
        register(app.server(), RuntimeEnvironment.getApplication(), account, CommonUtil.md5(PASSWORD));
        app.waitMs(2500);
        app.tap("btnSignIn");
        app.type("etAccount", account);
        app.type("etPwd", PASSWORD);
        app.tap("btnSignIn");
        waitFor(app, () -> app.current() instanceof HomeActivity, 5000);
        assertEquals(HomeActivity.class, app.current().getClass());
        if (app.find("Turn on location") != null) {
            app.tap("btnCancel");
        }
        app.tap("ll_bottom_cam");
        waitFor(app, () -> app.describe().contains("swipe_target ("), 5000);
        return app;
    }

    /**
     * The backend stand-in with the account signed in, stored as the sign-in screen stores it.
     */
    public static CameraSession start(String account, String cameras) throws Exception {
        cameraTable(cameras);
        BackendServer server = BackendServer.start(0);
        System.setProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        DorbevoServiceManager.getInstance().init(context);
        DbManager.getInstance().init(context);
        DeviceInfoCache.getInstance().clearCache();
        String password = CommonUtil.md5(PASSWORD);
        register(server, context, account, password);
        LoginResult login = AccountService.getService().login(account, password, "GB", "phone-1", 0f, "brand").blockingFirst().getData();
        GlobalPrefs.getPreferences(context).login(account, PASSWORD, login.getUid(), login.getToken(),
                login.getRefresh_token(), login.getExpire_time());
        return new CameraSession(server, context, account, login.getUid());
    }

    /**
     * Signs the account up at the backend with the code it sends, as the sign-up screens do.
     */
    private static void register(BackendServer server, Context context, String account, String password) {
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(account, "GB").blockingFirst().getData();
        PrefsUtil.putString(context, PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(context, PrefsUtil.KEY_S3_URL, urls.getS3());
        AccountService accounts = AccountService.getService();
        accounts.sendRegisterVerifyCode(account, "GB").blockingFirst();
        List<String> log = server.logLines();
        Matcher matcher = Pattern.compile(Pattern.quote(account) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        assertTrue(matcher.find());
        accounts.register(account, password, 0, matcher.group(1), "GB").blockingFirst();
    }

    public void stop() {
        server.stop();
        System.clearProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL);
    }

    /**
     * Lets the app's time pass until done holds, for at most maxMillis of it.
     */
    public static void waitFor(AppDriver app, BooleanSupplier done, long maxMillis) {
        for (long t = 0; t < maxMillis && !done.getAsBoolean(); t += 100) {
            app.waitMs(100);
        }
    }

    /**
     * Runs the main looper until done holds, for at most timeoutMillis of real time.
     */
    public static void await(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
