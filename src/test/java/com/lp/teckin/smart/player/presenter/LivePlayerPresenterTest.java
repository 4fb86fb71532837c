/*
 * Checks how LivePlayerPresenter pages through a day's events. The session has one camera owned by
 * the account, with two events on yesterday (UTC) and one 3,500 seconds before that day starts.
 * After binding, the test loads the first page, then loads more with offsets 0, 2 and 3.
 * PlayerView records each page that onLoadDeviceMsgResult delivers, in arrival order. The pages
 * come back newest first, then older, then empty, and the call after the empty page delivers
 * nothing.
 */
package com.lp.teckin.smart.player.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorbevo.sdk.device.bean.RecordFragment;
import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.network.device.DeviceService;
import com.lp.teckin.CameraSession;
import com.lp.teckin.base.BaseApplication;
import com.lp.teckin.common.bean.CloudFileBean;
import com.lp.teckin.common.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A rule of LivePlayerPresenter that the playback's event list rests on: paging through a
 * day's events goes on from its own cursor and stops once a page brings nothing new.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LivePlayerPresenterTest {
    private static final String ACCOUNT = "pager@example.com";
    private static final String CAMERA = "PAGE-CAM";
    private static final long DAY_MS = 24L * 3600 * 1000;

    private CameraSession session;
    private LivePlayerPresenter presenter;
    private final PlayerView view = new PlayerView();

    @After
    public void tearDown() {
        // Both fields are set inside the test, so the test must get past their creation for
        // teardown to work.
        presenter.destroy();
        session.stop();
    }

    @Test
    public void eventPagingStopsAskingOnceAPageBringsNothingNew() throws Exception {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Yesterday's UTC midnight; s is that time in the epoch seconds the JSON uses.
        long day = calendar.getTimeInMillis() - DAY_MS;
        long s = day / 1000;
        session = CameraSession.start(ACCOUNT, "[{\"uuid\": \"" + CAMERA + "\", \"owner\": \"" + ACCOUNT + "\","
                + " \"events\": [{\"time\": " + (s + 3650) + ", \"type\": 8}, {\"time\": " + (s + 7210) + ", \"type\": 9},"
                + " {\"time\": " + (s - 3500) + ", \"type\": 8}]}]");
        // The camera is bound to the account once the account lists its cameras.
        DeviceService.getService().getBindDevices(1, 100).blockingFirst();
        presenter = new LivePlayerPresenter(view);
        String uid = session.uid;

        long dayEnd = day + DAY_MS;
        // The first page covers the day up to dayEnd.
        presenter.loadDeviceMsgByTime(ACCOUNT, uid, CAMERA, dayEnd, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() == 1, 5000);
        // Load more starts from the last event shown (offset 0), then goes on from its own cursor.
        long last = time(view.messagePages.get(0).get(0));
        // Offset 0 starts from the last event already shown.
        presenter.loadMoreDeviceMsgByTime(ACCOUNT, uid, 0, CAMERA, last, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() == 2, 5000);
        // Offset 2 continues from the presenter's own cursor, reaching past the day's two events.
        presenter.loadMoreDeviceMsgByTime(ACCOUNT, uid, 2, CAMERA, last, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() == 3, 5000);
        // The pages hold 02:00:10, then 01:00:50; the third page is empty because the remaining
        // event lies before the day.
        assertEquals(day + 7210_000, time(view.messagePages.get(0).get(0)));
        assertEquals(day + 3650_000, time(view.messagePages.get(1).get(0)));
        assertTrue(view.messagePages.get(2).isEmpty());

        // With an empty page already returned, this call must not ask again. The never-true await
        // just lets a second pass, after which the page count is still three.
        presenter.loadMoreDeviceMsgByTime(ACCOUNT, uid, 3, CAMERA, last, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> false, 1000);
        assertEquals(3, view.messagePages.size());
    }

    /**
     * The base time in milliseconds plus the start time in seconds multiplied by 1000. For
     * example, the event at s + 3650 gives day + 3,650,000.
     */
    private static long time(CloudFileBean event) {
        return event.getBaseTime() + event.getStartTime() * 1000;
    }

    /** What the player screen hears of its presenter. */
    private static class PlayerView implements PlayContract.View {
        /**
         * One list per delivered page, in the order they arrived.
         */
        final List<List<CloudFileBean>> messagePages = new ArrayList<>();

        @Override
        public void setPresenter(PlayContract.Presenter presenter) {
        }

        @Override
        public void displayLoading(boolean loading) {
        }

        @Override
        public void notifyGetDeviceStorageState(boolean isCloudOpen, boolean isSdEnabled, int state) {
        }

        @Override
        public void onLoadPackInfoSuccess(PackInfoResult packInfoResult) {
        }

        @Override
        public void onLoadStorageResult(long storage) {
        }

        @Override
        public void onLoadSDCardRecentDaySuccess(int[] dates) {
        }

        @Override
        public void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> recordInfoList, String tag) {
        }

        @Override
        public void onLoadDeviceCloudRecordSuccess(String tag, List<CloudRecordInfo> recordInfoList, List<RecordFragment> recordFragmentList,
                                                   String fileType, int storage, String picType, String filePrefix) {
        }

        @Override
        public void onLoadDeviceMsgResult(String state, int type, String account, String userId, String deviceId,
                                          List<CloudFileBean> cloudFileBeanList, String fileType, int expiration, String filePrefix) {
            // A state other than SUCCESS, or a null list, fails the assertion here instead of
            // being recorded as a page.
            assertEquals("SUCCESS", state);
            assertNotNull(cloudFileBeanList);
            messagePages.add(cloudFileBeanList);
        }

        @Override
        public void onLoadFirmwareInfoSuccess(AppVersionResult appVersionResult) {
        }

        @Override
        public void onLoadFirmwareInfoFailed(String msg) {
        }

        @Override
        public void onQueryDeviceUpdateState(int type) {
        }

        @Override
        public void onLpCameraPlayFinish(String state, String deviceId, int cmdType) {
        }

        @Override
        public void onQueryDeviceGuide(String state, boolean show) {
        }
    }
}
