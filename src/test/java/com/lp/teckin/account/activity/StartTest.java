/*
 * Checks what the app shows at start. It checks the splash-then-welcome sequence, and a stored
 * session that has expired and whose refresh token the backend rejects, which is cleared while the
 * account is kept. It also checks that the welcome screen's terms and privacy links open
 * WebViewActivity with their URLs in the INTENT_KEY_URL extra.
 */
package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.AppDriver;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, the check of a stored session, and the welcome screen's links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void firstStartShowsTheWelcomeScreenAfterTheSplash() throws Exception {
        app = AppDriver.start();
        // Right after start the splash is current; 2500 ms later the welcome screen has replaced
        // it.
        assertEquals(SplashActivity.class, app.current().getClass());
        app.waitMs(2500);
        assertEquals(SignInAndUpActivity.class, app.current().getClass());
    }

    @Test
    public void anExpiredSessionTheBackendWontRefreshIsClearedAndTheWelcomeScreenShows() throws Exception {
        app = AppDriver.start();
        // A stored sign-in, as sign-in leaves it, that expires within the day and whose refresh token
        // the backend never issued.
        GlobalPrefs prefs = GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication());
        // The session is written straight after start, while the splash still shows, so the
        // splash's session check finds it.
        prefs.login("ada@example.com", "secret12", "uid-1", "token-1", "refresh-1", 60);
        String base = app.server().baseUrl();
        // The stored URLs point at the test server, so the refresh attempt reaches its backend.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_WEB_URL, base + "v1/");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_S3_URL, base + "v2/");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_REGION, "EU");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_P2P_URL, base);
        // The device cloud is also signed in under the same uid, so that session exists too; the
        // callbacks ignore the result.
        TuyaHomeSdk.getUserInstance().loginWithUid("1", "uid-1", "pw", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        // 4000 ms covers the splash and the refresh attempt that follows.
        app.waitMs(4000);
        assertEquals(SignInAndUpActivity.class, app.current().getClass());
        // The uid is cleared but the account stays, so the sign-in screen can still offer it.
        assertTrue(prefs.getUid().isEmpty());
        assertEquals("ada@example.com", prefs.account());
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPages() throws Exception {
        app = AppDriver.start();
        app.waitMs(2500);
        app.tap("Terms of Service");
        assertEquals(WebViewActivity.class, app.current().getClass());
        assertEquals(WebViewActivity.getTermsOfServiceUrl(), app.current().getIntent().getStringExtra("INTENT_KEY_URL"));
        // Back returns to the welcome screen, where the second link is tapped.
        app.back();
        app.tap("Privacy Policy");
        assertEquals(WebViewActivity.getPrivacyUrl(), app.current().getIntent().getStringExtra("INTENT_KEY_URL"));
    }
}
