/*
 * Drives the home-screen widget through Robolectric's widget host. The main test places a widget
 * and checks the signed-out tip and where its header leads. It then signs in through AppDriver and
 * checks the device and group grids, that tapping a tile switches plug01 or lamp01, and where the
 * header leads once signed in. The other two tests skip the host: signIn logs in through the Tuya
 * SDK, stores the session in GlobalPrefs and fetches the first home. They then feed its edited
 * beans to TeckinWidgetManager and build tiles straight from the widget's RemoteViewsService
 * factories. setUp runs first in every test, so each starts from a reset Cloud and the same
 * fixture path.
 */
package com.lp.teckin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.lp.teckin.SignedInUser;
import com.lp.teckin.WidgetHost;
import com.lp.teckin.base.TeckinWidgeManager.TeckinWidgetManager;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.standin.Cloud;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home-screen widget on Robolectric's widget host: the sign-in tip, the current home's
 * device and group tiles from the two RemoteViewsServices, toggles by tapping a tile, the header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class TeckinWidgetTest {

    /**
     * Both fields are set in setUp and read by the tests and the tile helpers; app is also the
     * context tiles are inflated with.
     */
    private Application app;
    private AppWidgetManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // Both steps run before each test body, ahead of any sign-in, so no test sees Cloud state
        // or a fixture path left by another.
        Cloud.reset();
        System.setProperty("tuya.fixture", "stubs/tuya/fixture-example.json");
    }

    @Test
    public void widgetShowsTheHomeAndTogglesByTile() throws Exception {
        // The shadow returns the new widget's id, and WidgetHost.place turns that id into a View
        // that the rest of the test clicks and reads.
        int widget = shadowOf(manager).createWidget(TeckinWidgetProvider.class, R.layout.process_widget);
        View view = WidgetHost.place(app, widget);
        // shown() also asserts that the tip exists and is visible, so this fails if the tip is
        // hidden, not just if its text differs.
        assertEquals("Sign in to use the widget", shown(view, R.id.tvWidgetTip));
        view.findViewById(R.id.llStartHomeActivity).performClick();
        // The click only queues an activity start; getNextStartedActivity takes it off the
        // shadow's queue, so the later header check reads a fresh entry.
        assertEquals("com.lp.teckin.account.activity.SignInAndUpActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Signing in to the app brings the current home onto the widget.
        AppDriver driver = SignedInUser.start("widget@example.com");
        // The finally block stops the driver even when an assertion fails, so a running app does
        // not outlive this test.
        try {
            // Signing in updates the widget asynchronously; the wait gives the tip time to hide
            // and the grids time to fill.
            driver.waitMs(1000);
            assertEquals(View.GONE, view.findViewById(R.id.tvWidgetTip).getVisibility());
            GridView devices = view.findViewById(R.id.gvDevice);
            GridView groups = view.findViewById(R.id.gvGroup);
            // The counts come from the fixture's first home: seven device tiles and one group
            // tile.
            assertEquals(7, devices.getAdapter().getCount());
            assertEquals(1, groups.getAdapter().getCount());

            // The tile is looked up by its shown name, not by a fixed index.
            int plug = position(devices, "Desk plug");
            // A hidden ivBgClose means the plug is on; the second test shows it appears while the
            // switch dp is off.
            assertEquals(View.GONE, tile(devices, plug).findViewById(R.id.ivBgClose).getVisibility());
            // The count is read before the tap, so the check below shows the tap itself made the
            // host refresh the widget's data.
            int changes = WidgetHost.dataChanges;
            tap(devices, plug);
            driver.waitMs(1000);
            // Tapping an on plug switches it off: dp "1" on plug01 turns false in the SDK's data.
            assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("plug01").getDps().get("1"));
            assertTrue(WidgetHost.dataChanges > changes);
            ((BaseAdapter) devices.getAdapter()).notifyDataSetChanged();
            // The adapter was notified just above, so the grid has rebound its tiles; the plug's
            // tile now shows the off overlay.
            assertEquals(View.VISIBLE, tile(devices, plug).findViewById(R.id.ivBgClose).getVisibility());

            // The home has one group, at position 0; tapping it switches lamp01's light dp "20"
            // off.
            tap(groups, 0);
            driver.waitMs(1000);
            assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("lamp01").getDps().get("20"));

            // Once signed in, the same header opens HomeActivity instead of the sign-in screen.
            view.findViewById(R.id.llStartHomeActivity).performClick();
            assertEquals("com.lp.teckin.device.activity.HomeActivity",
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            driver.stop();
        }
    }

    @Test
    public void deviceTileIsGreyedWhileOffAndMarkedWhileOffline() {
        // plug01 is switched off through dp "1" and strip01 is marked offline; the beans are
        // edited in place before they are converted.
        HomeBean home = signIn();
        device(home, "plug01").dps.put("1", false);
        device(home, "strip01").isOnline = false;
        // The list is handed to the manager before the factory is set up and created, so the tiles
        // built below see these edits.
        TeckinWidgetManager.getInstance().setDeviceList(DeviceHelper.convertMixDeviceBean(home));
        // The intent carries no extras; setupService creates the service and onGetViewFactory
        // returns the factory whose tiles are read.
        RemoteViewsService.RemoteViewsFactory tiles = Robolectric.setupService(TeckinWidgetService.class).onGetViewFactory(new Intent());
        tiles.onCreate();

        View plug = tile(tiles, "Desk plug");
        // Off but online: the close overlay shows and the offline image stays hidden.
        assertEquals(View.VISIBLE, plug.findViewById(R.id.ivBgClose).getVisibility());
        assertEquals(View.GONE, plug.findViewById(R.id.ivBgOffLine).getVisibility());
        // A lamp is on by its light dp, which a plug's switch dp can't tell.
        View lamp = tile(tiles, "Ceiling lamp");
        assertEquals(View.GONE, lamp.findViewById(R.id.ivBgClose).getVisibility());
        View strip = tile(tiles, "Desk strip");
        // Offline shows both the offline image and its text.
        assertEquals(View.VISIBLE, strip.findViewById(R.id.ivBgOffLine).getVisibility());
        assertEquals(View.VISIBLE, strip.findViewById(R.id.tvBgOffLine).getVisibility());
    }

    @Test
    public void lampGroupTileFollowsTheGroupsLightDp() {
        // The group comes from the same home list as the devices, and its dps map is edited in
        // place.
        HomeBean home = signIn();
        GroupBean group = home.getGroupList().get(0);
        TeckinWidgetManager.getInstance().setDeviceList(DeviceHelper.convertMixDeviceBean(home));
        RemoteViewsService.RemoteViewsFactory tiles = Robolectric.setupService(TeckinWidgetGroupService.class).onGetViewFactory(new Intent());
        tiles.onCreate();

        // tile() builds a fresh view from the factory on each call, so the tile here reflects dp
        // "20" as it now stands.
        group.dps.put("20", true);
        assertEquals(View.GONE, tile(tiles, group.getName()).findViewById(R.id.ivBgClose).getVisibility());
        group.dps.put("20", false);
        // onDataSetChanged runs after the dp turns false, so the factory rereads the group before
        // the tile is built again.
        tiles.onDataSetChanged();
        assertEquals(View.VISIBLE, tile(tiles, group.getName()).findViewById(R.id.ivBgClose).getVisibility());
    }

    private HomeBean signIn() {
        // Logs in by uid through the SDK; onError throws, so a failed login fails the test once
        // the callback runs.
        TuyaHomeSdk.getUserInstance().loginWithUid("1", "widget-user", "secret", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // idleFor with zero time runs tasks already due on the main looper without moving the
        // clock, which lets the login callback run.
        idle(Duration.ZERO);
        // The app's preferences get a signed-in session as well, as the widget code reads it
        // alongside the SDK.
        GlobalPrefs.getPreferences(app).login("ada@example.com", "secret", "widget-user", "token", "refresh", Long.MAX_VALUE);
        final List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                homes.addAll(homeBeans);
            }

            @Override
            public void onError(String errorCode, String error) {
                throw new AssertionError(error);
            }
        });
        idle(Duration.ZERO);
        // Returns the first home; if the list were empty, get(0) would throw
        // IndexOutOfBoundsException.
        return homes.get(0);
    }

    private static DeviceBean device(HomeBean home, String devId) {
        // A linear search by devId; a missing id fails with an AssertionError naming it.
        for (DeviceBean device : home.getDeviceList()) {
            if (device.getDevId().equals(devId)) {
                return device;
            }
        }
        throw new AssertionError("no device " + devId);
    }

    /** The factory's tile named name, as the host inflates it. */
    private View tile(RemoteViewsService.RemoteViewsFactory tiles, String name) {
        for (int i = 0; i < tiles.getCount(); i++) {
            // Each index gets new RemoteViews applied into a fresh FrameLayout parent; the first
            // tile whose tvDeviceName matches is returned.
            View tile = tiles.getViewAt(i).apply(app, new FrameLayout(app));
            if (name.equals(((TextView) tile.findViewById(R.id.tvDeviceName)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The tile the grid shows at that position, laid out as on the home screen. */
    private static View tile(GridView grid, int position) {
        View root = grid.getRootView();
        // Measuring and laying out the whole root at an exact 1080 by 1920 makes the grid create
        // its child views; an unlaid grid has none.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible position, so a position outside the visible
        // range gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // tile() lays the root out again on each index, so this scan also works after the
            // adapter's data changes.
            if (name.equals(((TextView) tile(grid, i).findViewById(R.id.tvDeviceName)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static void tap(GridView grid, int position) {
        View tile = tile(grid, position);
        // The position doubles as the item id passed to the click listener.
        grid.performItemClick(tile, position, position);
    }

    private static String shown(View root, int id) {
        // Asserts that the view exists and is visible before returning its text, so a hidden view
        // fails here rather than giving stale text.
        TextView text = root.findViewById(id);
        assertNotNull(text);
        assertEquals(View.VISIBLE, text.getVisibility());
        return text.getText().toString();
    }

    private static void idle(Duration time) {
        // Runs the main looper's tasks that fall due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}

