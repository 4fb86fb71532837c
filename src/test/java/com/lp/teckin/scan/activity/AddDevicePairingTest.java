/*
 * Drives ScanDevicePresenter directly with a recording view, and moves the main looper's clock
 * forward with Robolectric so the search time limits run without real waiting. setUp signs in the
 * fixture and makes a new Outcome and presenter for each test, so counts never carry across tests.
 * Separately, AddDeviceKinds.isExpectedKind is checked against the fixture home's lamp01 and
 * strip01.
 */
package com.lp.teckin.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lp.teckin.FixtureAccount;
import com.lp.teckin.scan.presenter.ScanDevicePresenter;
import com.lp.teckin.scan.view.IScanDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pairing past the Wi-Fi step (AddDeviceTest runs the screens): a pairing fails only when its
 * time is up and reports nothing once stopped, and the kind check decides between naming the
 * device and the wrong-device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDevicePairingTest {

    /** What the pairing screen hears. */
    private static final class Outcome implements IScanDeviceView {
        /**
         * Each device the presenter reports as found, in order.
         */
        final List<DeviceBean> found = new ArrayList<>();
        /**
         * Number of failure reports received.
         */
        int failures;

        @Override
        public void onDeviceSearchSuccess(DeviceBean deviceBean) {
            found.add(deviceBean);
        }

        @Override
        public void onDeviceSearchFailed() {
            failures++;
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
    }

    private Outcome outcome;
    private ScanDevicePresenter presenter;

    @Before
    public void setUp() {
        FixtureAccount.signIn();
        outcome = new Outcome();
        // The presenter gets the application context and reports to outcome.
        presenter = new ScanDevicePresenter(RuntimeEnvironment.getApplication(), outcome);
    }

    /**
     * idleFor moves the main looper clock forward and runs every task that falls due, so seconds
     * of search time pass at once.
     */
    private static void waitFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void failsWhenNoDeviceAnswersInTime() {
        presenter.startSearch("HomeWiFi", "pw", ScanDevicePresenter.MODE_AP);
        waitFor(3);
        // The first AP run finds the fixture's waiting device within 3 seconds.
        assertEquals(1, outcome.found.size());

        // Nothing else waits to be paired: the run ends when its time is up.
        presenter.startSearch("HomeWiFi", "pw", ScanDevicePresenter.MODE_AP);
        waitFor(ScanDevicePresenter.SEARCH_TIME_OUT - 1);
        // One second short of SEARCH_TIME_OUT, the second run has not failed yet.
        assertEquals(0, outcome.failures);
        waitFor(2);
        assertEquals(1, outcome.failures);
        // One second past the limit it fails exactly once, and found is still 1, so the second run
        // found no device.
        assertEquals(1, outcome.found.size());
    }

    @Test
    public void stoppedSearchReportsNothing() {
        presenter.startSearch("HomeWiFi", "pw", ScanDevicePresenter.MODE_EZ);
        FixtureAccount.idle();
        // destroy comes after the pending work has run but before 3 seconds pass; afterwards
        // neither callback fires.
        presenter.destroy();
        waitFor(3);
        assertTrue(outcome.found.isEmpty());
        assertEquals(0, outcome.failures);
    }

    @Test
    public void kindsOfTheHomesDevices() {
        DeviceBean lamp = TuyaHomeSdk.getDataInstance().getDeviceBean("lamp01");
        DeviceBean strip = TuyaHomeSdk.getDataInstance().getDeviceBean("strip01");
        assertTrue(AddDeviceKinds.isExpectedKind("add_lamp", lamp));
        assertTrue(AddDeviceKinds.isExpectedKind("add_light_strip", lamp));
        // The lamp passes both the lamp and light strip kinds, but not the generic add_device
        // kind.
        assertFalse(AddDeviceKinds.isExpectedKind("add_device", lamp));
        assertTrue(AddDeviceKinds.isExpectedKind("add_powerstrip", strip));
        assertFalse(AddDeviceKinds.isExpectedKind("add_device", strip));
        // The strip passes only add_powerstrip; add_device and add_switch both refuse it.
        assertFalse(AddDeviceKinds.isExpectedKind("add_switch", strip));
    }
}
