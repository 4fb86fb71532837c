package com.lp.teckin.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.teckin.base.BaseApplication;
import com.lp.teckin.common.bean.CloudFileBean;
import com.lp.teckin.common.bean.CloudRecordInfo;
import com.lp.teckin.smart.player.delegate.PlayerDelegate;
import com.lp.teckin.smart.player.presenter.LivePlayerPresenter;
import com.lp.teckin.smart.player.presenter.PlayContract;
import com.scenery7f.timeaxis.model.RecordType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Live view and playback (J30) as the player screen joins them: the player view driven through
 * PlayerDelegate and the camera stand-in's stream (picture, frame and bit rate, snapshot,
 * recording, sound, talk), and LivePlayerPresenter's storage state, SD card days and records and
 * the camera's events from the backend stand-in; and the presenter's rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlayerTest {
    private static final String ACCOUNT = "viewer@example.com";
    private static final String CAMERA = "PLAY-CAM";
    private static final long DAY_MS = 24L * 3600 * 1000;

    private CameraSession session;
    private long day;
    private final Events events = new Events();
    private PlayerDelegate delegate;
    private LivePlayerPresenter presenter;
    private final PlayerView view = new PlayerView();

    @Before
    public void setUp() throws Exception {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        day = calendar.getTimeInMillis() - DAY_MS;
        long s = day / 1000;
        session = CameraSession.start(ACCOUNT, "[{\"uuid\": \"" + CAMERA + "\", \"model\": \"TR100\", \"owner\": \"" + ACCOUNT + "\","
                + " \"fps\": 20, \"bitrate\": 600, \"sdcard\": {\"total\": 30000, \"free\": 12000},"
                + " \"records\": [{\"start\": " + (s - 3600) + ", \"len\": 60}, {\"start\": " + (s + 3600) + ", \"len\": 120},"
                + " {\"start\": " + (s + 7200) + ", \"len\": 60}],"
                + " \"events\": [{\"time\": " + (s + 3650) + ", \"type\": 8}, {\"time\": " + (s + 7210) + ", \"type\": 9},"
                + " {\"time\": " + (s - 3500) + ", \"type\": 8}]}]");
        // The camera is bound to the account once the account lists its cameras.
        com.lp.network.device.DeviceService.getService().getBindDevices(1, 100).blockingFirst();
        presenter = new LivePlayerPresenter(view);
    }

    @After
    public void tearDown() {
        if (delegate != null) {
            delegate.stopPlay();
            delegate.destroy();
        }
        presenter.destroy();
        session.stop();
    }

    @Test
    public void livePlaysWithItsRatesAndKeepsSnapshotsAndRecordings() throws Exception {
        startPlayer();
        delegate.startLive();
        CameraSession.await(() -> events.started > 0 && events.fps > 0 && events.bitrate > 0, 5000);
        assertTrue(delegate.isPlaying());
        assertEquals(20, events.fps);
        assertEquals(600, (int) events.bitrate);

        File snapshot = new File(session.context.getCacheDir(), "snap.jpg");
        delegate.snapShot(snapshot.getPath());
        CameraSession.await(() -> events.snapshot != null, 5000);
        assertEquals(snapshot.getPath(), events.snapshot);
        assertTrue(snapshot.length() > 0);

        File video = new File(session.context.getCacheDir(), "clip.mp4");
        delegate.startRecord(video.getPath());
        CameraSession.await(() -> events.recordTimer >= 1, 5000);
        assertTrue(delegate.isRecording());
        delegate.stopRecord();
        CameraSession.await(() -> events.recorded != null, 5000);
        assertEquals(video.getPath(), events.recorded);
        assertTrue(video.exists());
        assertFalse(delegate.isRecording());

        delegate.setMute(false);
        CameraSession.await(() -> events.mute != null, 5000);
        assertEquals(Boolean.FALSE, events.mute);
        delegate.startTalk();
        CameraSession.await(() -> Boolean.TRUE.equals(events.talking), 5000);
        delegate.stopTalk();
        CameraSession.await(() -> Boolean.FALSE.equals(events.talking), 5000);

        delegate.stopPlay();
        CameraSession.await(() -> events.stoppedByUser != null, 5000);
        assertEquals(Boolean.TRUE, events.stoppedByUser);
    }

    @Test
    public void playbackShowsTheSdCardsDayAndItsEventsAndPlaysFromARecord() throws Exception {
        startPlayer();
        presenter.getDeviceStorageState(session.uid, CAMERA, true, false, 0, 1);
        CameraSession.await(() -> view.sdEnabled && view.recentDays != null, 15000);
        assertFalse(view.cloudOpen);
        assertTrue(view.sdEnabled);
        int dayNumber = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(day + 3600_000)));
        assertTrue(contains(view.recentDays, dayNumber));

        presenter.loadDeviceSdCardRecordList(CAMERA, day / 1000, false, "day");
        CameraSession.await(() -> view.records != null, 15000);
        assertEquals("day", view.recordsTag);
        // The record of the day before is left out; times come in milliseconds.
        assertEquals(2, view.records.size());
        assertEquals(day + 3600_000, view.records.get(0).getStartTime());
        assertEquals(120_000, view.records.get(0).getDuration());
        assertEquals(RecordType.PLAN_RECORD, view.records.get(0).getRecordType());

        delegate.startSdPlayback((int) (view.records.get(0).getStartTime() / 1000));
        CameraSession.await(() -> events.started > 0, 5000);
        assertEquals(PlayerDelegate.PLAY_MODE_SD, delegate.getPlayMode());
        assertTrue(delegate.isPlaying());

        long dayEnd = day + DAY_MS;
        presenter.loadDeviceMsgByTime(ACCOUNT, session.uid, CAMERA, dayEnd, 1, dayEnd, 0, 20, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() > 0, 5000);
        List<CloudFileBean> page = view.messagePages.get(0);
        assertEquals(2, page.size());
        assertEquals(day + 7210_000, page.get(0).getBaseTime() + page.get(0).getStartTime() * 1000);
        assertEquals(RecordType.SOUND_RECORD.getValue(), page.get(0).getRecordType());
        assertEquals(RecordType.MOTION_RECORD.getValue(), page.get(1).getRecordType());
    }

    @Test
    public void eventPagingStopsAskingOnceAPageBringsNothingNew() throws Exception {
        long dayEnd = day + DAY_MS;
        presenter.loadDeviceMsgByTime(ACCOUNT, session.uid, CAMERA, dayEnd, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() == 1, 5000);
        // Load more starts from the last event shown (offset 0), then goes on from its own cursor.
        long last = time(view.messagePages.get(0).get(0));
        presenter.loadMoreDeviceMsgByTime(ACCOUNT, session.uid, 0, CAMERA, last, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() == 2, 5000);
        presenter.loadMoreDeviceMsgByTime(ACCOUNT, session.uid, 2, CAMERA, last, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> view.messagePages.size() == 3, 5000);
        assertEquals(day + 7210_000, time(view.messagePages.get(0).get(0)));
        assertEquals(day + 3650_000, time(view.messagePages.get(1).get(0)));
        assertTrue(view.messagePages.get(2).isEmpty());

        presenter.loadMoreDeviceMsgByTime(ACCOUNT, session.uid, 3, CAMERA, last, 1, dayEnd, 0, 1, "desc", "jpeg", 7, "", 1);
        CameraSession.await(() -> false, 1000);
        assertEquals(3, view.messagePages.size());
    }

    private static long time(CloudFileBean event) {
        return event.getBaseTime() + event.getStartTime() * 1000;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The player view with its surface up, its camera connected, and the delegate the player
     * screen makes for it.
     */
    private void startPlayer() throws Exception {
        DorbevoMediaPlayer player = new DorbevoMediaPlayer(session.context);
        SurfaceView surface = (SurfaceView) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
        shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 360);
        DeviceConnInfo conn = new DeviceConnInfo();
        conn.setUuid(CAMERA);
        conn.setUserName(session.uid);
        DeviceCmdService.getInstance(session.context).connecDorbevoDevice(conn);
        final Integer[] connected = new Integer[1];
        DeviceCmdService.getInstance(session.context).checkConn(CAMERA, result -> connected[0] = result);
        CameraSession.await(() -> connected[0] != null, 12000);
        assertEquals(Integer.valueOf(0), connected[0]);
        delegate = new PlayerDelegate(player, events);
        delegate.setDevice(CAMERA, 0, 3);
    }

    /** What the player screen hears of the player. */
    private static class Events implements PlayerDelegate.Callback {
        int started;
        Boolean stoppedByUser;
        int fps;
        double bitrate;
        String snapshot;
        String recorded;
        int recordTimer;
        Boolean talking;
        Boolean mute;

        @Override
        public void onPlayStartFailed() {
        }

        @Override
        public void onPlayStarted() {
            started++;
        }

        @Override
        public void onPlayStopped(boolean byUser) {
            stoppedByUser = byUser;
        }

        @Override
        public void onPlayFinish() {
        }

        @Override
        public void onFps(int fps) {
            this.fps = fps;
        }

        @Override
        public void onBitrate(double bitrate) {
            this.bitrate = bitrate;
        }

        @Override
        public void onSnapShotResult(boolean success, String filePath) {
            snapshot = success ? filePath : "";
        }

        @Override
        public void onRecordStarted(boolean success, String filePath) {
        }

        @Override
        public void onRecordStopped(boolean success, String filePath) {
            recorded = success ? filePath : "";
        }

        @Override
        public void onRecordTimer(int seconds) {
            recordTimer = seconds;
        }

        @Override
        public void onTalkChanged(boolean talking) {
            this.talking = talking;
        }

        @Override
        public void onMuteChanged(boolean mute) {
            this.mute = mute;
        }
    }

    /** What the player screen hears of its presenter. */
    private static class PlayerView implements PlayContract.View {
        boolean cloudOpen;
        boolean sdEnabled;
        int[] recentDays;
        List<CloudRecordInfo> records;
        String recordsTag;
        final List<List<CloudFileBean>> messagePages = new ArrayList<>();

        @Override
        public void setPresenter(PlayContract.Presenter presenter) {
        }

        @Override
        public void displayLoading(boolean loading) {
        }

        @Override
        public void notifyGetDeviceStorageState(boolean isCloudOpen, boolean isSdEnabled, int state) {
            cloudOpen = isCloudOpen;
            sdEnabled = isSdEnabled;
        }

        @Override
        public void onLoadPackInfoSuccess(PackInfoResult packInfoResult) {
        }

        @Override
        public void onLoadStorageResult(long storage) {
        }

        @Override
        public void onLoadSDCardRecentDaySuccess(int[] dates) {
            recentDays = dates;
        }

        @Override
        public void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> recordInfoList, String tag) {
            records = recordInfoList;
            recordsTag = tag;
        }

        @Override
        public void onLoadDeviceCloudRecordSuccess(String tag, List<CloudRecordInfo> recordInfoList, List<RecordFragment> recordFragmentList,
                                                   String fileType, int storage, String picType, String filePrefix) {
        }

        @Override
        public void onLoadDeviceMsgResult(String state, int type, String account, String userId, String deviceId,
                                          List<CloudFileBean> cloudFileBeanList, String fileType, int expiration, String filePrefix) {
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
