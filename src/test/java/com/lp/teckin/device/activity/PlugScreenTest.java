/*
 * Opens plug01 from the signed-in home and works its DeviceActivity screen. One test toggles the
 * switch and reads dp 1 back from the SDK's device data. The other takes the plug offline through
 * Cloud and checks the offline panel and that the switch leaves dp 1 unchanged. It then visits the
 * help, reset and FAQ screens and brings the plug online again.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInHome;
import com.lp.teckin.scan.activity.ResetDeviceActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.tuya.smart.standin.Cloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug's own screen, opened from home: on and off, and when the plug is offline, the help
 * with its reset steps and FAQ page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlugScreenTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void thePlugTurnsOffAndOnAgain() throws Exception {
        app = SignedInHome.start("switcher@example.com");
        PlugScreens.openPlug(app, "Desk plug");
        assertEquals(DeviceActivity.class, app.current().getClass());
        app.tap("btnDeviceToggle");
        // dp 1 is the switch: it reads false after one tap and true after the next.
        assertEquals(false, PlugScreens.dps("plug01").get("1"));
        app.tap("btnDeviceToggle");
        assertEquals(true, PlugScreens.dps("plug01").get("1"));
    }

    @Test
    public void anOfflinePlugIgnoresTheSwitchAndOffersHelp() throws Exception {
        app = SignedInHome.start("offline@example.com");
        PlugScreens.openPlug(app, "Desk plug");
        assertNull(app.find("cslOffLine"));

        // Cloud changes the online state outside the app; settle lets the change reach the screen.
        Cloud.get().setOnline("plug01", false);
        app.settle();
        assertNotNull(app.find("cslOffLine"));
        app.tap("btnDeviceToggle");
        // Still true, so the tap while offline left the plug's state unchanged.
        assertEquals(true, PlugScreens.dps("plug01").get("1"));

        app.tap("View help");
        assertEquals(DeviceHelpActivity.class, app.current().getClass());
        // The reset step's text is tappable and opens the reset screen.
        app.tap("Press and hold the button for 5 seconds");
        assertEquals(ResetDeviceActivity.class, app.current().getClass());
        app.back();
        app.tap("FAQ");
        assertEquals(WebViewActivity.class, app.current().getClass());
        // The FAQ page reaches WebViewActivity as an intent extra that points at a bundled asset.
        assertEquals("file:///android_asset/web/FQA.html", app.current().getIntent().getStringExtra("INTENT_KEY_URL"));
        app.back();
        // The two backs leave the web page and the help screen, so the panel check below runs on
        // the plug screen.
        app.back();

        // Bringing the plug online again hides the offline panel.
        Cloud.get().setOnline("plug01", true);
        app.settle();
        assertNull(app.find("cslOffLine"));
    }
}
