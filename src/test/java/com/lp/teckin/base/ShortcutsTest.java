package com.lp.teckin.base;

import static org.junit.Assert.assertEquals;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.device.activity.AddDeviceSelectLinkageActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.message.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's home-screen shortcuts open adding a device and the inbox, over the home screen,
 * while signed in; signed out, both lead to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void theShortcutsOpenAddDeviceAndTheInboxOverHome() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        app.openShortcut("add_device");
        assertEquals(AddDeviceSelectLinkageActivity.class, app.current().getClass());
        app.back();
        app.waitMs(500);
        assertEquals(HomeActivity.class, app.current().getClass());

        app.openShortcut("inbox");
        assertEquals(MessageActivity.class, app.current().getClass());
        // The list loads first (its loading dialog would take the back key).
        app.waitMs(1000);
        app.back();
        app.waitMs(500);
        assertEquals(HomeActivity.class, app.current().getClass());

        app.tap("ll_bottom_mine");
        app.tap("btnLogout");
        app.tap("btnOk");
        app.waitMs(1500);
        app.openShortcut("inbox");
        assertEquals(SignInAndUpActivity.class, app.current().getClass());
    }
}
