/*
 * Walks the add-device flow screen by screen through AppDriver taps and typing, starting from a
 * signed-in home. Each test first calls startAdding, which leaves the app on AddDeviceActivity for
 * the chosen kind. From there a test picks a pairing mode, fills in the Wi-Fi step, reaches
 * ScanDeviceActivity and, after a three-second wait, lands on naming or on the wrong-device
 * screen. Assertions check the screen class, the extras passed between screens, and the device
 * data that TuyaHomeSdk holds.
 */
package com.lp.teckin.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.lp.teckin.SignedInHome;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.activity.PlugScreens;
import com.lp.teckin.scan.presenter.ScanDevicePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a device from home's add menu: the kind, the pairing mode, the Wi-Fi step, pairing
 * through the Tuya stand-in's activator (the fixture's plug02 waits), naming, and the new plug on
 * home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Null until startAdding runs; tearDown checks for that so a test that fails before starting
     * does not throw a second time.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Signs in, opens the add menu through ivRight, then picks "Add device" and the kind by their
     * shown text. The final assertion makes a changed menu fail here rather than at a later step.
     */
    private void startAdding(String kind) throws Exception {
        app = SignedInHome.start("adder@example.com");
        app.tap("ivRight");
        app.tap("Add device");
        app.tap(kind);
        assertEquals(AddDeviceActivity.class, app.current().getClass());
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aPlugAddedInEzModeShowsOnHomeAndCanBeToggled() throws Exception {
        startAdding("Plug");
        // EZ is the mode chosen when the screen opens, so no mode is picked before going on.
        assertEquals("EZ mode", text("tvRight"));
        app.tap("btnDone");
        app.type("etSsid", "HomeWiFi");
        app.type("etInput", "secret99");
        app.tap("btnDone");
        assertEquals(ScanDeviceActivity.class, app.current().getClass());
        // Three seconds covers the pairing run before the naming screen appears.
        app.waitMs(3000);
        assertEquals(NameDeviceActivity.class, app.current().getClass());
        app.type("ipvDeviceName", "Hall plug");
        app.tap("btnRename");

        assertEquals(HomeActivity.class, app.current().getClass());
        // The new name is checked in the SDK's device data, not only on the home list.
        assertEquals("Hall plug", TuyaHomeSdk.getDataInstance().getDeviceBean("plug02").getName());
        View row = PlugScreens.row(app, "rcvDevices", "Hall plug").itemView;
        // Data point "1" starts false; one tap on the row's switch, settled, turns it true.
        assertEquals(false, PlugScreens.dps("plug02").get("1"));
        row.findViewById(R.id.ivDeviceSwitch).performClick();
        app.settle();
        assertEquals(true, PlugScreens.dps("plug02").get("1"));
    }

    @Test
    public void apModeGoesThroughTheHotspotTipsAndAnOpenNetworkNeedsNoPassword() throws Exception {
        startAdding("Plug");
        app.tap("tvRight");
        app.tap("AP mode");
        assertEquals("AP mode", text("tvRight"));
        // In AP mode this link opens the hotspot tips; in EZ mode the same link opens the reset
        // steps instead.
        app.tap("tvLightNoRight");
        assertEquals(HotSpotTipsActivity.class, app.current().getClass());
        app.tap("btnNext");
        assertEquals(InputWiFiPsdActivity.class, app.current().getClass());
        app.type("etSsid", "OpenCafe");
        // No password is typed, and the scan screen receives an empty string as INTENT_KEY_PSD,
        // not null.
        app.tap("btnDone");

        assertEquals(ScanDeviceActivity.class, app.current().getClass());
        assertEquals(ScanDevicePresenter.MODE_AP, app.current().getIntent().getIntExtra("INTENT_KEY_CONNECTION_MODE", -1));
        assertEquals("", app.current().getIntent().getStringExtra("INTENT_KEY_PSD"));
        app.waitMs(3000);
        assertEquals(NameDeviceActivity.class, app.current().getClass());
    }

    @Test
    public void ezModesHelpIsTheResetStepsAndTheWiFiStepNeedsAName() throws Exception {
        startAdding("Plug");
        app.tap("tvLightNoRight");
        assertEquals(ResetDeviceActivity.class, app.current().getClass());
        app.tap("btnReset");
        assertEquals(InputWiFiPsdActivity.class, app.current().getClass());
        assertEquals(ScanDevicePresenter.MODE_EZ, app.current().getIntent().getIntExtra("INTENT_KEY_CONNECTION_MODE", -1));

        // Only a password is typed, so leaving the SSID empty keeps the screen open and raises the
        // empty-name alert, which is found by its text.
        app.type("etInput", "secret99");
        app.tap("btnDone");
        assertEquals(InputWiFiPsdActivity.class, app.current().getClass());
        // The alert over the window.
        assertNotNull(app.find(app.application().getString(R.string.input_wifi_name_empty)));
    }

    @Test
    public void aDeviceOfAnotherKindIsNamedWrongAndANoShowPairingFailsUntilRetried() throws Exception {
        // A power strip is asked for while the waiting device is a plug, so pairing ends on
        // WrongDeviceActivity.
        startAdding("Power strip");
        app.tap("btnDone");
        app.type("etSsid", "HomeWiFi");
        app.tap("btnDone");
        app.waitMs(3000);
        // The waiting device is a plug.
        assertEquals(WrongDeviceActivity.class, app.current().getClass());
        app.tap("btnRemove");
        assertEquals(HomeActivity.class, app.current().getClass());
        // Removing the wrong device deletes plug02 from the SDK data, so the next run has nothing
        // to find.
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("plug02"));

        // Nothing waits to be paired any more: the run ends when its time is up. (The menu button
        // takes one tap a second.)
        app.pause(1000);
        app.tap("ivRight");
        app.tap("Add device");
        app.tap("Plug");
        app.tap("btnDone");
        app.type("etSsid", "HomeWiFi");
        app.tap("btnDone");
        // The retry button stays hidden while the search is still running.
        assertFalse(app.find("btnRetry") != null);
        // Runs the main looper one second past SEARCH_TIME_OUT, taken here as seconds, so the
        // timeout fires and the failure tip shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ScanDevicePresenter.SEARCH_TIME_OUT + 1));
        app.settle();
        assertEquals(ScanDeviceActivity.class, app.current().getClass());
        assertEquals(app.application().getString(R.string.scan_device_failed), text("tvScanTip"));
        // Retry hides the button again and puts the searching tip back.
        app.tap("btnRetry");
        assertTrue(app.find("btnRetry") == null);
        assertEquals(app.application().getString(R.string.scan_device_searching), text("tvScanTip"));
    }
}
