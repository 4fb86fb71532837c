package com.lp.teckin.lamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lp.teckin.lamp.presenter.LampScheduleActionPresenter;
import com.lp.teckin.lamp.view.ILampSheduleActionView;
import com.lp.teckin.powerStrip.presenter.PowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.view.IPowerStripScheduleView;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.standin.Cloud;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * J20: a lamp schedule made, changed, switched off and removed through the presenters the lamp
 * schedule screens use, with the arguments in the order those screens hand them over.
 */
@RunWith(RobolectricTestRunner.class)
public class LampScheduleTest {

    private final StringBuilder result = new StringBuilder();
    private TimerTask lastTask;

    private final IPowerStripScheduleView listView = new IPowerStripScheduleView() {
        public void notifyCreateDeviceScheduleState(String state) { }
        public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) { lastTask = timerTask; }
        public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) { result.append("load failed;"); }
        public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean status) { result.append("updated;"); }
        public void notifyUpdateTimerStatusWithTaskFail(String code, String msg, int position, Timer timer) { result.append("update failed: ").append(msg).append(';'); }
        public void notifyRemoveTimerWithTaskSuccess(int position) { result.append("removed;"); }
        public void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg) { result.append("remove failed;"); }
        public void showLoadingDialog() { }
        public void hideLoadingDialog() { }
        public void showLoadingDialog(boolean canCancel) { }
    };

    @Before
    public void signIn() {
        System.setProperty("tuya.fixture", "stubs/tuya/fixture-example.json");
        Cloud.reset();
        TuyaHomeSdk.getUserInstance().loginWithUid("1", "lamp-user", "secret", new ILoginCallback() {
            public void onSuccess(User user) { }
            public void onError(String code, String error) { throw new AssertionError(error); }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Timer> timers(PowerStripSchedulePresenter presenter) {
        lastTask = null;
        presenter.getTimerWithTask("lamp01", "lamp01");
        idle();
        return lastTask.getTimerList();
    }

    @Test
    public void aScheduleIsMadeChangedSwitchedOffAndRemoved() {
        // The form joins hour and minute unpadded and hands the days before the dps.
        new LampScheduleActionPresenter(new ILampSheduleActionView() {
            public void notifyScheduleAtionSuccess() { result.append("made;"); }
            public void notifyScheduleActionFail(String message) { result.append("make failed: ").append(message).append(';'); }
        }).setScheduleAtion("lamp01", "lamp01", "0100010", Collections.singletonMap("20", (Object) true), "9:5");
        idle();
        assertEquals("made;", result.toString());

        PowerStripSchedulePresenter presenter = new PowerStripSchedulePresenter(listView, "lamp01");
        Timer timer = timers(presenter).get(0);
        assertEquals("9:5", timer.getTime());
        assertEquals("0100010", timer.getLoops());
        assertEquals("20", timer.getDpId());

        // The change form sends days, time and the dps as JSON for the same timer.
        presenter.updateTimerWithTask("lamp01", "lamp01", timer.getTimerId(), "1000001", "18:30", "{\"20\":false}", true, 0, timer);
        idle();
        Timer changed = timers(presenter).get(0);
        assertEquals("18:30", changed.getTime());
        assertEquals("1000001", changed.getLoops());
        assertTrue(changed.getValue().contains("false"));

        presenter.updateTimerStatusWithTask("lamp01", "lamp01", timer.getTimerId(), false, 0, changed);
        idle();
        assertEquals(0, timers(presenter).get(0).getStatus());

        presenter.removeTimerWithTask("lamp01", "lamp01", timer.getTimerId(), 0);
        idle();
        assertEquals("made;updated;updated;removed;", result.toString());
        assertTrue(timers(presenter).isEmpty());
    }

    @Test
    public void aTimeOutsideTheDayIsRefused() {
        new LampScheduleActionPresenter(new ILampSheduleActionView() {
            public void notifyScheduleAtionSuccess() { result.append("made;"); }
            public void notifyScheduleActionFail(String message) { result.append("refused;"); }
        }).setScheduleAtion("lamp01", "lamp01", "0000000", Collections.singletonMap("20", (Object) true), "24:5");
        idle();
        assertEquals("refused;", result.toString());
        assertTrue(timers(new PowerStripSchedulePresenter(listView, "lamp01")).isEmpty());
    }
}
