package com.lp.teckin.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.jni.StandInCameras;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.base.BaseApplication;
import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.home.presenter.HomeCamPresenter;
import com.lp.teckin.home.view.IHomeCamView;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.DeviceListCache;
import com.lp.teckin.smart.db.entity.BleDeviceEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera tab (J28) through HomeCamPresenter as HomeCamFragment drives it, against the backend
 * stand-in and the camera stand-in: the account's cameras with their state, waking a sleeping
 * camera, sorting, removing an offline camera; and the list merge the tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CameraListTest {
    private static final String ACCOUNT = "cams@example.com";
    private static final String CAMERAS = "["
            + "{\"uuid\": \"LIST-PORCH\", \"model\": \"TR100\", \"name\": \"Porch\", \"owner\": \"" + ACCOUNT + "\"},"
            + "{\"uuid\": \"LIST-GARDEN\", \"name\": \"Garden\", \"owner\": \"" + ACCOUNT + "\", \"settings\": {\"sleep\": true}},"
            + "{\"uuid\": \"LIST-SHED\", \"name\": \"Shed\", \"owner\": \"" + ACCOUNT + "\", \"online\": false},"
            + "{\"uuid\": \"LIST-OTHER\", \"name\": \"Not mine\", \"owner\": \"other@example.com\"}]";

    private CameraSession session;
    private HomeCamPresenter presenter;
    private final CamView view = new CamView();

    @Before
    public void setUp() throws Exception {
        session = CameraSession.start(ACCOUNT, CAMERAS);
        presenter = new HomeCamPresenter(view);
    }

    @After
    public void tearDown() {
        presenter.destroy();
        session.stop();
    }

    @Test
    public void listsTheAccountsCamerasAndWakesASleepingOne() throws Exception {
        List<ListDeviceItem> list = refresh();
        assertEquals(Arrays.asList("Porch", "Garden", "Shed"), names(list));
        assertEquals(Arrays.asList(1, 1, 0), online(list));
        assertEquals(Arrays.asList(1, 0, 1), openStatus(list));
        assertEquals("TR100", list.get(0).getModel());

        // The tab connects the online cameras as soon as the list arrives.
        connectOnline(list);
        presenter.updateDeviceOpenStatus("LIST-GARDEN", 1);
        CameraSession.await(() -> view.openStatusResult != null, 15000);
        assertEquals("SUCCESS", view.openStatusResult);
        assertEquals(1, view.openStatus);
        assertFalse(StandInCameras.get("LIST-GARDEN").sleeping);
        assertEquals(Arrays.asList(1, 1, 1), openStatus(refresh()));
    }

    @Test
    public void sortingAndRemovingChangeTheAccountsList() throws Exception {
        List<ListDeviceItem> list = refresh();
        Map<String, Integer> sorts = new HashMap<>();
        Map<String, String> ids = new HashMap<>();
        String[] order = {"Shed", "Porch", "Garden"};
        for (ListDeviceItem item : list) {
            String bindId = String.valueOf(item.getBindDevice().getId());
            sorts.put(bindId, Arrays.asList(order).indexOf(item.getName()));
            ids.put(bindId, item.getDeviceId());
        }
        presenter.updateDeviceSort(ACCOUNT, sorts, ids);
        CameraSession.await(() -> view.sortResult != null, 5000);
        assertEquals("SUCCESS", view.sortResult);
        assertEquals(Arrays.asList(order), names(shown()));
        assertEquals(Arrays.asList(order), names(refresh()));

        presenter.removeDevice(ACCOUNT, "LIST-SHED");
        CameraSession.await(() -> view.deleteResult != null, 5000);
        assertEquals("SUCCESS", view.deleteResult);
        assertEquals(Arrays.asList("Porch", "Garden"), names(refresh()));
        assertFalse(StandInCameras.get("LIST-SHED").paired);
    }

    @Test
    public void sleepSwitchReportsAnErrorWhenTheCameraCannotBeReached() throws Exception {
        refresh();
        presenter.updateDeviceOpenStatus("LIST-SHED", 0);
        CameraSession.await(() -> view.openStatusResult != null, 15000);
        assertEquals("ERROR", view.openStatusResult);
        assertEquals(0, view.openStatus);
    }

    @Test
    public void theListKeepsTheLoadedItemsInSortThenBindOrder() {
        ListDeviceItem loaded = new ListDeviceItem(device("M-A", 5, 0));
        loaded.setOpenCloud(true);
        DeviceListCache.getInstance().addDevices(Arrays.asList(loaded));
        List<DeviceInfo> infos = Arrays.asList(new DeviceInfo(device("M-B", 1, 2)), new DeviceInfo(device("M-A", 5, 0)),
                new DeviceInfo(device("M-C", 3, 0)), new DeviceInfo(new BindDevice()));

        List<ListDeviceItem> items = DorbevoDeviceHelper.convertListDeviceItem(infos);

        List<String> order = new ArrayList<>();
        for (ListDeviceItem item : items) {
            order.add(item.getDeviceId());
        }
        assertEquals(Arrays.asList("M-C", "M-A", "M-B"), order);
        assertSame(loaded, items.get(1));
        assertTrue(items.get(1).isOpenCloud());
    }

    private static BindDevice device(String uuid, int bindId, int sort) {
        BindDevice device = new BindDevice();
        device.setUuid(uuid);
        device.setId(bindId);
        device.setSort(sort);
        return device;
    }

    /**
     * A pull to refresh, and the list the tab then shows.
     */
    private List<ListDeviceItem> refresh() throws Exception {
        int ends = view.loadEnds;
        presenter.refreshDevices(ACCOUNT);
        CameraSession.await(() -> view.loadEnds > ends, 10000);
        assertTrue("the list did not load", view.loadEnds > ends);
        return shown();
    }

    private static List<ListDeviceItem> shown() {
        DeviceInfoCache.getInstance().replaceCaches();
        return DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo());
    }

    private void connectOnline(List<ListDeviceItem> list) {
        List<BindDevice> devices = new ArrayList<>();
        for (ListDeviceItem item : list) {
            if (item.getBindDevice().getOnline() != 0) {
                devices.add(item.getBindDevice());
            }
        }
        DeviceCmdService.getInstance(session.context).connecDorbevoDevice(DorbevoDeviceHelper.convertDeviceConnInfos(devices, session.uid));
    }

    private static List<String> names(List<ListDeviceItem> list) {
        List<String> names = new ArrayList<>();
        for (ListDeviceItem item : list) {
            names.add(item.getName());
        }
        return names;
    }

    private static List<Integer> online(List<ListDeviceItem> list) {
        List<Integer> online = new ArrayList<>();
        for (ListDeviceItem item : list) {
            online.add(item.getOnline());
        }
        return online;
    }

    private static List<Integer> openStatus(List<ListDeviceItem> list) {
        List<Integer> open = new ArrayList<>();
        for (ListDeviceItem item : list) {
            assertNotNull(item.getBindDevice());
            open.add(item.getOpenStatus());
        }
        return open;
    }

    /** What HomeCamFragment hears. */
    private static class CamView implements IHomeCamView {
        int loadEnds;
        String openStatusResult;
        int openStatus = -1;
        String sortResult;
        String deleteResult;

        @Override
        public void onLoadDeviceSuccess(List<ListDeviceItem> items) {
        }

        @Override
        public void onLoadDeviceSuccessEnd() {
            loadEnds++;
        }

        @Override
        public void onLoadDeviceFailed(String uid) {
        }

        @Override
        public void onDeleteDeviceResult(String status, String deviceId) {
            deleteResult = status;
        }

        @Override
        public void notifyLoadLockDeviceSuccess(String uid, List<BleDeviceEntity> list) {
        }

        @Override
        public void notifyGetDeviceOpenStatusResult(String status, String deviceId, int openStatus) {
        }

        @Override
        public void notifyUpdateDeviceOpenStatusResult(String status, String deviceId, int openStatus) {
            openStatusResult = status;
            this.openStatus = openStatus;
        }

        @Override
        public void notifyUpdateDeviceCacheSort(String status) {
            sortResult = status;
        }
    }
}
