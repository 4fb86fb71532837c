/*
 * Signs up, signs in, and taps each bottom tab of HomeActivity, checking for a view found only on
 * that tab's page. It ends with two back presses: the first only shows a hint, and the second
 * leaves no current activity.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's four tabs (devices, cameras, store, Mine), and back twice within two
 * seconds to leave the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void theTabsShowTheirPagesAndBackTwiceLeavesTheApp() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        assertNotNull(app.find("homeRoot"));
        app.tap("ll_bottom_cam");
        assertNotNull(app.find("sl_device_list"));
        // The home page's root is gone once the camera tab shows, so a tab replaces the page
        // rather than stacking on it.
        assertNull(app.find("homeRoot"));
        app.tap("ll_bottom_store");
        assertNotNull(app.find("webView"));
        app.tap("ll_bottom_mine");
        assertNotNull(app.find("btnLogout"));
        app.tap("ll_bottom_home");
        assertNotNull(app.find("homeRoot"));

        app.back();
        assertNotNull(app.find("Press back again to exit"));
        assertEquals(HomeActivity.class, app.current().getClass());
        // The second back comes 500 ms after the first, inside the two-second window, so it exits
        // instead of showing the hint again.
        app.waitMs(500);
        app.back();
        // No current activity means the app has finished.
        assertNull(app.current());
    }
}
