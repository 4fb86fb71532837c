/*
 * Walks one lamp (Desk lamp, lamp02) through its settings screen in a single test, checking the
 * screen and the Tuya SDK's device data after each step. Rename, information and sharing each open
 * their own activity and come back to the settings, so the steps run in sequence on one settings
 * screen. Removal comes last because it returns to home and drops the device.
 */
package com.lp.teckin.lamp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.device.activity.DeviceInfoActivity;
import com.lp.teckin.device.activity.DeviceShareUsersActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.lamp.SignedInHome;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A lamp's settings: renamed (an empty name refused), its information and sharing, its
 * firmware updated, removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LampSettingTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aLampIsRenamedUpdatedAndRemovedFromItsSettings() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Desk lamp");
        app.tap("ivRight");
        assertEquals(LampSettingActivity.class, app.current().getClass());

        app.tap("containerNickname");
        assertEquals(LampRenameActivity.class, app.current().getClass());
        // Whitespace alone counts as empty: two spaces are refused and the error text is shown.
        app.type("etInput", "  ");
        app.tap("btnRename");
        assertNotNull("an empty name is refused", app.find("The name can't be empty."));
        app.type("etInput", "Reading lamp");
        app.tap("btnRename");
        assertEquals(LampSettingActivity.class, app.current().getClass());
        assertEquals("Reading lamp", ((TextView) app.find("tvNickName")).getText().toString());
        // The new name reaches both the settings row and the SDK's device bean.
        assertEquals("Reading lamp", TuyaHomeSdk.getDataInstance().getDeviceBean("lamp02").getName());

        app.tap("containerInformation");
        assertEquals(DeviceInfoActivity.class, app.current().getClass());
        assertEquals("lamp02", ((TextView) app.find("tvInfoDeviceId")).getText().toString());
        app.tap("containerInfoDeviceId");
        // The copy option puts the device id on the system clipboard, checked as its primary
        // clip's first item.
        app.tap("COPY");
        assertEquals("lamp02", app.application().getSystemService(android.content.ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());
        app.back();
        app.tap("containerSharing");
        assertEquals(DeviceShareUsersActivity.class, app.current().getClass());
        app.back();

        // The fixture offers this lamp a newer firmware.
        app.tap("tvFirmware");
        app.tap("btnOk");
        // The update gets six seconds to finish before the version text is read.
        app.waitMs(6000);
        assertEquals("1.2.0", ((TextView) app.find("tvFirmware")).getText().toString());

        app.tap("btnDeviceRemove");
        app.tap("btnOk");
        assertEquals(HomeActivity.class, app.current().getClass());
        // Removal drops the device from the SDK, and its renamed row no longer appears on home.
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("lamp02"));
        assertNull(app.find("Reading lamp"));
    }
}
