/*
 * Tests DorbevoScanPresenter directly against a CameraSession, with ScanView counting the
 * callbacks the presenter makes. start builds a session from a JSON list of cameras and clears the
 * shared DorbevoScanDeviceCache singleton so entries from an earlier test do not carry over; only
 * then does it make the presenter. A camera joins the account when it is shown a QR bitmap drawn
 * by QRCodeAsyncTask. Conditions are polled with CameraSession.await under a timeout, and tearDown
 * stops both background tasks before destroying the presenter and ending the session.
 */
package com.lp.teckin.scan.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorbevo.sdk.device.bean.APPairStatus;
import com.dorbevo.sdk.jni.StandInCameras;
import com.lp.network.base.bean.entity.DeviceBindStatusResult;
import com.lp.teckin.CameraSession;
import com.lp.teckin.base.BaseApplication;
import com.lp.teckin.scan.bean.DorbevoScanDeviceCache;
import com.lp.teckin.scan.view.IDorbevoScanView;
import com.lp.teckin.utils.QRCodeAsyncTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the pairing screen rests on: the bind-state polling goes on until a camera binds
 * and then stops; the lookup of the camera just bound waits until it is online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DorbevoScanPresenterTest {
    private static final String ACCOUNT = "pairer@example.com";

    private CameraSession session;
    private DorbevoScanPresenter presenter;
    /**
     * JUnit makes a new instance for each test, so the counters start at zero every time.
     */
    private final ScanView view = new ScanView();

    private void start(String cameras) throws Exception {
        session = CameraSession.start(ACCOUNT, cameras);
        DorbevoScanDeviceCache.getInstance().clear();
        presenter = new DorbevoScanPresenter(view);
    }

    @After
    public void tearDown() {
        if (presenter != null) {
            presenter.stopScanDevice();
            presenter.stopQueryRecentBindDeviceTask();
            presenter.destroy();
        }
        session.stop();
    }

    @Test
    public void bindStatePollingGoesOnUntilACameraBindsThenStops() throws Exception {
        start("[{\"uuid\": \"SCAN-LATE\", \"paired\": false}]");
        // Nothing is bound yet, so polling reports failures until a camera joins.
        presenter.startScanDevice();
        CameraSession.await(() -> view.scanFailed > 0, 5000);
        assertEquals(0, view.scanSuccess);

        // A code without a network name gets the camera nowhere.
        assertFalse(StandInCameras.showQrCode(null, qrCode("", "secret", session.uid)));
        assertTrue(StandInCameras.showQrCode(null, qrCode("Home", "secret", session.uid)));
        // Twelve seconds leaves room for the next poll to see the binding.
        CameraSession.await(() -> view.scanSuccess > 0, 12000);
        assertEquals(1, view.scanSuccess);
        // The condition is never true, so this await just lets six seconds pass. Unchanged counts
        // afterwards show that polling stopped after the one success.
        int failedBefore = view.scanFailed;
        CameraSession.await(() -> false, 6000);
        assertEquals(1, view.scanSuccess);
        assertEquals(failedBefore, view.scanFailed);
    }

    @Test
    public void theLookupOfTheCameraJustBoundWaitsUntilItIsOnline() throws Exception {
        start("[{\"uuid\": \"SCAN-SLOW\", \"paired\": false}]");
        assertTrue(StandInCameras.showQrCode(null, qrCode("Home", "secret", session.uid)));
        // The camera is bound but offline, which is the state the lookup must wait through.
        StandInCameras.setOnline("SCAN-SLOW", false);

        presenter.loadRecentBindDevice(true);
        // The await times out after four seconds; recentLoaded still being null proves no result
        // was delivered while the camera was offline.
        CameraSession.await(() -> view.recentLoaded != null, 4000);
        assertNull(view.recentLoaded);

        StandInCameras.setOnline("SCAN-SLOW", true);
        CameraSession.await(() -> view.recentLoaded != null, 8000);
        assertEquals(Boolean.TRUE, view.recentLoaded);
        // The cache holds the looked-up camera as its first entry.
        assertEquals("SCAN-SLOW", DorbevoScanDeviceCache.getInstance().getDeviceInfoEntityList().get(0).getUuid());
    }

    /**
     * The code WiFiQRCodeActivity shows, drawn as the app draws it.
     */
    private static Bitmap qrCode(String ssid, String psd, String uid) throws Exception {
        // Builds the same JSON fields the app puts in its code: ssid, psd, uid, region and zone.
        JSONObject content = new JSONObject();
        content.put("ssid", ssid);
        content.put("psd", psd);
        content.put("uid", uid);
        content.put("region", "GB");
        content.put("zone", "0.00");
        // A one-element array lets the lambda store the bitmap, since a local variable captured by
        // a lambda cannot be reassigned.
        final Bitmap[] bitmap = new Bitmap[1];
        new QRCodeAsyncTask(b -> bitmap[0] = b).execute(content.toString());
        // The task finishes asynchronously; waiting up to five seconds for the bitmap keeps the
        // caller from getting null.
        CameraSession.await(() -> bitmap[0] != null, 5000);
        assertNotNull(bitmap[0]);
        return bitmap[0];
    }

    /** What DorbevoScanActivity hears. */
    private static class ScanView implements IDorbevoScanView {
        /**
         * Counters rather than flags, so a second success or further failures can be told apart.
         */
        int scanSuccess;
        int scanFailed;
        /**
         * Null means the recent-bind result has not arrived; otherwise it holds the flag that was
         * passed.
         */
        Boolean recentLoaded;

        @Override
        public void onScanDeviceSuccess() {
            scanSuccess++;
        }

        @Override
        public void onScanDeviceFailed(String msg) {
            scanFailed++;
        }

        @Override
        public void onScanDeviceByOther(DeviceBindStatusResult deviceBindStatusResult) {
        }

        @Override
        public void onLoadRecentBindDeviceSuccess(boolean isSuccess) {
            recentLoaded = isSuccess;
        }

        @Override
        public void onLoadRecentBindDeviceFailed(String msg) {
        }

        @Override
        public void onUpdateTimer(int timerSeconds) {
        }

        @Override
        public void onTimerFinish() {
        }

        @Override
        public void onQueryAPPairStatus(String state, APPairStatus status) {
        }
    }
}
