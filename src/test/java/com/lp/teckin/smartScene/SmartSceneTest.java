/*
 * Drives the app's screens as a signed-in user through AppDriver, starting on the scene list, and
 * checks each outcome through the Tuya SDK. Scenes come from the scene manager's list for the
 * current home, and the desk plug's state comes from dp "1" of the cached device bean. setUp
 * switches the plug off before every test so that each run starts from false, and each test then
 * looks for the change to true. Helpers name a scene, add a plug task and pick a device row by its
 * title. Time moves only when the Robolectric main looper is idled, either to its current end or
 * by a given Duration.
 */
package com.lp.teckin.smartScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInUser;
import com.lp.teckin.smartScene.activity.CreateNewSmartActivity;
import com.lp.teckin.smartScene.activity.SelectFunctionActivity;
import com.lp.teckin.smartScene.activity.TeckinSmartSceneActivity;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Smart scenes, from the scene list that HomeFragment's smart button opens: scenes are made
 * through the scene screens and kept and run by the Tuya stand-in, whose plug reports its dps.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSceneTest {
    private AppDriver driver;
    /**
     * Read once after sign-in; scenes() asks for the scene list of this home.
     */
    private long homeId;

    @Before
    public void setUp() throws Exception {
        driver = SignedInUser.start("scenes@example.com");
        homeId = FamilyManager.getInstance().getCurrentHomeId();
        // Sets the plug off before the list opens, so a later true can only come from a scene.
        setPlug(false);
        driver.tap("clSmart");
        // The failure message is whatever driver.describe() returns, so a wrong screen can be seen
        // in the report.
        assertTrue(driver.describe(), driver.current() instanceof TeckinSmartSceneActivity);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones.
        driver.stop();
    }

    @Test
    public void tapToRunSceneTurnsThePlugOnAfterItsDelay() {
        // ivRight then clLaunch must reach CreateNewSmartActivity, which the check after the
        // failed save confirms.
        driver.tap("ivRight");
        driver.tap("clLaunch");
        name("Evening");
        // Without a task the scene can't be saved.
        driver.tap("btnSave");
        // The refused save keeps the editor open and stores nothing, so the scene list from the
        // SDK is still empty.
        assertNotNull(driver.find("Add at least one task"));
        assertTrue(driver.current() instanceof CreateNewSmartActivity);
        assertTrue(scenes().isEmpty());

        driver.tap("ivAddTask");
        // The delay task is added before the plug task, so the switch waits for it. The wheel is
        // set to item 5, and the checks at 4000 ms (still off) and 5500 ms (on) bracket the delay.
        driver.tap("clDelay");
        ((WheelView) driver.find("wheelStartSecond")).setCurrentItem(5);
        driver.tap("ivRight");
        addPlugTask("Switch: On");
        driver.tap("btnSave");

        assertTrue(driver.current() instanceof TeckinSmartSceneActivity);
        assertNotNull(driver.find("Evening"));
        driver.tap("btnSceneRun");
        assertNotNull(driver.find("Evening is running"));
        // Still off at 4 s shows the switch did not fire at once.
        driver.waitMs(4000);
        assertEquals(false, plug());
        driver.waitMs(1500);
        assertEquals(true, plug());
    }

    @Test
    public void scheduledAutomationRunsAtItsTimeOnlyWhileEnabled() {
        // One minute ahead of now; its hour and minute are set on the schedule wheels.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 1);
        driver.tap("ivRight");
        driver.tap("clAutomation");
        driver.tap("clSchedule");
        ((WheelView) driver.find("wheelStartHour")).setCurrentItem(at.get(Calendar.HOUR_OF_DAY));
        ((WheelView) driver.find("wheelStartMinutes")).setCurrentItem(at.get(Calendar.MINUTE));
        driver.tap("clRepeat");
        ListView days = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks each of the seven items in the repeat dialog's list, which the screen then shows
        // as "Every day".
        for (int day = 0; day < 7; day++) {
            days.performItemClick(null, day, day);
        }
        driver.tap("OK");
        assertNotNull(driver.find("Every day"));
        driver.tap("ivRight");
        assertTrue(driver.current() instanceof CreateNewSmartActivity);
        name("Morning");
        addPlugTask("Switch: On");
        driver.tap("btnSave");
        assertNotNull(driver.find("Automation"));

        // Switching the new automation off must reach the SDK's stored scene as well as the
        // screen.
        driver.tap("swSceneEnable");
        assertEquals(false, scenes().get(0).isEnabled());
        // 70 s passes the scheduled minute while the scene is off, so the plug must stay off.
        passTime(Duration.ofSeconds(70));
        assertEquals(false, plug());

        driver.tap("swSceneEnable");
        // With the scene back on, a whole day brings the same minute round again, and the plug
        // turns on.
        passTime(Duration.ofDays(1));
        assertEquals(true, plug());
    }

    @Test
    public void deviceChangeOffersTheWritableSwitchesAndSetsTheAutomationOff() {
        driver.tap("ivRight");
        driver.tap("clAutomation");
        driver.tap("clDeviceChange");
        // The lamp is the condition's device here; the plug is the task's device.
        pickDevice("Ceiling lamp");
        // The lamp's writable bool is its light; its mode, brightness and countdown are not offered.
        assertTrue(driver.current() instanceof SelectFunctionActivity);
        // Two rows are expected in the offer, and "Light: Off" is picked as the condition.
        assertEquals(2, ((RecyclerView) driver.find("rvDev")).getAdapter().getItemCount());
        driver.tap("Light: Off");
        name("Lamp off, plug on");
        addPlugTask("Switch: On");
        driver.tap("btnSave");

        // Publishing dp "20" as false on the lamp meets the condition, and idle() lets the
        // automation's plug task run.
        TuyaHomeSdk.newDeviceInstance("lamp01").publishDps("{\"20\":false}", null);
        idle();
        assertEquals(true, plug());
    }

    @Test
    public void scenesAreSortedAndDeleted() {
        // Scenes are made in this order, so Second sits at position 1 when the sort screen opens.
        for (String name : new String[]{"First", "Second"}) {
            driver.tap("ivRight");
            driver.tap("clLaunch");
            name(name);
            addPlugTask("Switch: On");
            driver.tap("btnSave");
        }
        driver.tap("tvRight");
        RecyclerView list = (RecyclerView) driver.find("rcvSort");
        // Pressing up on position 1 moves Second above First; ivRight then leaves the sort screen,
        // and the SDK's list shows the new order.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.lp.teckin.R.id.ivSortUp).performClick();
        driver.settle();
        driver.tap("ivRight");
        assertEquals("Second", scenes().get(0).getName());
        assertEquals("First", scenes().get(1).getName());

        driver.tap("tvRight");
        list = (RecyclerView) driver.find("rcvSort");
        // Position 0 is now Second, and "Delete" confirms the removal.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.lp.teckin.R.id.ivSortDelete).performClick();
        driver.settle();
        driver.tap("Delete");
        assertEquals(1, scenes().size());
        assertEquals("First", scenes().get(0).getName());
        assertNull(driver.find("Second"));
    }

    private void name(String name) {
        // Opens the name dialog, types into etSceneName and confirms with OK.
        driver.tap("clName");
        driver.type("etSceneName", name);
        driver.tap("OK");
    }

    private void addPlugTask(String function) {
        // function is the text of the row to tap, such as "Switch: On".
        driver.tap("ivAddTask");
        driver.tap("clRunDevice");
        pickDevice("Desk plug");
        driver.tap(function);
    }

    private void pickDevice(String name) {
        // RecyclerView keeps view holders only for bound rows, so each position is scrolled to and
        // settled before its holder is read; without this, rows off screen would give null.
        RecyclerView list = (RecyclerView) driver.find("rvDev");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            driver.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((android.widget.TextView) row.findViewById(com.lp.teckin.R.id.tvRowTitle)).getText().toString())) {
                driver.pickRow("rvDev", i);
                return;
            }
        }
        // No row title matched, and the message carries the driver's description of the screen.
        throw new AssertionError("no device " + name + "\n" + driver.describe());
    }

    private void passTime(Duration time) {
        // idleFor moves the paused main looper's clock forward by time and runs every task that
        // falls due, so scheduled scenes can fire.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        driver.settle();
    }

    private List<SceneBean> scenes() {
        final List<SceneBean> scenes = new ArrayList<>();
        // The callback fills the list. onError throws, so an SDK failure fails the test instead of
        // looking like an empty list.
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                scenes.addAll(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        // Runs what is queued on the main looper, so a callback delivered there has filled the
        // list before it is returned.
        idle();
        return scenes;
    }

    private static Object plug() {
        // Returns the raw dp value, so the test's assertEquals(false, ...) compares against a
        // boxed Boolean; a missing dp gives null and fails both checks.
        return TuyaHomeSdk.getDataInstance().getDeviceBean("plug01").getDps().get("1");
    }

    private static void setPlug(boolean on) {
        // Builds {"1":true} or {"1":false} from the boolean's text.
        TuyaHomeSdk.newDeviceInstance("plug01").publishDps("{\"1\":" + on + "}", (IResultCallback) null);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
