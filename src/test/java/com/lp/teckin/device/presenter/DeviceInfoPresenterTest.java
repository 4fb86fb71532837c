/*
 * Runs DeviceInfoPresenter against a recording IDeviceInfoView after FixtureAccount.signIn. The
 * view's callbacks store what they receive in three fields, and its loading dialog calls do
 * nothing. The test asks for the device and its address, lets pending work finish with
 * FixtureAccount.idle, and then reads the fields.
 */
package com.lp.teckin.device.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lp.teckin.FixtureAccount;
import com.lp.teckin.common.bean.DeviceInfoBean;
import com.lp.teckin.device.view.IDeviceInfoView;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug's information screen: the device and the address from its cloud record.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPresenterTest {

    /**
     * Filled by the view's callbacks; each field stays null until its callback runs.
     */
    private DeviceBean device;
    private DeviceInfoBean address;
    private String failure;

    private final IDeviceInfoView view = new IDeviceInfoView() {
        @Override
        public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
            device = deviceBean;
        }

        @Override
        public void getDeviceIpSuccess(DeviceInfoBean deviceInfoBean) {
            address = deviceInfoBean;
        }

        @Override
        public void getDeviceIpFail(String errorMsg) {
            failure = errorMsg;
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

    @Before
    public void setUp() {
        // Signs in before each test, so the presenter's calls run for a signed-in account.
        FixtureAccount.signIn();
    }

    @Test
    public void showsThePlugAndItsAddress() {
        DeviceInfoPresenter presenter = new DeviceInfoPresenter(view, "plug01");
        presenter.loadDeviceInfo("plug01");
        presenter.getDeviceIp("plug01");
        // Both answers arrive through the view's callbacks, so the fields are read only after
        // idle.
        FixtureAccount.idle();

        // The device callback carries the SDK's DeviceBean for plug01, and its uuid is checked.
        assertEquals("plug01uuid", device.getUuid());
        assertEquals("192.0.2.10", address.getIp());
        assertEquals("10:d5:61:00:00:01", address.getMac());
        // The failure callback never ran.
        assertNull(failure);
    }
}
