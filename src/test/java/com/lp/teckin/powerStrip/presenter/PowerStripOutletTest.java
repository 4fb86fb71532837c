package com.lp.teckin.powerStrip.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lp.teckin.FixtureAccount;
import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.common.bean.eventBus.PlugRenameEvent;
import com.lp.teckin.device.view.IRenameDeviceView;
import com.lp.teckin.device.view.ISheduleActionView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J23 and J24 on the fixture's strip: an outlet's action timer lives in the outlet's own task, and
 * renaming the strip or an outlet is posted so the strip's screens reload the names.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerStripOutletTest {

    private final List<String> results = new ArrayList<>();
    private int renameEvents;

    private final IRenameDeviceView renameView = new IRenameDeviceView() {
        @Override
        public void notifyRenameDeviceState(String msg) {
            results.add(msg);
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void hideLoadingDialog() {
        }

        @Override
        public void showLoadingDialog(boolean canCancel) {
        }
    };

    @Subscribe
    public void onPlugRenameEvent(PlugRenameEvent event) {
        renameEvents++;
    }

    @Before
    public void setUp() {
        FixtureAccount.signIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static List<Timer> timers(String task) {
        final List<Timer> list = new ArrayList<>();
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(task, "strip01", new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                list.addAll(timerTask.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        FixtureAccount.idle();
        return list;
    }

    private static List<PowerStripName> outletNames() {
        final List<PowerStripName> names = new ArrayList<>();
        Map<String, Object> postData = new HashMap<>();
        postData.put("devId", "strip01");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get", "2.0", postData, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                names.addAll(PowerStripHelper.getInstance().convertPowerStripName(result.toString()));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        FixtureAccount.idle();
        return names;
    }

    private static String nameOf(List<PowerStripName> names, String dpId) {
        for (PowerStripName name : names) {
            if (name.getDpId().equals(dpId)) {
                return name.getName();
            }
        }
        return null;
    }

    @Test
    public void anOutletsActionGoesToItsOwnTask() {
        final List<String> added = new ArrayList<>();
        Map<String, Object> dps = new HashMap<>();
        dps.put("2", false);
        String task = PowerStripHelper.getInstance().convertPowerStripTaskTimeName("strip01", "2");
        new PsScheduleActionPresenter(new ISheduleActionView() {
            @Override
            public void notifyScheduleAtionSuccess() {
                added.add("added");
            }

            @Override
            public void notifyScheduleActionFail(String msg) {
                added.add(msg);
            }
        }).setScheduleAtion("strip01", task, ScheduleHelper.getInstance().getLooper(Collections.<Integer>emptyList()), dps, "22:00");
        FixtureAccount.idle();

        assertEquals(Collections.singletonList("added"), added);
        assertEquals("strip01_2", task);
        List<Timer> outletTwo = timers(task);
        assertEquals(1, outletTwo.size());
        assertEquals(Boolean.FALSE, ScheduleHelper.getInstance().convertDps(outletTwo.get(0).getValue()).get("2"));
        assertTrue(timers(PowerStripHelper.getInstance().convertPowerStripTaskTimeName("strip01", "1")).isEmpty());
    }

    @Test
    public void renamingAnOutletNamesItsDpOnly() {
        new PowerStripRenamePresenter(renameView).renameDevice("Desk lamp", "strip01", "2");
        FixtureAccount.idle();

        assertEquals(Collections.singletonList("SUCCESS"), results);
        assertEquals(1, renameEvents);
        List<PowerStripName> names = outletNames();
        assertEquals("Desk lamp", nameOf(names, "2"));
        assertEquals("Monitor", nameOf(names, "1"));
        assertEquals("Desk strip", TuyaHomeSdk.getDataInstance().getDeviceBean("strip01").getName());
    }

    @Test
    public void renamingTheStripRenamesTheDevice() {
        new PowerStripRenamePresenter(renameView).renamePowerStrip("Office strip", "strip01");
        FixtureAccount.idle();

        assertEquals(Collections.singletonList("SUCCESS"), results);
        assertEquals(1, renameEvents);
        assertEquals("Office strip", TuyaHomeSdk.getDataInstance().getDeviceBean("strip01").getName());
    }

    @Test
    public void aFailedRenameIsNotPosted() {
        new PowerStripRenamePresenter(renameView).renameDevice("Fan", "strip01", "99");
        FixtureAccount.idle();

        assertEquals(1, results.size());
        assertTrue(!"SUCCESS".equals(results.get(0)));
        assertEquals(0, renameEvents);
    }
}
