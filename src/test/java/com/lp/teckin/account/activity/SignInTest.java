package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A registered user signs in with email and password and reaches home, signed in to the
 * backend and the device cloud, with the account kept for the sign-in screen's drop-down.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aRegisteredUserSignsInAndReachesHome() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");

        assertEquals(HomeActivity.class, app.current().getClass());
        GlobalPrefs prefs = GlobalPrefs.getPreferences(app.application());
        assertEquals("ada@example.com", app.server().accounts().userByUid(prefs.getUid()).account);
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
        assertTrue(prefs.getAccountHistory().contains("ada@example.com"));
        // The fixture's home, which the device cloud gave the account, is shown.
        assertNotNull(app.find("Desk plug"));
    }
}
