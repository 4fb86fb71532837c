/*
 * Checks the device and group lists that a signed-up account sees on the home screen, driving the
 * app through AppDriver. It changes device and group state through TuyaHomeSdk and Cloud, as
 * another source would, and checks that the tiles follow. tile() finds a row by its label,
 * scrolling each position into view, and open() and switchImage() build on it. The weather test
 * starts the app itself so location can be allowed and set around sign-up. The waits after actions
 * give updates time to reach the tiles.
 */
package com.lp.teckin.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.device.activity.DeviceActivity;
import com.lp.teckin.device.adapter.MixDeviceAdapter;
import com.lp.teckin.group.activity.LampGroupActivity;
import com.lp.teckin.lamp.activity.LampActivity;
import com.lp.teckin.powerStrip.activity.TeckinPowerStripActivity;
import com.lp.teckin.tuya.family.FamilyManager;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.standin.Cloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The current home's devices and groups on the home screen: each opens its own screen, a
 * plug switches from its tile, changes made elsewhere (dps, a device going off line, a group
 * switched) show on the tiles, the grid turns into a list, pulling refreshes, and the header has
 * the weather where the phone is.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Callback for publishDps that turns any reported error into a test failure and ignores
     * success.
     */
    private static final IResultCallback IGNORE = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onSuccess() {
        }
    };

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void eachDeviceAndGroupOpensItsOwnScreen() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        // Seven rows in the device list of the signed-up account.
        assertEquals(7, list("rcvDevices").getAdapter().getItemCount());
        open("rcvDevices", "Desk plug", DeviceActivity.class);
        open("rcvDevices", "Ceiling lamp", LampActivity.class);
        open("rcvDevices", "Desk strip", TeckinPowerStripActivity.class);
        open("rcvDevices", "Hall lamp", LampActivity.class);
        open("rcvDevices", "Kitchen plug", DeviceActivity.class);
        // The Group tab fills rcvGroups; the wait lets it load.
        app.tap("Group");
        app.waitMs(500);
        assertEquals(1, list("rcvGroups").getAdapter().getItemCount());
        open("rcvGroups", "Living room lights", LampGroupActivity.class);
    }

    @Test
    public void tilesFollowTheSwitchAndWhatHappensElsewhere() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        // switchImage compares the resource id the drawable was made from, which tells the on
        // image from the off image.
        assertEquals(R.drawable.home_device_on, switchImage("Desk plug"));
        ((ImageView) tile("rcvDevices", "Desk plug").findViewById(R.id.ivDeviceSwitch)).performClick();
        app.waitMs(300);
        // The tap must change dp "1" of plug01 in the SDK's device data, not only the image.
        assertEquals(Boolean.FALSE, TuyaHomeSdk.getDataInstance().getDeviceBean("plug01").getDps().get("1"));
        assertEquals(R.drawable.home_device_off, switchImage("Desk plug"));

        // Switched by its own button (or another phone): the tile hears it.
        TuyaHomeSdk.newDeviceInstance("plug01").publishDps("{\"1\":true}", IGNORE);
        app.waitMs(300);
        assertEquals(R.drawable.home_device_on, switchImage("Desk plug"));
        // Marking plug01 offline must show the offline label and hide the switch on its tile.
        Cloud.get().setOnline("plug01", false);
        app.waitMs(300);
        // Looked up again so the checks read the row as it is now drawn.
        View plug = tile("rcvDevices", "Desk plug");
        assertEquals(View.VISIBLE, plug.findViewById(R.id.tvOffline).getVisibility());
        assertEquals(View.GONE, plug.findViewById(R.id.ivDeviceSwitch).getVisibility());

        app.tap("Group");
        app.waitMs(500);
        // The id of the current home's first group, needed to publish to it.
        long groupId = FamilyManager.getInstance().getCurrentHome().getGroupList().get(0).getId();
        assertTrue(((SwitchButton) tile("rcvGroups", "Living room lights").findViewById(R.id.btnGroupSwitch)).isChecked());
        // Group dp "20" set to false from outside must uncheck the group's switch.
        TuyaHomeSdk.newGroupInstance(groupId).publishDps("{\"20\":false}", IGNORE);
        app.waitMs(300);
        assertFalse(((SwitchButton) tile("rcvGroups", "Living room lights").findViewById(R.id.btnGroupSwitch)).isChecked());
    }

    @Test
    public void theGridBecomesAListPullingRefreshesAndTheHeaderHasTheWeather() throws Exception {
        // Starts without signing in so location can be allowed before registering.
        app = AppDriver.start();
        app.allowLocation();
        SignedUpAccount.register(app, "ada@example.com", "secret12");
        // 2.5 s for registration to finish before signing in.
        app.waitMs(2500);
        SignedUpAccount.signIn(app, "ada@example.com", "secret12");
        // The header's weather is read for this position; the header must then show 21 and Sunny.
        app.setLocation(52.52, 13.40);
        assertEquals("21", text("tvTemp"));
        assertEquals("℃ Sunny", text("tvWeather"));

        assertTrue(list("rcvDevices").getLayoutManager() instanceof GridLayoutManager);
        // ivSwitchSortStyle toggles between the grid and another layout manager, so two taps
        // return to the grid.
        app.tap("ivSwitchSortStyle");
        assertFalse(list("rcvDevices").getLayoutManager() instanceof GridLayoutManager);
        app.tap("ivSwitchSortStyle");
        assertTrue(list("rcvDevices").getLayoutManager() instanceof GridLayoutManager);

        // Pulling reloads the home: its rows are made anew from the fresh detail, and the
        // spinner stops once it has come.
        Object before = adapterRow(0);
        app.pullDown("srlRefresh");
        app.waitMs(500);
        assertNotSame(before, adapterRow(0));
        assertFalse(((SwipeRefreshLayout) app.find("srlRefresh")).isRefreshing());
        assertNotNull(tile("rcvDevices", "Desk plug"));
    }

    /**
     * Reads the adapter's data list directly, not the views.
     */
    private Object adapterRow(int position) {
        return ((MixDeviceAdapter) list("rcvDevices").getAdapter()).getData().get(position);
    }

    /**
     * Opens the row, checks the screen class, then goes back so the next call starts from the home
     * screen again.
     */
    private void open(String list, String name, Class<?> screen) {
        tile(list, name).performClick();
        app.waitMs(300);
        assertEquals(screen, app.current().getClass());
        app.back();
        app.waitMs(300);
    }

    private int switchImage(String name) {
        ImageView image = tile("rcvDevices", name).findViewById(R.id.ivDeviceSwitch);
        // Robolectric's shadow tells which resource id the drawable was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The row of the list whose name is name, scrolled into view; it fails when there is none. */
    private View tile(String listId, String name) {
        // Each position is scrolled to so that its view holder exists. Group rows carry
        // tvGroupName and device rows tvDeviceName.
        RecyclerView list = list(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView label = holder.itemView.findViewById(listId.equals("rcvGroups") ? R.id.tvGroupName : R.id.tvDeviceName);
            // A row lacking that label view is skipped.
            if (label != null && name.equals(label.getText().toString())) {
                return holder.itemView;
            }
        }
        // The failure includes app.describe() to show what was on screen.
        throw new AssertionError("no row " + name + " in " + listId + "\n" + app.describe());
    }

    private RecyclerView list(String id) {
        return (RecyclerView) app.find(id);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
