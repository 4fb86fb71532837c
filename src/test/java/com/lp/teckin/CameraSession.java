package com.lp.teckin.cam;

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
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.db.base.core.DbManager;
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
 * What the camera tests start from, as the app has it after sign-in: the backend stand-in, a
 * camera table for the camera stand-in, and an account signed in and stored the way the sign-in
 * screen stores it.
 */
final class CameraSession {
    final BackendServer server;
    final Context context;
    final String account;
    final String uid;

    private CameraSession(BackendServer server, Context context, String account, String uid) {
        this.server = server;
        this.context = context;
        this.account = account;
        this.uid = uid;
    }

    /**
     * cameras is the camera table's list, in JSON.
     */
    static CameraSession start(String account, String cameras) throws Exception {
        File table = File.createTempFile("cameras", ".json");
        table.deleteOnExit();
        Files.write(table.toPath(), ("{\"cameras\": " + cameras + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(DorbevoNative.CAMERAS_PROPERTY, table.getPath());

        BackendServer server = BackendServer.start(0);
        System.setProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        DorbevoServiceManager.getInstance().init(context);
        DbManager.getInstance().init(context);
        DeviceInfoCache.getInstance().clearCache();

        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(account, "GB").blockingFirst().getData();
        PrefsUtil.putString(context, PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(context, PrefsUtil.KEY_S3_URL, urls.getS3());
        AccountService accounts = AccountService.getService();
        accounts.sendRegisterVerifyCode(account, "GB").blockingFirst();
        List<String> log = server.logLines();
        Matcher matcher = Pattern.compile(Pattern.quote(account) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        assertTrue(matcher.find());
        String password = "0123456789abcdef0123456789abcdef";
        accounts.register(account, password, 0, matcher.group(1), "GB").blockingFirst();
        LoginResult login = accounts.login(account, password, "GB", "phone-1", 0f, "brand").blockingFirst().getData();
        GlobalPrefs.getPreferences(context).login(account, password, login.getUid(), login.getToken(),
                login.getRefresh_token(), login.getExpire_time());
        return new CameraSession(server, context, account, login.getUid());
    }

    void stop() {
        server.stop();
        System.clearProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL);
    }

    /**
     * Runs the main looper until done holds, for at most timeoutMillis of real time.
     */
    static void await(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
