package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.braderix.yradmob.base.YRAdModConfigureManager;
import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.server.Adverts;
import com.lp.server.BackendServer;
import com.lp.teckin.R;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.AdvertiseView;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.standin.Cloud;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The native ad on the home screen (J36): HomeActivity asks the backend for the ad config, the ads
 * stand-in answers no fill, and the overlay's close button removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNativeAdTest {
    private static final String ACCOUNT = "ada@example.com";
    private static final String PASSWORD = "secret12";

    private BackendServer server;
    private Application app;
    private File adverts;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        DorbevoServiceManager.getInstance().init(app);
        YRAdModConfigureManager.INSTANCE.setAdShowRecordList(Collections.<String>emptySet());
        adverts = File.createTempFile("adverts", ".json");
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Adverts.CONFIG_PROPERTY);
        adverts.delete();
    }

    @Test
    public void homeSetsUpTheAdOverlayWhichNoFillLeavesToTheCloseButton() throws Exception {
        long started = System.currentTimeMillis() / 1000 - 3600;
        Files.write(adverts.toPath(), ("[{\"ad_id\":\"ca-app-pub-test/1\",\"ad_type\":\"native\",\"count\":3,"
                + "\"start_time\":" + started + ",\"open_date\":[]}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Adverts.CONFIG_PROPERTY, adverts.getPath());

        HomeActivity home = openHome();
        AdvertiseView overlay = overlay(home);
        assertNotNull(overlay);
        assertNotNull(overlay.findViewById(R.id.home_ad_content));
        overlay.findViewById(R.id.home_ad_close_btn).performClick();
        idle();
        assertNull(overlay(home));
    }

    @Test
    public void noConfigShowsNothing() throws Exception {
        HomeActivity home = openHome();
        assertNull(overlay(home));
    }

    private HomeActivity openHome() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The config comes over HTTP from the backend stand-in, on a background thread.
        for (int i = 0; i < 50 && overlay(controller.get()) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return controller.get();
    }

    private static AdvertiseView overlay(HomeActivity home) {
        ViewGroup content = home.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdvertiseView) {
                return (AdvertiseView) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * An account signed in to the backend and the Tuya stand-in, stored as SignInActivity stores it.
     */
    private void signIn() throws Exception {
        BrainService.getService().getGlobalTime().blockingFirst();
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(ACCOUNT, "GB").blockingFirst().getData();
        PrefsUtil.putString(app, PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(app, PrefsUtil.KEY_S3_URL, urls.getS3());
        AccountService accounts = AccountService.getService();
        assertEquals(StateCode.SUCCESS.code, accounts.sendRegisterVerifyCode(ACCOUNT, "GB").blockingFirst().getCode());
        List<String> log = server.logLines();
        Matcher code = Pattern.compile(Pattern.quote(ACCOUNT) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        assertTrue(code.find());
        accounts.register(ACCOUNT, md5(PASSWORD), 0, code.group(1), "GB").blockingFirst();
        BaseResponse<LoginResult> login = accounts.login(ACCOUNT, md5(PASSWORD), "GB", "phone-1", 0f, "brand").blockingFirst();
        LoginResult session = login.getData();
        GlobalPrefs.getPreferences(app).login(ACCOUNT, md5(PASSWORD), session.getUid(), session.getToken(),
                session.getRefresh_token(), System.currentTimeMillis() / 1000 + session.getExpire_time());

        Cloud.reset();
        System.setProperty("tuya.fixture", "stubs/tuya/fixture-example.json");
        TuyaHomeSdk.getUserInstance().loginWithUid("1", session.getUid(), "tuya-secret", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
