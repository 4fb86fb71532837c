/*
 * Opens the camera tab through CameraSession with a JSON list of four cameras, one of them owned
 * by another account. It then checks the rows, the sleep switch, sorting and removal against
 * DeviceService, DeviceCmdService and StandInCameras. row() scrolls to a position and settles the
 * UI so that the row's view holder exists; names() and both tests read rows through it. drag()
 * feeds touch events to reorder rows. The Config qualifiers fix the screen at 411 by 891 dp, which
 * sets the row sizes drag() works from.
 */
package com.lp.teckin.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.jni.StandInCameras;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.device.DeviceService;
import com.lp.teckin.AppDriver;
import com.lp.teckin.CameraSession;
import com.lp.teckin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera tab from the app's start, signed in: the account's cameras with their state,
 * connected as the list arrives; waking a sleeping camera with its switch (and failing to, once the
 * camera has left the account), sorting by dragging, removing an offline camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CameraListTest {
    private static final String ACCOUNT = "cams@example.com";
    private static final String CAMERAS = "["
            + "{\"uuid\": \"LIST-PORCH\", \"model\": \"TR100\", \"name\": \"Porch\", \"owner\": \"" + ACCOUNT + "\"},"
            + "{\"uuid\": \"LIST-GARDEN\", \"name\": \"Garden\", \"owner\": \"" + ACCOUNT + "\", \"settings\": {\"sleep\": true}},"
            + "{\"uuid\": \"LIST-SHED\", \"name\": \"Shed\", \"owner\": \"" + ACCOUNT + "\", \"online\": false},"
            + "{\"uuid\": \"LIST-OTHER\", \"name\": \"Not mine\", \"owner\": \"other@example.com\"}]";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void theTabListsTheCamerasWakesOneSortsThemAndRemovesAnOfflineOne() throws Exception {
        app = CameraSession.openCameraTab(ACCOUNT, CAMERAS);
        RecyclerView list = (RecyclerView) app.find("swipe_target");
        // Rows follow the JSON order, without the other account's camera.
        assertEquals(Arrays.asList("Porch", "Garden", "Shed"), names(list));
        // tvOff marks a sleeping camera and containerOffline an offline one: Porch is awake,
        // Garden asleep and Shed offline.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvOff).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvOff).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.containerOffline).getVisibility());
        // Waits up to 5 s for the connection started when the list arrived; the assertion after it
        // states the reason if it never comes.
        CameraSession.waitFor(app, () -> DeviceCmdService.getInstance(app.application()).isConnected("LIST-PORCH"), 5000);
        assertTrue("the online cameras connect as the list arrives",
                DeviceCmdService.getInstance(app.application()).isConnected("LIST-PORCH"));

        // Waking Garden: the wait allows up to 10 s, then both the row and the camera's own
        // sleeping flag must show it awake.
        row(list, 1).findViewById(R.id.switchSleep).performClick();
        CameraSession.waitFor(app, () -> row(list, 1).findViewById(R.id.tvOff).getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvOff).getVisibility());
        assertFalse(StandInCameras.get("LIST-GARDEN").sleeping);

        // ivRight opens the menu to enter sort mode, and tapping it again after the drag ends sort
        // mode.
        app.tap("ivRight");
        app.tap("Sort");
        // Drags Porch from row 0 past row 1, which puts Garden first.
        drag(list, 0, 1);
        app.tap("ivRight");
        CameraSession.waitFor(app, () -> names(list).get(0).equals("Garden"), 5000);
        assertEquals(Arrays.asList("Garden", "Porch", "Shed"), names(list));
        List<String> stored = new ArrayList<>();
        // Reads page 1, up to 20 bound devices, straight from the service, so the new order must
        // have been stored as well as shown.
        for (BindDevice device : DeviceService.getService().getBindDevices(1, 20).blockingFirst().getData().getData()) {
            stored.add(device.getName());
        }
        assertEquals(Arrays.asList("Garden", "Porch", "Shed"), stored);

        // Tapping the offline Shed row asks whether to remove it.
        app.pickRow("swipe_target", 2);
        assertTrue(app.describe().contains("Remove Shed from your account?"));
        app.tap("Remove");
        CameraSession.waitFor(app, () -> list.getAdapter().getItemCount() == 2, 5000);
        assertEquals(Arrays.asList("Garden", "Porch"), names(list));
        // Removal unpairs the camera itself as well as dropping its row.
        assertFalse(StandInCameras.get("LIST-SHED").paired);
    }

    @Test
    public void aSleepSwitchWhoseCameraLeftTheAccountFailsAndLeavesTheCameraAsleep() throws Exception {
        app = CameraSession.openCameraTab(ACCOUNT, CAMERAS);
        RecyclerView list = (RecyclerView) app.find("swipe_target");
        // Removed from the account on another phone: its status can no longer be read.
        DeviceService.getService().deleteDevice("LIST-GARDEN").blockingFirst();

        // Garden is still listed as asleep. The switch fails with a message, and both the row and
        // the camera stay asleep.
        row(list, 1).findViewById(R.id.switchSleep).performClick();
        // A fixed 2 s wait, as no changed state is expected to poll for.
        app.waitMs(2000);
        assertTrue(app.describe().contains("Could not change the camera's sleep mode."));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvOff).getVisibility());
        assertTrue(StandInCameras.get("LIST-GARDEN").sleeping);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for rows not laid out;
     * settle lets the layout run.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        app.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls to each row in turn, so the list is left moved; callers that need a row fetch it
     * again through row().
     */
    private List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * A finger on the row at from, moved down past the row at to, then lifted.
     */
    private void drag(RecyclerView list, int from, int to) {
        // The touch starts at the centre of the from row, which must already be laid out.
        View start = list.findViewHolderForAdapterPosition(from).itemView;
        float x = start.getWidth() / 2f;
        float y = start.getY() + start.getHeight() / 2f;
        // Each move goes an eighth of a row down, and 8 times (to minus from) plus 2 moves cross
        // the gap plus a quarter row. For from 0 and to 1 that is 10 moves, ending 1.25 rows below
        // the start.
        float step = start.getHeight() / 8f;
        int steps = 8 * (to - from) + 2;
        // All events share one down time; each move is 20 ms after the previous one, and the lift
        // comes 20 ms after the last move.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        app.settle();
        for (int i = 1; i <= steps; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
            // Settling after each event lets the list react before the next one.
            app.settle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 20 + 20, MotionEvent.ACTION_UP, x, y + steps * step, 0));
        app.settle();
    }
}
