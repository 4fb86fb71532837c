package com.lp.teckin.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevo.sdk.jni.StandInCameras;
import com.lp.teckin.AppDriver;
import com.lp.teckin.CameraSession;
import com.lp.teckin.R;
import com.lp.teckin.cam.activity.AddCameraActivity;
import com.lp.teckin.scan.bean.DorbevoScanDeviceCache;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.smart.player.activity.DorbevoPlayActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding a camera from the camera tab: the Wi-Fi details become a QR code that the camera
 * stand-in reads; the camera binds to the account, is named, opens in the player and is listed,
 * and so does a second one paired after it.
 * A camera another account holds ends on the screen that names that account, once, even when it
 * answers as the time runs out; a pairing that no camera answers ends on the failure screen once its
 * time is up; a camera that binds after the user left the pairing screen and came back is named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AddCameraTest {
    private static final String ACCOUNT = "adder@example.com";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /** From the tab's menu to the QR code of the Wi-Fi details. */
    private void toQrCode() {
        app.tap("ivRight");
        app.tap("Add device");
        app.tap("tvIpc");
        toQrCodeFromAddCamera();
    }

    private void toQrCodeFromAddCamera() {
        assertEquals(AddCameraActivity.class, app.current().getClass());
        app.tap("btnDone");
        app.type("etSsid", "Home");
        app.type("etInput", "wifi-secret");
        app.tap("btnDone");
        CameraSession.waitFor(app, () -> app.find("ivQRCode") != null
                && ((android.widget.ImageView) app.find("ivQRCode")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 3000);
        assertEquals(WiFiQRCodeActivity.class, app.current().getClass());
    }

    @Test
    public void aCameraThatReadsTheQrCodeIsNamedPlayedAndListed() throws Exception {
        app = CameraSession.openCameraTab(ACCOUNT, "["
                + "{\"uuid\": \"ADD-PORCH\", \"name\": \"Porch\", \"owner\": \"" + ACCOUNT + "\"},"
                + "{\"uuid\": \"ADD-NEW\", \"model\": \"TS100\", \"paired\": false},"
                + "{\"uuid\": \"ADD-NEXT\", \"model\": \"TR100\", \"paired\": false}]");
        toQrCode();
        assertTrue(app.showQrCodeToCamera(null));
        app.tap("btnDone");
        CameraSession.waitFor(app, () -> app.current() instanceof DorbevoNameDeviceActivity, 10000);
        assertEquals(DorbevoNameDeviceActivity.class, app.current().getClass());

        app.type("ipvDeviceName", "Kitchen");
        app.tap("btnDone");
        CameraSession.waitFor(app, () -> app.current() instanceof DorbevoPlayActivity, 5000);
        assertEquals("ADD-NEW", app.current().getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        assertEquals("Kitchen", ((TextView) app.find("tvTitle")).getText().toString());

        app.back();
        assertEquals(HomeActivity.class, app.current().getClass());
        RecyclerView list = (RecyclerView) app.find("swipe_target");
        CameraSession.waitFor(app, () -> list.getAdapter().getItemCount() == 2, 5000);
        list.scrollToPosition(1);
        app.settle();
        assertEquals("Kitchen", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).getText().toString());

        // A second camera paired in the same run is the one named.
        toQrCode();
        assertTrue(app.showQrCodeToCamera(null));
        app.tap("btnDone");
        CameraSession.waitFor(app, () -> app.current() instanceof DorbevoNameDeviceActivity, 10000);
        app.type("ipvDeviceName", "Nursery");
        app.tap("btnDone");
        CameraSession.waitFor(app, () -> app.current() instanceof DorbevoPlayActivity, 5000);
        assertEquals("ADD-NEXT", app.current().getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        assertEquals("Nursery", ((TextView) app.find("tvTitle")).getText().toString());
    }

    /**
     * From the tab of an account with these cameras on to the pairing screen, with no camera shown
     * the code; returns the code, as a camera reads it.
     */
    private Bitmap toPairingWithTheCodeUnread(String cameras) throws Exception {
        app = CameraSession.openCameraTab(ACCOUNT, cameras);
        toQrCode();
        Bitmap code = ((BitmapDrawable) ((ImageView) app.find("ivQRCode")).getDrawable()).getBitmap();
        app.tap("btnDone");
        assertEquals(DorbevoScanActivity.class, app.current().getClass());
        return code;
    }

    @Test
    public void aCameraThatBindsAfterTheUserLeftThePairingScreenAndCameBackIsNamed() throws Exception {
        Bitmap code = toPairingWithTheCodeUnread("[{\"uuid\": \"ADD-SLOW\", \"model\": \"TS100\", \"paired\": false}]");
        app.leaveAndReturn(2000);
        // The camera, slow to join the Wi-Fi, binds once the user is back.
        assertTrue(StandInCameras.showQrCode(null, code));
        CameraSession.waitFor(app, () -> app.current() instanceof DorbevoNameDeviceActivity, 15000);
        assertEquals(DorbevoNameDeviceActivity.class, app.current().getClass());
    }

    @Test
    public void aCameraAnotherAccountHoldsFoundAsThePairingTimeRunsOutIsReportedOnce() throws Exception {
        Bitmap code = toPairingWithTheCodeUnread("[{\"uuid\": \"ADD-LATE\", \"model\": \"TR100\", \"owner\": \"neighbour@example.com\"}]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(StandInCameras.showQrCode("ADD-LATE", code));
        CameraSession.await(() -> !DorbevoScanDeviceCache.getInstance().getBindByOtherDeviceInfoEntityList().isEmpty(), 10000);
        // The two minutes end before the screen moves on.
        app.waitMs(5000);
        assertEquals(ScanCameraResultActivity.class, app.current().getClass());
        app.back();
        assertNotEquals(ScanCameraResultActivity.class, app.current().getClass());
    }

    @Test
    public void aCameraAnotherAccountHoldsIsNamedWithItThenAPairingNoCameraAnswersFails() throws Exception {
        app = CameraSession.openCameraTab(ACCOUNT, "[{\"uuid\": \"ADD-TAKEN\", \"model\": \"TR100\", \"owner\": \"neighbour@example.com\"}]");
        toQrCode();
        assertTrue(app.showQrCodeToCamera("ADD-TAKEN"));
        app.tap("btnDone");
        CameraSession.waitFor(app, () -> app.current() instanceof ScanCameraResultActivity, 10000);
        assertEquals(ScanCameraResultActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("This camera is added to the account neighbour@example.com."));

        // Tried again, and this time no camera reads the code.
        app.tap("btnRemove");
        toQrCodeFromAddCamera();
        app.tap("btnDone");
        assertEquals(DorbevoScanActivity.class, app.current().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        app.waitMs(3500);
        assertEquals(ScanFailedActivity.class, app.current().getClass());

        app.tap("tvBack");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertNull(app.find("tvName"));
        assertEquals("neighbour@example.com", StandInCameras.get("ADD-TAKEN").owner);
    }
}
