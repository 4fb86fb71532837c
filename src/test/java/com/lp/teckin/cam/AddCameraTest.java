package com.lp.teckin.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorbevo.sdk.device.bean.APPairStatus;
import com.dorbevo.sdk.jni.StandInCameras;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.DeviceBindStatusResult;
import com.lp.teckin.base.BaseApplication;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.home.presenter.HomeCamPresenter;
import com.lp.teckin.home.view.IHomeCamView;
import com.lp.teckin.scan.bean.DorbevoScanDeviceCache;
import com.lp.teckin.scan.presenter.DorbevoNameDevicePresenter;
import com.lp.teckin.scan.presenter.DorbevoScanPresenter;
import com.lp.teckin.scan.view.IDorbevoScanView;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.db.entity.BleDeviceEntity;
import com.lp.teckin.utils.QRCodeAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding a camera (J29) through the pairing screen's presenter and the naming presenter, with the
 * camera stand-in reading the QR code the app draws: the camera binds to the account, is found as
 * the one just bound, is named and listed; a camera another account holds is reported with that
 * account; and the rules of the bind-state polling and of the lookup of the camera just bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddCameraTest {
    private static final String ACCOUNT = "adder@example.com";

    private CameraSession session;
    private DorbevoScanPresenter scanPresenter;
    private final ScanView scanView = new ScanView();

    private void start(String cameras) throws Exception {
        session = CameraSession.start(ACCOUNT, cameras);
        DorbevoScanDeviceCache.getInstance().clear();
        scanPresenter = new DorbevoScanPresenter(scanView);
    }

    @After
    public void tearDown() {
        if (scanPresenter != null) {
            scanPresenter.stopScanDevice();
            scanPresenter.stopQueryRecentBindDeviceTask();
            scanPresenter.destroy();
        }
        session.stop();
    }

    @Test
    public void aCameraThatReadsTheQrCodeIsBoundNamedAndListed() throws Exception {
        start("[{\"uuid\": \"ADD-NEW\", \"model\": \"TS100\", \"paired\": false}]");
        assertTrue(StandInCameras.showQrCode(null, qrCode("Home", "secret", session.uid)));

        scanPresenter.startScanDevice();
        CameraSession.await(() -> scanView.scanSuccess > 0, 10000);
        assertEquals(1, scanView.scanSuccess);
        // As the pairing screen does once the backend reports the bind.
        scanPresenter.loadRecentBindDevice(true);
        CameraSession.await(() -> scanView.recentLoaded != null, 10000);
        assertEquals(Boolean.TRUE, scanView.recentLoaded);
        List<BindDevice> found = DorbevoScanDeviceCache.getInstance().getDeviceInfoEntityList();
        assertEquals(1, found.size());
        assertEquals("ADD-NEW", found.get(0).getUuid());
        assertEquals("TS100", found.get(0).getType());

        final String[] nameState = new String[1];
        new DorbevoNameDevicePresenter(state -> nameState[0] = state).updateDeviceName("ADD-NEW", "Kitchen");
        CameraSession.await(() -> nameState[0] != null, 5000);
        assertEquals("SUCCESS", nameState[0]);
        assertEquals("Kitchen", DorbevoDeviceHelper.getDeviceById("ADD-NEW").getName());
        assertEquals(1, DorbevoDeviceHelper.getDeviceById("ADD-NEW").getOnline());

        List<String> listed = new ArrayList<>();
        for (ListDeviceItem item : refreshList()) {
            listed.add(item.getName());
        }
        assertEquals(java.util.Collections.singletonList("Kitchen"), listed);
    }

    @Test
    public void aCameraHeldByAnotherAccountIsReportedWithThatAccount() throws Exception {
        start("[{\"uuid\": \"ADD-TAKEN\", \"model\": \"TR100\", \"owner\": \"neighbour@example.com\"}]");
        assertTrue(StandInCameras.showQrCode("ADD-TAKEN", qrCode("Home", "secret", session.uid)));

        scanPresenter.startScanDevice();
        CameraSession.await(() -> scanView.byOther != null, 10000);
        assertNotNull(scanView.byOther);
        assertEquals(2, scanView.byOther.getType());
        assertEquals("neighbour@example.com", scanView.byOther.getData().getAccount());
        List<BindDevice> byOther = DorbevoScanDeviceCache.getInstance().getBindByOtherDeviceInfoEntityList();
        assertEquals(1, byOther.size());
        assertEquals("TR100", byOther.get(0).getType());
        assertEquals("neighbour@example.com", byOther.get(0).getAccount());
        assertEquals("neighbour@example.com", StandInCameras.get("ADD-TAKEN").owner);
    }

    @Test
    public void bindStatePollingGoesOnUntilACameraBindsThenStops() throws Exception {
        start("[{\"uuid\": \"ADD-LATE\", \"paired\": false}]");
        scanPresenter.startScanDevice();
        CameraSession.await(() -> scanView.scanFailed > 0, 5000);
        assertEquals(0, scanView.scanSuccess);

        // A code without a network name gets the camera nowhere.
        assertFalse(StandInCameras.showQrCode(null, qrCode("", "secret", session.uid)));
        assertTrue(StandInCameras.showQrCode(null, qrCode("Home", "secret", session.uid)));
        CameraSession.await(() -> scanView.scanSuccess > 0, 12000);
        assertEquals(1, scanView.scanSuccess);
        int failedBefore = scanView.scanFailed;
        CameraSession.await(() -> false, 6000);
        assertEquals(1, scanView.scanSuccess);
        assertEquals(failedBefore, scanView.scanFailed);
    }

    @Test
    public void theLookupOfTheCameraJustBoundWaitsUntilItIsOnline() throws Exception {
        start("[{\"uuid\": \"ADD-SLOW\", \"paired\": false}]");
        assertTrue(StandInCameras.showQrCode(null, qrCode("Home", "secret", session.uid)));
        StandInCameras.setOnline("ADD-SLOW", false);

        scanPresenter.loadRecentBindDevice(true);
        CameraSession.await(() -> scanView.recentLoaded != null, 4000);
        assertEquals(null, scanView.recentLoaded);

        StandInCameras.setOnline("ADD-SLOW", true);
        CameraSession.await(() -> scanView.recentLoaded != null, 8000);
        assertEquals(Boolean.TRUE, scanView.recentLoaded);
        assertEquals("ADD-SLOW", DorbevoScanDeviceCache.getInstance().getDeviceInfoEntityList().get(0).getUuid());
    }

    /**
     * The code WiFiQRCodeActivity shows, drawn as the app draws it.
     */
    private static Bitmap qrCode(String ssid, String psd, String uid) throws Exception {
        JSONObject content = new JSONObject();
        content.put("ssid", ssid);
        content.put("psd", psd);
        content.put("uid", uid);
        content.put("region", "GB");
        content.put("zone", "0.00");
        final Bitmap[] bitmap = new Bitmap[1];
        new QRCodeAsyncTask(b -> bitmap[0] = b).execute(content.toString());
        CameraSession.await(() -> bitmap[0] != null, 5000);
        assertNotNull(bitmap[0]);
        return bitmap[0];
    }

    private List<ListDeviceItem> refreshList() throws Exception {
        final boolean[] done = new boolean[1];
        HomeCamPresenter presenter = new HomeCamPresenter(new IHomeCamView() {
            @Override
            public void onLoadDeviceSuccess(List<ListDeviceItem> items) {
            }

            @Override
            public void onLoadDeviceSuccessEnd() {
                done[0] = true;
            }

            @Override
            public void onLoadDeviceFailed(String uid) {
            }

            @Override
            public void onDeleteDeviceResult(String uid, String name) {
            }

            @Override
            public void notifyLoadLockDeviceSuccess(String uid, List<BleDeviceEntity> list) {
            }

            @Override
            public void notifyGetDeviceOpenStatusResult(String uid, String name, int status) {
            }

            @Override
            public void notifyUpdateDeviceOpenStatusResult(String uid, String name, int status) {
            }

            @Override
            public void notifyUpdateDeviceCacheSort(String uid) {
            }
        });
        presenter.refreshDevices(ACCOUNT);
        CameraSession.await(() -> done[0], 10000);
        presenter.destroy();
        DeviceInfoCache.getInstance().replaceCaches();
        return DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo());
    }

    /** What DorbevoScanActivity hears. */
    private static class ScanView implements IDorbevoScanView {
        int scanSuccess;
        int scanFailed;
        DeviceBindStatusResult byOther;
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
            byOther = deviceBindStatusResult;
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
