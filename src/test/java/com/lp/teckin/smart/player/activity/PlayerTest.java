/*
 * Drives the camera player through AppDriver and CameraSession. openCamera stores yesterday's UTC
 * midnight in day and builds a one-camera JSON whose records and events are placed around it in
 * epoch seconds. It then opens the camera tab, taps the first camera and waits for the fps readout
 * as the sign that live play started. Tests tap controls and poll with CameraSession.waitFor, and
 * the helpers read text, list saved files, drag the time axis and grant requested permissions. The
 * fixed screen size in the Config qualifier keeps dragAxis's pixel maths predictable.
 */
package com.lp.teckin.smart.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.CameraSession;
import com.lp.teckin.R;
import com.scenery7f.timeaxis.view.UtcTimerShaft;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Live view and playback: a camera opened from the camera tab plays with its frame and bit
 * rates, keeps a snapshot and a recording, talks; playback shows a day of the SD card with its
 * events and seeks on the time axis; a camera that drops off shows its offline state until it is
 * reconnected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayerTest {
    private static final String ACCOUNT = "viewer@example.com";
    private static final String CAMERA = "PLAY-CAM";
    private static final long HOUR_MS = 3600_000L;

    private AppDriver app;
    /** The start of yesterday (UTC), the day with the SD card's records. */
    private long day;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /** The app on the camera tab, the camera opened in the player and playing live. */
    private void openCamera() throws Exception {
        // Today's midnight in UTC; subtracting 24 hours gives yesterday's midnight.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        day = calendar.getTimeInMillis() - 24 * HOUR_MS;
        // Epoch seconds, the unit the camera JSON uses for starts and event times.
        long s = day / 1000;
        // The first record starts an hour before the day, so it belongs to the previous day. The
        // day's records start at 01:00 for two minutes and at 02:00 for one minute. The events
        // fall at 01:00:50 (type 8) and 02:00:10 (type 9).
        app = CameraSession.openCameraTab(ACCOUNT, "[{\"uuid\": \"" + CAMERA + "\", \"model\": \"TR100\", \"name\": \"Porch\","
                + " \"owner\": \"" + ACCOUNT + "\", \"fps\": 20, \"bitrate\": 600, \"sdcard\": {\"total\": 30000, \"free\": 12000},"
                + " \"records\": [{\"start\": " + (s - 3600) + ", \"len\": 60}, {\"start\": " + (s + 3600) + ", \"len\": 120},"
                + " {\"start\": " + (s + 7200) + ", \"len\": 60}],"
                + " \"events\": [{\"time\": " + (s + 3650) + ", \"type\": 8}, {\"time\": " + (s + 7210) + ", \"type\": 9}]}]");
        app.pickRow("swipe_target", 0);
        assertEquals(DorbevoPlayActivity.class, app.current().getClass());
        CameraSession.waitFor(app, () -> app.find("tvFps") != null, 5000);
    }

    private String text(String id) {
        View view = app.find(id);
        // The failure message includes app.describe() so a missing view shows what was on screen.
        assertNotNull(id + " is not shown\n" + app.describe(), view);
        return ((TextView) view).getText().toString();
    }

    /** The files the player keeps in its folder of that name. */
    private File[] files(String folder) {
        // Takes the grandparent of the preview file's path as the account folder, which holds
        // folders such as snapshot and record.
        File account = new File(BasePlayerActivity.getDevicePreviewFile(CAMERA)).getParentFile().getParentFile();
        File[] files = new File(account, folder).listFiles();
        // A folder that does not exist yet lists as null, so it is counted here as zero files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void livePlaysWithItsRatesKeepsASnapshotAndARecordingAndTalks() throws Exception {
        openCamera();
        assertEquals("LIVE", text("tvLive"));
        assertEquals("20 fps", text("tvFps"));
        assertEquals("600 KB/s", text("tvBitrate"));

        app.tap("tivSnapShot");
        CameraSession.waitFor(app, () -> app.find("Snapshot saved") != null, 3000);
        assertNotNull(app.find("Snapshot saved"));
        assertEquals(1, files("snapshot").length);
        assertTrue(files("snapshot")[0].length() > 0);

        app.tap("tivRecord");
        // "REC 00:0" means the recording timer is showing under ten seconds.
        CameraSession.waitFor(app, () -> text("tvLive").startsWith("REC 00:0"), 10000);
        assertTrue(app.find("tivRecord").isSelected());
        app.tap("tivRecord");
        CameraSession.waitFor(app, () -> app.find("Recording saved") != null, 3000);
        assertFalse(app.find("tivRecord").isSelected());
        assertEquals(1, files("record").length);
        assertTrue(files("record")[0].getName().endsWith(".mp4"));

        app.tap("tivTalk");
        // Talking first asks for permissions; without granting them the button never becomes
        // selected.
        allowAskedPermissions();
        CameraSession.waitFor(app, () -> app.find("tivTalk").isSelected(), 3000);
        assertTrue(app.find("tivTalk").isSelected());
        app.tap("tivTalk");
        CameraSession.waitFor(app, () -> !app.find("tivTalk").isSelected(), 3000);
        assertFalse(app.find("tivTalk").isSelected());
    }

    @Test
    public void talkStartsOnAPhoneWithoutBluetooth() throws Exception {
        // With no Bluetooth adapter available, talk must still start.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        openCamera();
        app.tap("tivTalk");
        allowAskedPermissions();
        CameraSession.waitFor(app, () -> app.find("tivTalk").isSelected(), 3000);
        assertTrue(app.find("tivTalk").isSelected());
    }

    @Test
    public void aCameraThatDropsOffShowsItsOfflineStateUntilReconnected() throws Exception {
        openCamera();
        app.setCameraOnline(CAMERA, false);
        CameraSession.waitFor(app, () -> app.find("btnLpDeviceRestart") != null, 3000);
        assertEquals("The camera cannot be reached.", text("tvPanelTip"));
        assertEquals("Reconnect", text("btnLpDeviceRestart"));
        // While offline the rate readout is removed.
        assertEquals(null, app.find("tvFps"));

        // The camera is brought back online before Reconnect is tapped, so the retry can succeed.
        app.setCameraOnline(CAMERA, true);
        app.tap("btnLpDeviceRestart");
        CameraSession.waitFor(app, () -> app.find("tvFps") != null, 5000);
        assertEquals(null, app.find("btnLpDeviceRestart"));
        assertEquals("20 fps", text("tvFps"));
    }

    @Test
    public void playbackShowsADayOfTheSdCardWithItsEventsAndSeeks() throws Exception {
        openCamera();
        app.tap("ivPlaybackIcon");
        assertEquals("PLAYBACK", text("tvLive"));
        app.tap("ivUtcDatePrevious");
        RecyclerView events = (RecyclerView) app.find("swipe_target");
        CameraSession.waitFor(app, () -> events.getAdapter().getItemCount() == 2 && app.find("tvFps") != null, 8000);
        // Formats a moment one hour into the day using the default time zone, which gives the date
        // label the screen is expected to show.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day + HOUR_MS)), text("tvUtcDate"));
        // Events newest first; the axis starts at the day's first record.
        assertEquals("Sound detected", ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDetectionType)).getText());
        // Sound detected is the 02:00:10 event and Motion detected the 01:00:50 one, so the later
        // event is listed first.
        assertEquals("Motion detected", ((TextView) events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDetectionType)).getText());
        UtcTimerShaft axis = (UtcTimerShaft) app.find("timerShaftPortrait");
        // The axis starts at 01:00, the day's first record; the record before midnight is not on
        // this day.
        assertEquals(day + HOUR_MS, axis.getCurrentTime());

        // Dragged to half a minute into the second record, it plays from there.
        dragAxis(axis, day + 2 * HOUR_MS + 30_000);
        CameraSession.waitFor(app, () -> app.find("tvFps") != null, 5000);
        // The seek is allowed two seconds of slack.
        assertEquals(day + 2 * HOUR_MS + 30_000, axis.getCurrentTime(), 2000);
        assertEquals("PLAYBACK", text("tvLive"));

        app.pickRow("swipe_target", 1);
        // Picking the older event moves the axis to its time, 01:00:50.
        assertEquals(day + 3650_000, axis.getCurrentTime());
    }

    /** A finger drags the axis until the time under its centre is to. */
    private void dragAxis(UtcTimerShaft axis, long to) {
        // Assumes 96 dp of axis per hour. dx is the negative of the time change scaled to pixels,
        // so moving forward in time means dragging left. For example, going from 01:00 to 02:00:30
        // is 3,630,000 ms, which gives dx = -96.8 times the density.
        float hourWidth = 96 * axis.getResources().getDisplayMetrics().density;
        float dx = -(to - axis.getCurrentTime()) * hourWidth / HOUR_MS;
        // Starts half of dx to one side of the centre, so the drag straddles the centre.
        float x = axis.getWidth() / 2f - dx / 2;
        long down = SystemClock.uptimeMillis();
        axis.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        axis.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        axis.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, 10, 0));
        app.settle();
    }

    /** The user allows what the screen asked for in the system's permission dialog. */
    private void allowAskedPermissions() {
        // Null means the screen asked for nothing, so there is nothing to grant.
        ShadowActivity.PermissionsRequest request = shadowOf(app.current()).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // Grants the permissions in the shadow application so later permission checks pass, then
        // tells the activity that every requested permission was granted.
        shadowOf(app.application()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        app.current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        app.settle();
    }
}
