/*
 * Works the plug's settings screen through AppDriver. It covers renaming, with the name checked on
 * the settings screen, in the SDK, on the information screen and at home, and sharing with a
 * second account. It also covers a firmware upgrade, the state after a power cut in dp "38" and
 * the child lock in dp "41". Further tests check that a failed upgrade on an offline plug leaves
 * no dialog open and that the settings follow what the plug reports. The last removes the plug
 * from the home. openSettings opens the screen from home, and tearDown stops each test's driver.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.lp.teckin.SignedInHome;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.standin.Cloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug's settings: name, information, sharing, firmware, the state after a power cut,
 * the child lock, and removing the plug.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    private String text(String id) {
        // find returns null for an id not on screen, so a missing view fails here with a
        // NullPointerException.
        return ((TextView) app.find(id)).getText().toString();
    }

    private void openSettings() {
        PlugScreens.openPlug(app, "Desk plug");
        // The right-hand title button on the plug's screen opens its settings.
        app.tap("ivRight");
        assertEquals(DeviceSettingActivity.class, app.current().getClass());
    }

    @Test
    public void thePlugIsRenamedSharedUpdatedAndItsPowerCutStateAndChildLockSet() throws Exception {
        // The second account passed in is the one the plug is shared with below.
        app = SignedInHome.start("owner@example.com", "friend@example.com");
        openSettings();

        app.tap("containerNickname");
        // A name of only spaces counts as empty: the rename screen stays open and shows the
        // empty-name message.
        app.type("ipvDeviceName", "  ");
        app.tap("btnRename");
        assertEquals(RenameDeviceActivity.class, app.current().getClass());
        assertNotNull(app.find(app.application().getString(R.string.rename_device_name_empty)));
        app.type("ipvDeviceName", "Hall plug");
        app.tap("btnRename");
        assertEquals("Hall plug", text("tvNickName"));
        assertEquals("Hall plug", TuyaHomeSdk.getDataInstance().getDeviceBean("plug01").getName());
        app.tap("containerInformation");
        assertEquals("Hall plug", text("tvInfoName"));
        // Three backs go from the information screen to settings, then the plug's screen, then
        // home.
        app.back();
        app.back();
        app.back();
        assertNotNull("home shows the new name", app.find("Hall plug"));
        PlugScreens.openPlug(app, "Hall plug");
        app.tap("ivRight");

        app.tap("containerSharing");
        app.tap("btnAddDeviceShare");
        app.type("ipvEmail", "friend@example.com");
        app.type("ipvConfirmEmail", "friend@example.com");
        app.tap("btnDone");
        // The share completes asynchronously, so the wait lets the list of share users open and
        // fill.
        app.waitMs(1000);
        assertEquals(DeviceShareUsersActivity.class, app.current().getClass());
        assertEquals(1, ((RecyclerView) app.find("rcvShareUsers")).getAdapter().getItemCount());
        app.back();

        assertEquals("1.0.0", text("tvCurrentFirmware"));
        app.tap("tvFirmware");
        app.tap("btnOk");
        // The upgrade runs over several seconds, so the longer wait lets the shown version change
        // to 1.1.0.
        app.waitMs(6000);
        assertEquals("1.1.0", text("tvFirmware"));

        app.tap("containerResetState");
        app.tap("Off");
        app.tap("tvConfirm");
        // The power-cut state is a string dp: "0" for off, and "2" for restoring the previous
        // state, as the next test shows.
        assertEquals("0", PlugScreens.dps("plug01").get("38"));
        assertEquals(app.application().getString(R.string.turn_device_off), text("tvResetState"));

        app.tap("btnChildLockSwitch");
        assertEquals(true, PlugScreens.dps("plug01").get("41"));
    }

    @Test
    public void anUpgradeTheOfflinePlugCannotTakeClosesItsLoadingDialog() throws Exception {
        app = SignedInHome.start("offline@example.com");
        openSettings();
        // The plug goes offline after the settings open, so only the upgrade request meets it
        // offline.
        Cloud.get().setOnline("plug01", false);
        app.tap("tvFirmware");
        app.tap("btnOk");
        app.waitMs(1000);
        // describe() marks each open dialog with "-- dialog", so none may be open once the failed
        // upgrade returns.
        assertFalse(app.describe(), app.describe().contains("-- dialog"));
    }

    @Test
    public void settingsFollowWhatThePlugReportsAndThePowerCutChoiceStartsThere() throws Exception {
        app = SignedInHome.start("follower@example.com");
        openSettings();
        // The reported values reach the screen: "0" reads as off and the child lock switch shows
        // checked.
        PlugScreens.report(app, "plug01", "{\"38\":\"0\",\"41\":true}");
        assertEquals(app.application().getString(R.string.turn_device_off), text("tvResetState"));
        assertTrue(((SwitchButton) app.find("btnChildLockSwitch")).isChecked());

        app.tap("containerResetState");
        // The picker starts on the reported choice rather than a default one.
        assertTrue(app.find("Off").isSelected());
        app.tap(app.application().getString(R.string.restore_to_previous_status));
        app.tap("tvConfirm");
        assertEquals("2", PlugScreens.dps("plug01").get("38"));
        app.tap("btnChildLockSwitch");
        assertEquals(false, PlugScreens.dps("plug01").get("41"));
    }

    @Test
    public void aRemovedPlugLeavesHome() throws Exception {
        app = SignedInHome.start("remover@example.com");
        // The count is taken on home before removal, so the check below shows exactly one tile
        // gone.
        int devices = ((RecyclerView) app.find("rcvDevices")).getAdapter().getItemCount();
        openSettings();
        app.tap("btnDeviceRemove");
        app.tap("btnOk");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("plug01"));
        assertEquals(devices - 1, ((RecyclerView) app.find("rcvDevices")).getAdapter().getItemCount());
    }
}
