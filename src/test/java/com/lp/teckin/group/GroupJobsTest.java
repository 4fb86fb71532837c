/*
 * Runs group work through the app on the lamp package's SignedInHome data and checks the result in
 * the Tuya SDK's data. Four tests cover making groups from three entry points and driving a lamp
 * group's colour, white and theme controls. They also work a plug group's settings from switch to
 * removal, and add a lamp and a lamp schedule to the existing lamp group. Helpers look a group up
 * by name in the current home and list its member ids. They also read a group's timers, with the
 * group id as both task and device, and step through the naming screen that ends each creation.
 * dps reads a device's dps and touch presses a view at a given position; both are imported
 * statically from SignedInHome.
 */
package com.lp.teckin.group;

import static com.lp.teckin.lamp.SignedInHome.dps;
import static com.lp.teckin.lamp.SignedInHome.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lp.teckin.AppDriver;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.activity.ScheduleActionActivity;
import com.lp.teckin.group.activity.CreateGroupActivity;
import com.lp.teckin.group.activity.CreateTeckinGroupActivity;
import com.lp.teckin.group.activity.GroupActivity;
import com.lp.teckin.group.activity.GroupCustomizeThemeActivity;
import com.lp.teckin.group.activity.GroupScheduleActivity;
import com.lp.teckin.group.activity.GroupSettingActivity;
import com.lp.teckin.group.activity.LampGroupActivity;
import com.lp.teckin.group.activity.ManageDeviceActivity;
import com.lp.teckin.group.activity.ManageLampDeviceActivity;
import com.lp.teckin.group.activity.NameGroupActivity;
import com.lp.teckin.lamp.SignedInHome;
import com.lp.teckin.lamp.activity.LampScheduleActivity;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Groups made from home and from a device's settings, a lamp group's colour, white
 * and themes, and a group's settings and page, on the example fixture (two mini plugs, two current
 * lamps, and the lamp group "Living room lights" of one).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    private AppDriver app;

    /**
     * Stops the app only if the test got as far as starting it.
     */
    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Looks each group of the current home up again in the SDK's data and returns the first one
     * with this name, or null; a group missing from the data instance is skipped.
     */
    private static GroupBean group(String name) {
        for (GroupBean each : FamilyManager.getInstance().getCurrentHome().getGroupList()) {
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(each.getId());
            if (group != null && name.equals(group.getName())) {
                return group;
            }
        }
        return null;
    }

    /**
     * Reads the members from the SDK on every call, so a GroupBean held from earlier still reports
     * the current members.
     */
    private static List<String> members(GroupBean group) {
        List<String> ids = new ArrayList<>();
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getGroupBean(group.getId()).getDeviceBeans()) {
            ids.add(device.getDevId());
        }
        return ids;
    }

    /**
     * Group timers are kept in a task named after the group id, with the id also as the device id;
     * the list is read after settle and is empty if no answer came.
     */
    private List<Timer> timers(long groupId) {
        final List<Timer> list = new ArrayList<>();
        String id = String.valueOf(groupId);
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(id, id, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                list.addAll(timerTask.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        app.settle();
        return list;
    }

    /**
     * Expects NameGroupActivity, saves once with no name to check the refusal, then types the name
     * and saves, which must return to HomeActivity.
     */
    private void name(String groupName) {
        assertEquals(NameGroupActivity.class, app.current().getClass());
        app.tap("btnGroupSave");
        assertNotNull("an empty name is refused", app.find("The name can't be empty."));
        app.type("etInput", groupName);
        app.tap("btnGroupSave");
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void groupsAreMadeFromHomeAndFromADevicesSettings() throws Exception {
        app = SignedInHome.start();
        // ivRight opens home's menu, where Create group is found by its text.
        app.tap("ivRight");
        app.tap("Create group");
        assertEquals(CreateGroupActivity.class, app.current().getClass());
        app.tap("ivRight");
        // Going on with no device picked raises this alert instead of the next screen.
        assertNotNull("a group needs a device", app.find("Select at least one device."));
        // The alert lies over the title bar until it goes; a tap on it sends it away.
        app.tap("Select at least one device.");
        app.tap("Kitchen plug");
        app.tap("Window plug");
        app.tap("ivRight");
        name("Kitchen plugs");
        // The new group of the two plugs has this product id, taken as is, and lists plug03 then
        // plug04 as members.
        assertEquals("octeoqhuayzof69q", group("Kitchen plugs").getProductId());
        assertEquals(Arrays.asList("plug03", "plug04"), members(group("Kitchen plugs")));

        // Home's menu takes one tap a second.
        app.pause(1000);
        app.tap("ivRight");
        app.tap("Create group");
        // Lights switches the picker to lamps; the wait lets that list load before the lamps are
        // tapped.
        app.tap("Lights");
        app.waitMs(500);
        app.tap("Ceiling lamp");
        app.tap("Desk lamp");
        app.tap("ivRight");
        name("Bedroom lights");
        assertEquals(Arrays.asList("lamp01", "lamp02"), members(group("Bedroom lights")));

        // A lamp's own settings offer containerCreateGroup, which opens CreateTeckinGroupActivity
        // instead of CreateGroupActivity.
        SignedInHome.tapRow(app, "rcvDevices", "Desk lamp");
        app.tap("ivRight");
        app.tap("containerCreateGroup");
        assertEquals(CreateTeckinGroupActivity.class, app.current().getClass());
        app.tap("Desk lamp");
        app.tap("ivRight");
        name("Desk lamps");
        // From this entry point the group ends with lamp02 alone.
        assertEquals(Arrays.asList("lamp02"), members(group("Desk lamps")));
        // The Group tab lists the groups; the wait lets that list fill before it is counted.
        app.tap("Group");
        app.waitMs(500);
        // Four groups: the three made in this test plus Living room lights.
        assertEquals(4, ((RecyclerView) app.find("rcvGroups")).getAdapter().getItemCount());
    }

    @Test
    public void aLampGroupIsColouredWhitenedThemedAndGivenItsOwnTheme() throws Exception {
        app = SignedInHome.start();
        app.tap("Group");
        app.waitMs(500);
        // tapRow opens the row of the list that shows this text.
        SignedInHome.tapRow(app, "rcvGroups", "Living room lights");
        assertEquals(LampGroupActivity.class, app.current().getClass());

        app.tap("llColor");
        // Touches at the picker's centre read dp 20 as false after the first and true after the
        // second.
        touch(app, "colorPicker", 0.5f, 0.5f);
        assertEquals(false, dps("lamp01").get("20"));
        touch(app, "colorPicker", 0.5f, 0.5f);
        assertEquals(true, dps("lamp01").get("20"));
        app.tap("llColor");
        // Tapping llColor again sets dp 21 to colour.
        assertEquals("colour", dps("lamp01").get("21"));
        app.tap("ivColourRight");
        // ivColourRight writes dp 24, and the expected value is compared as is.
        assertEquals("00c803de03c0", dps("lamp01").get("24"));
        app.tap("llWhite");
        touch(app, "myWhiteBright", 0.5f, 0.5f);
        assertEquals("white", dps("lamp01").get("21"));
        // A touch at the slider's middle puts dp 22 at 500, give or take 100.
        assertEquals(500, ((Number) dps("lamp01").get("22")).intValue(), 100);
        app.tap("llTheme");
        app.tap("Active");
        // The Active theme sets dp 21 to scene and writes the theme's value to dp 25.
        assertEquals("scene", dps("lamp01").get("21"));
        assertEquals("020e0d000043012c03e800000000", dps("lamp01").get("25"));

        // Row 8 of the theme list opens the custom theme screen.
        app.pickRow("rcv_theme", 8);
        assertEquals(GroupCustomizeThemeActivity.class, app.current().getClass());
        app.tap("ivRight");
        assertNotNull(app.find("The theme name can't be empty."));
        // The alert lies over the title bar until it goes; a tap on it sends it away.
        app.tap("The theme name can't be empty.");
        app.type("etTitle", "Dusk");
        touch(app, "colorPicker", 0.8f, 0.3f);
        app.tap("ivRight");
        assertEquals(LampGroupActivity.class, app.current().getClass());
        String added = (String) dps("lamp01").get("25");
        // Only the start of the new dp 25 value is checked, since the rest follows from the
        // touched colour.
        assertTrue(added, added.startsWith("080e0d00"));
        assertNotNull(app.find("Dusk"));

        // ctlModify in row 8 edits the saved theme, and a new colour changes dp 25.
        SignedInHome.tapInRow(app, "rcv_theme", 8, "ctlModify");
        touch(app, "colorPicker", 0.2f, 0.3f);
        app.tap("ivRight");
        assertTrue(!added.equals(dps("lamp01").get("25")));
        // The second edit ends with ivRight and then the dialog's btnOk, after which Dusk is no
        // longer shown.
        SignedInHome.tapInRow(app, "rcv_theme", 8, "ctlModify");
        app.tap("ivRight");
        app.tap("btnOk");
        assertNull(app.find("Dusk"));
    }

    @Test
    public void aPlugGroupIsSwitchedRenamedRegroupedScheduledAndRemoved() throws Exception {
        app = SignedInHome.start();
        // The plug group is made through the SDK instead of the screens; settle lets the callback
        // and the data update finish before the lookup.
        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId()).createGroup("Kitchen plugs",
                "octeoqhuayzof69q", Arrays.asList("plug03", "plug04"), new ITuyaResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        throw new AssertionError(error);
                    }
                });
        app.settle();
        GroupBean kitchen = group("Kitchen plugs");

        // From home, one tap switches the group's plugs.
        app.tap("Group");
        app.waitMs(500);
        // Row 1 is the second group row; each tap on its vSwitch flips dp 1 of both plugs.
        SignedInHome.tapInRow(app, "rcvGroups", 1, "vSwitch");
        assertEquals(true, dps("plug03").get("1"));
        assertEquals(true, dps("plug04").get("1"));
        SignedInHome.tapInRow(app, "rcvGroups", 1, "vSwitch");
        assertEquals(false, dps("plug03").get("1"));

        SignedInHome.tapRow(app, "rcvGroups", "Kitchen plugs");
        assertEquals(GroupActivity.class, app.current().getClass());
        assertNotNull(app.find("Window plug"));
        app.tap("ivRight");
        assertEquals(GroupSettingActivity.class, app.current().getClass());

        app.tap("containerGroupName");
        // Saving an empty name is refused, and the field can still be typed into afterwards.
        app.type("etInput", "");
        app.tap("btnGroupSave");
        assertNotNull(app.find("The name can't be empty."));
        app.type("etInput", "Plugs");
        app.tap("btnGroupSave");
        assertEquals(GroupSettingActivity.class, app.current().getClass());
        assertEquals("Plugs", ((TextView) app.find("tvGroupName")).getText().toString());

        app.tap("containerGroupManageDevice");
        assertEquals(ManageDeviceActivity.class, app.current().getClass());
        app.tap("Window plug");
        app.tap("ivRight");
        // Tapping Window plug takes it out, leaving plug03; members re-reads the SDK, so the
        // GroupBean held from before sees the change.
        assertEquals(Arrays.asList("plug03"), members(kitchen));
        // The settings screen's device count follows the change.
        assertEquals("1", ((TextView) app.find("tvGroupDeviceNum")).getText().toString());

        app.tap("containerGroupSchedule");
        assertEquals(GroupScheduleActivity.class, app.current().getClass());
        app.tap("ivRight");
        assertEquals(ScheduleActionActivity.class, app.current().getClass());
        ((WheelView) app.find("wheelStartHour")).selectItem(18);
        ((WheelView) app.find("wheelStartMinutes")).selectItem(45);
        // The wheels were set to 18 and 45 directly; saving returns to the schedule list showing
        // 18:45 and stores that time in the group's timer.
        app.tap("ivRight");
        assertEquals(GroupScheduleActivity.class, app.current().getClass());
        assertNotNull(app.find("18:45"));
        assertEquals("18:45", timers(kitchen.getId()).get(0).getTime());
        app.back();
        // Back on the settings screen, the schedule count shows the one timer.
        assertEquals("1", ((TextView) app.find("tvGroupSchedule")).getText().toString());

        app.tap("btnGroupRemove");
        // btnOk confirms the removal; the group is gone from the SDK's data and one group row
        // remains.
        app.tap("btnOk");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(kitchen.getId()));
        assertEquals(1, ((RecyclerView) app.find("rcvGroups")).getAdapter().getItemCount());
    }

    @Test
    public void aLampGroupTakesLampsAndALampSchedule() throws Exception {
        app = SignedInHome.start();
        GroupBean living = group("Living room lights");
        app.tap("Group");
        app.waitMs(500);
        SignedInHome.tapRow(app, "rcvGroups", "Living room lights");
        app.tap("ivRight");
        app.tap("containerGroupManageDevice");
        assertEquals(ManageLampDeviceActivity.class, app.current().getClass());
        // Desk lamp is added to the lamp group here, and tvConfirm saves rather than ivRight.
        app.tap("Desk lamp");
        app.tap("tvConfirm");
        assertEquals(Arrays.asList("lamp01", "lamp02"), members(living));

        // For a lamp group the schedule entry leads to the time wheels first, and saving then
        // lands on LampScheduleActivity.
        app.tap("containerGroupSchedule");
        ((WheelView) app.find("wheelStartHour")).selectItem(19);
        ((WheelView) app.find("wheelStartMinutes")).selectItem(0);
        // The off button makes the timer set dp 20 to false.
        app.tap("btnCreateScheduleOff");
        app.tap("ivRight");
        assertEquals(LampScheduleActivity.class, app.current().getClass());
        Timer timer = timers(living.getId()).get(0);
        // Only the presence of dp 20 set to false in the timer's value JSON is checked.
        assertTrue(timer.getValue().contains("\"20\":false"));
    }
}
